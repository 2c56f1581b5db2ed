/*
 * Runs clap detection as a foreground service. On creation it marks the service as running, starts
 * listening through a CancellableTimerTask and posts an ongoing notification whose stop button
 * broadcasts TURN_OFF to ClapCounterReceiver. Commands arriving in onStartCommand stop the service
 * or run stopDetection or startDetection. A detected clap launches StartListenerCoroutine on the
 * main thread. The alert fields (vibrator, player, torch, timer, handler, saved volume) are public
 * and never assigned by this class; stopDetection only releases or resets whatever they hold.
 */
package com.zalsavel.byclapping.finder.clap_counter

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Vibrator

import androidx.core.app.NotificationCompat

import selretra.BaseClapService
import app.selretra.CancellableTimerTask

import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

import storage.PreferencesHolder

import utils.hasPermissions

class ClapCounterService : BaseClapService() {
    /**
     * Cancelled before every restart in startDetection and for good in onDestroy.
     */
    var detector: CancellableTimerTask? = null
    var vibrator: Vibrator? = null
    var cameraManager: CameraManager? = null
    var torchCameraId: String? = null
    var handler: Handler? = null
    var countDownTimer: CountDownTimer? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Alarm volume that stopDetection restores; when null the current volume is written back, so
     * nothing changes.
     */
    var savedVolume: Int? = null
    var isRunning = false

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        MainApplication.isServiceRunning.value = true
        detector = CancellableTimerTask()
        // If RECORD_AUDIO is missing this calls stopSelf, but the notification below is still
        // built and started.
        startDetection()
        val notificationIntent = Intent(this, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification: Notification =
            NotificationCompat.Builder(this, "CLAP_COUNTER_CHANNEL").apply {
                setContentTitle(MainApplication.getAppContext().getString(R.string.app_name))
                setContentText(MainApplication.getAppContext().getString(R.string.service_running))
                setSmallIcon(R.mipmap.ic_launcher)
                setSilent(true)
                setAutoCancel(false)
                setOngoing(true)
                priority = NotificationCompat.PRIORITY_LOW
                setContentIntent(pendingIntent)
                // The stop button goes through a broadcast to ClapCounterReceiver with request
                // code 3, carrying TURN_OFF in the CLAP_COUNTER_ACTION extra.
                val stopAction: NotificationCompat.Action =
                    NotificationCompat.Action.Builder(
                        R.drawable.baseline_close_24,
                        MainApplication.getAppContext().getString(R.string.alert_stop),
                        PendingIntent.getBroadcast(
                            this@ClapCounterService,
                            3,
                            Intent(
                                this@ClapCounterService,
                                ClapCounterReceiver::class.java
                            ).apply {
                                putExtra(
                                    "CLAP_COUNTER_ACTION",
                                    ClapCounterAction.TURN_OFF.value
                                )
                            },
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                        .build()


                clearActions()
                addAction(stopAction)
            }.build()

        // Id 1 belongs to this service's notification; stopDetection cancels a different one, id
        // 2.
        startForeground(1, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        MainApplication.isServiceRunning.value = false
        stopDetection()
        detector?.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent gives null and a missing extra gives NO_ACTION; anything matching no
        // ClapCounterAction value falls through to the empty else branch.
        val actionValue = intent?.getIntExtra("CLAP_COUNTER_ACTION", NO_ACTION)
        when (ClapCounterAction.values().firstOrNull { it.value == actionValue }) {
            ClapCounterAction.TURN_OFF -> {
                stopSelf()
            }

            ClapCounterAction.NOTIFICATION_OFF -> {
                stopDetection()
            }

            ClapCounterAction.NOTIFICATION_ON -> {
                startDetection()
            }

            else -> {
            }
        }
        return START_NOT_STICKY
    }

    fun startDetection() {
        if (!hasPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO))) {
            this.stopSelf()
            return
        }
        // Cancels the current run before starting again, including on the error retry below.
        this.detector?.cancel()
        this.detector?.startDetectClap(
            sensitivity = PreferencesHolder.get("SENSITIVITY", 40)
                .toDouble(),
            bufferSize = bufferSize,
            action = {
                CoroutineScope(Main).launch {
                    StartListenerCoroutine(this@ClapCounterService).run()
                }
            },
            onError = {
                // retry with a larger buffer
                bufferSize *= 2
                startDetection()
            }
        )
    }

    /**
     * Stops an alert in progress, not the listening itself: detector is left running. Each step is
     * null-checked, so it also works when no alert ever started.
     */
    fun stopDetection() {
        isRunning = false
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(2)
        handler?.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        countDownTimer?.cancel()
        vibrator?.cancel()
        // A CameraAccessException is only printed, so the volume restore below still runs.
        torchCameraId?.let { cameraId ->
            try {
                cameraManager?.setTorchMode(cameraId, false)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Flag 0 changes the volume without showing UI or playing a sound.
        audioManager.setStreamVolume(
            AudioManager.STREAM_ALARM,
            savedVolume ?: audioManager.getStreamVolume(
                AudioManager.STREAM_ALARM
            ),
            0
        )
    }

    companion object {
        const val NO_ACTION = 0
    }

    var bufferSize = 1024
}
