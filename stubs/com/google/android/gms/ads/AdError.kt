// Stand-in for the AdMob SDK's AdError: an ad error with its message.
package com.google.android.gms.ads

/**
 * Only a message; AdMob's AdError also has a code and a domain.
 */
open class AdError(val message: String)
