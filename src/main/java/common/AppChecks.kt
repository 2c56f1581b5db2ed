/*
 * Checks the INTERNET permission. Android grants this permission at install time when it is
 * declared, so the result does not change while the app runs.
 */
package common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object AppChecks {
    /**
     * True when the app may use the network, which ad requests need.
     */
    fun checkPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
}
