/*
 * Callable action that unchecks the notification switch on its PermissionActivity, then opens
 * settings through PermissionSettingsOpener.
 */
package com.zalsavel.byclapping.finder.view.permission

import base.PermissionSettingsOpener

class NotificationSwitchOff(private val activity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.switchPermission.isChecked = false
        PermissionSettingsOpener.openSettings(activity)
    }
}
