// Stand-in for the app's ad gate: no ad is to be shown.
package extensions

import android.content.Context

fun canShowAds(context: Context): Boolean = false
