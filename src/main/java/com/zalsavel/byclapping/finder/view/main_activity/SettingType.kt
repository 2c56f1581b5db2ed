/*
 * Tells ClapSettingsDetailActivity which of the two clap alerts it edits, and answers that
 * screen's availability and start calls.
 */
package com.zalsavel.byclapping.finder.view.main_activity

/**
 * The setting ClapSettingsDetailActivity edits: the flash or the vibration on a detected clap.
 */
enum class SettingType {
    FLASH_LIGHT,
    VIBRATION;

    /**
     * Both settings can always be chosen, so a screen not opened from the clap screen waits for
     * the choice (its tick) instead of going back.
     */
    fun isAvailable(): Boolean = true

    /**
     * Called once the screen is set up. Neither setting needs anything started: the screen stores
     * the choice itself when its tick is pressed.
     */
    fun start() {}
}
