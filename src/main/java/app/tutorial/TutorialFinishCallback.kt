/*
 * Runs when the ad flow after the tutorial finishes: it opens PermissionActivity while the
 * shared-preference flag is unset, else HomeActivity in a fresh task, then sets the flag in the
 * package's preferences.
 */
package app.tutorial

import android.content.Context.MODE_PRIVATE
import android.content.Intent
import com.nlbn.ads.util.AdCallback
import androidx.core.content.edit
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity
import com.zalsavel.byclapping.finder.view.tutorial.TutorialActivity

class TutorialFinishCallback(private val activity: TutorialActivity) : AdCallback() {
    override fun onFlowFinished() {
        val preferences = activity.getSharedPreferences(activity.packageName, MODE_PRIVATE)
        if (!preferences.getBoolean("KEY_OPEN_FIRST_CLICK2", false)) {
            activity.startActivity(Intent(activity, PermissionActivity::class.java))
            activity.finish()
        } else {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            activity.startActivity(intent)
            activity.finish()
        }
        // Written after navigation, so the key stays false until a flow first finishes; every
        // later finish takes the HomeActivity branch.
        preferences.edit { putBoolean("KEY_OPEN_FIRST_CLICK2", true) }
    }
}
