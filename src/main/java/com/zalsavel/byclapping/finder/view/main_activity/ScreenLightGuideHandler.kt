/*
 * A no-argument callback that opens the screen light guide from GuideActivity; every call starts
 * another screen.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.content.Intent

/**
 * Opens the screen light guide (GuideDetailActivity with "guide" 1).
 */
class ScreenLightGuideHandler(private val activity: GuideActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, GuideDetailActivity::class.java).putExtra("guide", 1))
    }
}
