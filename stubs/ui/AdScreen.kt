// Stand-in for the app's ad screen: the interstitial flow callback its screens hand to InterstitialLoadCallback.
package ui

import androidx.activity.r

class AdScreen {
    abstract class InterstitialCallback : r()
}
