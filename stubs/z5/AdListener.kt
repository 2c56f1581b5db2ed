// Stand-in for the app's ad listener of the guide screens: a failed load needs nothing from them.
package z5

object AdListener {
    fun onAdFailedToLoad() {}
}
