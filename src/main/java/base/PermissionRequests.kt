/*
 * Runtime permission requests for the permission screens. Both public functions pass into
 * requestPermission, which calls at most one of its three callbacks. It calls onAlreadyGranted at
 * once, or calls onGranted or onDenied when the system answers.
 */
package base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dialog.SettingsDialog

/**
 * Asks for RECORD_AUDIO. onAlreadyGranted runs at once when it is held; otherwise the system asks
 * and onGranted or onDenied runs with the answer.
 */
fun requestAudioPermission(
    activity: ComponentActivity,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    onAlreadyGranted: () -> Unit
) {
    requestPermission(activity, Manifest.permission.RECORD_AUDIO, onGranted, onDenied, onAlreadyGranted)
}

/**
 * Asks for POST_NOTIFICATIONS, as requestAudioPermission does for audio. Below Android 13
 * notifications need no runtime grant, so onAlreadyGranted runs.
 */
fun requestNotificationPermission(
    activity: ComponentActivity,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    onAlreadyGranted: () -> Unit
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        onAlreadyGranted()
        return
    }
    requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, onGranted, onDenied, onAlreadyGranted)
}

/**
 * The request goes through the activity's result registry, so it can be made at any time, not only
 * before the activity starts. When the system will no longer ask (the permission was refused for
 * good) and the activity is a SettingsDialog.PermissionCallback, the settings dialog offers the
 * app's settings page.
 */
private fun requestPermission(
    activity: ComponentActivity,
    permission: String,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    onAlreadyGranted: () -> Unit
) {
    // Checked first, so no launcher is registered when there is nothing to ask.
    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
        onAlreadyGranted()
        return
    }
    // Declared as null first so that the result callback can refer to its own launcher and
    // unregister it.
    var launcher: ActivityResultLauncher<String>? = null
    // Registered without a lifecycle owner, so the request works after the activity has started
    // but the registration is never removed automatically. The key names the permission.
    launcher = activity.activityResultRegistry.register(
        "request_permission_$permission",
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        launcher?.unregister()
        if (granted) {
            onGranted()
        } else {
            // onDenied runs before the settings dialog appears, so its effects come first.
            onDenied()
            // After a refusal, a false rationale flag means the system will not show its own
            // prompt again.
            if (activity is SettingsDialog.PermissionCallback &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            ) {
                SettingsDialog(activity, activity).show()
            }
        }
    }
    launcher.launch(permission)
}
