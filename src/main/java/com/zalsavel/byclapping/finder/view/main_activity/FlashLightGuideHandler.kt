/*
 * A no-argument callback that opens the flash light guide from GuideActivity; each call starts a
 * new screen.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.content.Intent

/**
 * Opens the flash light guide (GuideDetailActivity with "guide" 0).
 */
class FlashLightGuideHandler(private val activity: GuideActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, GuideDetailActivity::class.java).putExtra("guide", 0))
    }
}
