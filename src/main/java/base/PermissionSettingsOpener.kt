/*
 * Sends the user to this app's page in the system settings.
 */
package base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionSettingsOpener {
    /**
     * Opens this app's page in the system settings, where a refused permission can be allowed.
     */
    fun openSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The settings action expects a package: URI that names which app's page to open.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}
