// Stand-in for the app's banner request: the ad unit and the size (label and size are the same two under other names).
package banner

class BannerConfig {
    var adUnitId: String? = null
    var adSize: AdSize = AdSize.Adaptive
    var label: String? by this::adUnitId
    var size: AdSize by this::adSize
}
