/*
 * Keeps the microphone switch in PermissionActivity in line with the RECORD_AUDIO grant, routing
 * each change through requestAudioPermission.
 */
package base

import android.Manifest
import android.widget.CompoundButton
import com.zalsavel.byclapping.finder.view.permission.AudioSwitchOff
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity
import utils.hasPermissions

/**
 * Turning the switch on asks for RECORD_AUDIO; a refusal unchecks it and opens the app's settings
 * (AudioSwitchOff). The switch cannot be turned off while the permission is held. Either way the
 * Go button follows the switches.
 */
class RecordAudioSwitchListener(private val activity: PermissionActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // A fresh grant reports RECORD_AUDIO to the activity, a refusal goes to
            // AudioSwitchOff, and an existing grant only refreshes the Go button.
            requestAudioPermission(
                activity,
                { activity.onPermissionsGranted(mapOf(Manifest.permission.RECORD_AUDIO to true)) },
                AudioSwitchOff(activity),
                { activity.updateButtonState() }
            )
        } else if (activity.hasPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))) {
            // Checking the switch again re-enters this listener with isChecked true, which reaches
            // the already-granted branch.
            buttonView.isChecked = true
        } else {
            // The switch is off and no permission is held, so there is nothing to ask and only the
            // button state changes.
            activity.updateButtonState()
        }
    }
}
