// Stand-in for the app's ad flags: when an ad was last shown, and whether the next app-open ad is skipped.
package utils

object AdFlags {
    var lastShowTime: Long = 0L
    var skipAppOpenAd: Boolean = false
}
