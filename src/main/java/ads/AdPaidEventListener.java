/*
 * Receives paid-ad revenue callbacks from the Google Mobile Ads SDK. It writes the value in micros
 * to the debug log, then passes the stored context, the value and the stored ad unit id to
 * AdEventLogger.logPaidEvent.
 */
package ads;

import android.content.Context;
import android.util.Log;

import analytics.AdEventLogger;

import com.nlbn.ads.util.NativeCallback;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdPaidEventListener implements OnPaidEventListener {
    public final Context context;
    public final NativeCallback tracker;
    public final String adUnitId;

    public AdPaidEventListener(Context context, String adUnit, NativeCallback tracker) {
        this.context = context;
        this.adUnitId = adUnit;
        this.tracker = tracker;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        AdEventLogger.logPaidEvent(this.context, adValue, this.adUnitId, 3);
    }
}
