// Stand-in for the app's consent helper: the listener told when consent gathering ends.
package consent

object ConsentHelper {
    fun interface ConsentListener {
        fun onConsentGathered()
    }
}
