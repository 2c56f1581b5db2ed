// Stand-in for Firebase Remote Config's value cache reader:
// getString reads one key's string from a set of values, getValues hands the set on.
package com.google.firebase.remoteconfig

object ConfigCache {
    @JvmStatic
    fun getString(values: Map<String, String>?, key: String): String? = values?.get(key)

    @JvmStatic
    fun getValues(values: Map<String, String>?): Map<String, String>? = values
}
