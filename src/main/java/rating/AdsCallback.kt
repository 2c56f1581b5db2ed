/*
 * Two callbacks, one per dialog button, each carrying one Boolean.
 */
package rating

/**
 * What RatingDialog reports to its host: "maybe later" and "rate" taps.
 */
interface AdsCallback {
    fun onMaybeLater(value: Boolean)

    fun onRateClicked(value: Boolean)
}
