// Stand-in for the app's ad analytics: ad clicks and paid impressions are written to the log.
package analytics

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue

object AdEventLogger {
    @JvmStatic
    fun logAdClick(context: Context?, adUnitId: String?) {
        Log.d("AdEventLogger", "ad click: $adUnitId")
    }

    @JvmStatic
    fun logPaidEvent(context: Context?, adValue: AdValue, adUnitId: String?, format: Int) {
        Log.d("AdEventLogger", "paid event $adUnitId ($format): ${adValue.valueMicros}")
    }
}
