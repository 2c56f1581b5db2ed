/*
 * Keeps the notification switch in line with the POST_NOTIFICATIONS grant. Every change is routed
 * through requestNotificationPermission, and the outcome is reported back to PermissionActivity.
 */
package base

import android.Manifest
import android.os.Build
import android.widget.CompoundButton
import androidx.annotation.RequiresApi
import com.zalsavel.byclapping.finder.view.permission.NotificationSwitchOff
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity
import utils.hasPermissions

/**
 * Turning the switch on asks for POST_NOTIFICATIONS; a refusal unchecks it and opens the app's
 * settings (NotificationSwitchOff). The switch cannot be turned off while the permission is held.
 * Either way the Go button follows the switches. Attached on Android 13 and up only.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class NotificationSwitchListener(private val activity: PermissionActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // The callbacks in order: a fresh grant reports the permission to the activity, a
            // refusal goes to NotificationSwitchOff, and an existing grant only refreshes the
            // button.
            requestNotificationPermission(
                activity,
                { activity.onPermissionsGranted(mapOf(Manifest.permission.POST_NOTIFICATIONS to true)) },
                NotificationSwitchOff(activity),
                { activity.updateButtonState() }
            )
        } else if (activity.hasPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
            // Setting the switch back to true fires this listener again with isChecked true. That
            // pass finds the grant held and only refreshes the button.
            buttonView.isChecked = true
        } else {
            activity.updateButtonState()
        }
    }
}
