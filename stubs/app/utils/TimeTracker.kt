// Stand-in for the app's ad timing: when the last interstitial was dismissed, in epoch milliseconds.
package app.utils

object TimeTracker {
    var lastShownTime: Long = 0L
}
