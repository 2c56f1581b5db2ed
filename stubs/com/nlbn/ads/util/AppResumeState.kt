// Stand-in for an ad wrapper flag: false, so the resume hook it gates stays off.
package com.nlbn.ads.util

object AppResumeState {
    @JvmField
    var isDisabled: Boolean = false
}
