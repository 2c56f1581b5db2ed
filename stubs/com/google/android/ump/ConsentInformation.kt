// Stand-in for the User Messaging Platform's ConsentInformation: consent is not required and ads may be requested.
package com.google.android.ump

class ConsentInformation {
    /**
     * Fixed true; UMP checks consent status.
     */
    fun canRequestAds(): Boolean = true

    /** Nothing is stored, so there is nothing to forget. */
    fun reset() {}
}
