// Stand-in for the app's ad screen: the interstitial flow callback its screens hand to InterstitialLoadCallback.
package ui

import com.nlbn.ads.util.AdCallback

class AdScreen {
    abstract class InterstitialCallback : AdCallback()
}
