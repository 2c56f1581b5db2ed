/*
 * Click handler that closes SoundActivity without saving. It sets the back-press flag, runs the
 * shared exit step, then finishes the activity with a slide-out to the right.
 */
package app.home

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import app.helper.ExitHelper
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.SoundActivity

class CloseClickListener(private val callback: KeyEvent.Callback) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws ClassCastException when the callback is not a SoundActivity.
        val activity: Activity = callback as SoundActivity
        SoundActivity.backPressed = true
        ExitHelper.onExit(activity)
        activity.finish()
        activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
