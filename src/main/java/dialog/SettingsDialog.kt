/*
 * Shows a non-cancelable alert with two buttons. Each button dismisses the alert and then calls
 * back into the PermissionCallback host, which decides what follows.
 */
package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zalsavel.byclapping.finder.R

/**
 * Offered when a permission was refused for good: "open settings" hands over to
 * [PermissionCallback.openAppSettings], cancel to [PermissionCallback.onSettingsClosed].
 */
class SettingsDialog(private val activity: Activity, private val callback: PermissionCallback) {

    /**
     * A screen that asks for permissions: it hears the answers and opens the app's settings page.
     */
    interface PermissionCallback {
        fun openAppSettings()
        fun onSettingsClosed()
        fun onPermissionDenied(permissions: Map<String, Boolean>)
        fun onPermissionGranted(permissions: Map<String, Boolean>)
    }

    fun show() {
        // An activity that is finishing or destroyed has no window to show an alert in, so show
        // then returns with no callback at all.
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_dialog_title)
            .setMessage(R.string.settings_dialog_message)
            .setCancelable(false)
            .setPositiveButton(R.string.settings_dialog_open) { dialog, _ ->
                dialog.dismiss()
                callback.openAppSettings()
            }
            .setNegativeButton(R.string.settings_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
                callback.onSettingsClosed()
            }
            .show()
    }
}
