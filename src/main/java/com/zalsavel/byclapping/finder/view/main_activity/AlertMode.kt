/*
 * Names the alert settings and reads each one's saved flag from shared preferences. showInter lets
 * the permission steps ask whether an interstitial took over closing the screen.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.app.Activity
import storage.PreferencesHolder

/**
 * The alerts that go with the alarm when a clap is heard, each saved under its own key (the keys
 * the switches write and the clap service reads).
 */
enum class AlertMode(val key: String) {
    FLASH_LIGHT("FLASH_LIGHT"),
    VIBRATION("VIBRATION");

    /**
     * A key that was never saved reads false, so both alerts start off.
     */
    fun isEnabled(): Boolean = PreferencesHolder.prefs.getBoolean(key, false)

    companion object {
        /**
         * Shows an interstitial before the permission steps close and returns true when one is
         * shown, in which case it closes the screen itself. The permission steps have no
         * interstitial of their own, so nothing is shown and the caller closes the screen.
         */
        fun showInter(activity: Activity): Boolean = false
    }
}
