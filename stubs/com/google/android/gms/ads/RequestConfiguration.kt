// Stand-in for the AdMob SDK's RequestConfiguration: built by its Builder; the stand-in SDK has nothing to configure.
package com.google.android.gms.ads

class RequestConfiguration private constructor() {
    class Builder {
        /**
         * Drops the ids; AdMob keeps them.
         */
        fun setTestDeviceIds(ids: List<String>?): Builder = this

        fun build(): RequestConfiguration = RequestConfiguration()
    }
}
