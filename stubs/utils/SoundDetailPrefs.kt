// Stand-in for the app's per-user ad switch of the sound screens: ads are not active.
package utils

import android.content.Context

object SoundDetailPrefs {
    fun isActive(context: Context): Boolean = false

    fun isEnabled(context: Context): Boolean = isActive(context)

    fun getActiveAdsPrefs(context: Context): Boolean = isActive(context)
}
