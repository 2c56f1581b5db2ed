/*
 * Permission and connectivity checks on a Context. The three permission helpers all come down to
 * one ContextCompat check per permission, and an empty array counts as granted.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

/**
 * True when every one of permissions is granted.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Without JvmName, this extension would have the same JVM signature as the top-level
 * hasPermissions, and the two would clash.
 */
@JvmName("hasPermissionsOf")
fun Context.hasPermissions(permissions: Array<String>): Boolean = hasPermissions(this, permissions)

/**
 * The same result as hasPermissions.
 */
fun isGranted(context: Context, permissions: Array<String>): Boolean = hasPermissions(context, permissions)

/**
 * True when the active network reaches the internet.
 */
fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    // Any missing step, from the service to the capabilities, returns false.
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
