// Stand-in for the ad wrapper's app-resume ad switch (named in the code as com.nlbn.ads.util.b_2):
// no app-resume ad is ever shown, so excluding a screen (c) or re-enabling (d) changes nothing.
package com.nlbn.ads.util

class b_2 private constructor() {
    fun c(activityClass: Class<*>) {}

    fun d() {}

    companion object {
        private val instance = b_2()

        @JvmStatic
        fun f(): b_2 = instance
    }
}
