/*
 * A full-screen activity opened by notification id 2, which StartListenerCoroutine posts. On
 * creation it sets itself up to appear over the lock screen and keep the display on. Its button
 * sends NOTIFICATION_OFF to ClapCounterService, cancels the notification and closes the activity.
 * The other lifecycle overrides only log under the "AAA" tag.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import app.ui.BaseActivity
import home.LockScreenHelper
import home.TurnScreenHelper
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterAction
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import clicks.setThrottleClickListener
import databinding.ActivityAlertBinding

class AlertActivity : BaseActivity<ActivityAlertBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("AAA", "onCreate:AlertActivity")
        // From API 27 the work is handed to LockScreenHelper and TurnScreenHelper; the window
        // flags used below are deprecated from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            LockScreenHelper.apply(this)
            TurnScreenHelper.apply(this)
        } else {
            // Below API 27 these flags let the window show over the keyguard, dismiss a non-secure
            // keyguard, keep the screen on while the window is visible, and still allow the device
            // to lock.
            @Suppress("DEPRECATION")
            window.addFlags(
                FLAG_SHOW_WHEN_LOCKED or
                        FLAG_DISMISS_KEYGUARD or
                        FLAG_KEEP_SCREEN_ON or
                        FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("AAA", "onDestroy:AlertActivity")
    }

    override fun onPause() {
        super.onPause()
        Log.d("AAA", "onPause:AlertActivity")
    }

    override fun onRestart() {
        super.onRestart()
        Log.d("AAA", "onRestart:AlertActivity")
    }

    override fun onResume() {
        super.onResume()
        Log.d("AAA", "onResume:SoundActivity")
    }

    override fun onStart() {
        super.onStart()
        Log.d("AAA", "onStart:AlertActivity")
    }

    override fun onStop() {
        super.onStop()
        Log.d("AAA", "onStop:AlertActivity")
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAlertBinding {
        return ActivityAlertBinding.inflate(inflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.button.setThrottleClickListener {
            // The action travels as an int extra under "CLAP_COUNTER_ACTION", taken from
            // NOTIFICATION_OFF.value.
            val intent = Intent(this, ClapCounterService::class.java).apply {
                putExtra(
                    "CLAP_COUNTER_ACTION",
                    ClapCounterAction.NOTIFICATION_OFF.value
                )
            }
            // NOTIFICATION_OFF goes to ClapCounterService. The notification with id 2, posted by
            // StartListenerCoroutine, is then cancelled so it does not reopen this activity.
            startForegroundService(intent)
            (this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                2
            )
            // Finishing after the cancel call closes the alert, so the user returns to whatever
            // was underneath.
            finish()
        }
    }

}
