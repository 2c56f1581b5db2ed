// Stand-in for the ad wrapper's app-resume ad switch: no app-resume ad is ever shown, so excluding a screen
// (disableAppResumeWithActivity) or re-enabling (enableAppResume) changes nothing.
package com.nlbn.ads.util

class AppResumeAds private constructor() {
    fun disableAppResumeWithActivity(activityClass: Class<*>) {}

    fun enableAppResume() {}

    companion object {
        private val instance = AppResumeAds()

        @JvmStatic
        fun getInstance(): AppResumeAds = instance
    }
}
