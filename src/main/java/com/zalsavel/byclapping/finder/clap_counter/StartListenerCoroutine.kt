/*
 * Starts the alarm response once per service run, guarded by service.isRunning. It builds a
 * looping MediaPlayer on the alarm stream and stores it on the service, saves the current alarm
 * volume, and applies the stored "VOLUME" preference. It then plays the sound picked by
 * "SOUND_POSITION" with a ClapResponseLambda bound to the service. Last, it posts a high-priority
 * full-screen notification with id 2 that opens AlertActivity, which later cancels that same id.
 */
package com.zalsavel.byclapping.finder.clap_counter

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.selretra.ClapResponseLambda
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.view.main_activity.AlertActivity
import app.home.playAudio
import storage.PreferencesHolder
import app.sound.SoundAdapter.SoundList

class StartListenerCoroutine(private val service: ClapCounterService) {

    fun run() {
        // The flag is set before any other work, so a second call while running does nothing;
        // nothing in this method clears it.
        if (!service.isRunning) {
            service.isRunning = true
            val mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                isLooping = true
            }
            service.mediaPlayer = mediaPlayer

            val audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The volume is read before setStreamVolume changes it. It is also the fallback when
            // no "VOLUME" is stored: a current volume of 5 and no preference leaves the volume at
            // 5.
            service.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
            val volume = PreferencesHolder.sharedPreferences.getInt(
                "VOLUME",
                service.savedVolume ?: 0
            )
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0)

            service.handler = Handler(Looper.getMainLooper())

            val soundList = SoundList.buildSoundList()
            val soundPosition =
                PreferencesHolder.sharedPreferences.getInt("SOUND_POSITION", 0)
            // The default position 0 selects the first entry of the built list.
            val soundItem = soundList[soundPosition]

            service.mediaPlayer?.playAudio(MainApplication.getAppContext(), soundItem, ClapResponseLambda(service))

            val notificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Request code 0 with FLAG_UPDATE_CURRENT makes each run reuse and update the same
            // PendingIntent.
            val resultPendingIntent =
                PendingIntent.getActivity(
                    service,
                    0, Intent(service, AlertActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val notification = NotificationCompat.Builder(
                service, "CLAP_NOTIFICATION_CHANNEL"
            )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(MainApplication.getAppContext().getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setFullScreenIntent(resultPendingIntent, true)
                .setAutoCancel(true)
                .build()

            // Id 2 is the id that AlertActivity cancels when its button is pressed.
            notificationManager.notify(2, notification)
        }
    }
}
