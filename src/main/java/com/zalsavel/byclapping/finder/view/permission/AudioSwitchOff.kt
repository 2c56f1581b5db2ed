/*
 * Callable action that unchecks the record-audio switch on its PermissionActivity, then opens
 * settings through PermissionSettingsOpener.
 */
package com.zalsavel.byclapping.finder.view.permission

import base.PermissionSettingsOpener

class AudioSwitchOff(private val activity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.switchRecordAudio.isChecked = false
        PermissionSettingsOpener.openSettings(activity)
    }
}
