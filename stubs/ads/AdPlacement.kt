// Stand-in for the app's ad placements: loading an ad for a placement fails with no fill.
package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import z5.AdListener

enum class AdPlacement {
    ALL,
    HOME,
    GRANT_PERMISSION,
    FAVORITE_SOUND,
    GUIDE_NO_MEDIA;

    /** Preloads this placement's ad: no ad fills, and nobody waits for it. */
    fun load(activity: Activity) {}

    /** Loads this placement's ad: no ad fills, and the listener is told so. */
    fun loadAd(activity: Activity, listener: AdListener) {
        Handler(Looper.getMainLooper()).post { listener.onAdFailedToLoad() }
    }
}
