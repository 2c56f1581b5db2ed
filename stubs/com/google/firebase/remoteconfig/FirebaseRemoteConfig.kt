// Stand-in for Firebase Remote Config: every key answers from the defaults shipped in res/xml/remote_config_defaults.xml,
// unless a test has set a value with set(key, value). The handler holds the set values in activatedValues
// and the defaults in defaultValues.
package com.google.firebase.remoteconfig

import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.application.MainApplication
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    @JvmField
    val handler = ConfigGetParameterHandler()

    /** The boolean value of [key]. */
    fun getBoolean(key: String): Boolean =
        (ConfigCache.getString(handler.activatedValues, key) ?: ConfigCache.getString(handler.defaultValues, key))?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    /** Sets [key] to [value], as a fetched and activated value would. */
    fun set(key: String, value: String) {
        handler.activatedValues[key] = value
    }

    class ConfigGetParameterHandler {
        /** The activated values. */
        @JvmField
        val activatedValues: MutableMap<String, String> = HashMap()

        /** The defaults from res/xml/remote_config_defaults.xml. */
        val defaultValues: Map<String, String> by lazy { readDefaults() }

        /** Tells listeners that [key] was read from [values]; there are none. */
        fun callListeners(values: Map<String, String>?, key: String) {}

        private fun readDefaults(): Map<String, String> {
            val values = HashMap<String, String>()
            val parser = MainApplication.getAppContext().resources.getXml(R.xml.remote_config_defaults)
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) {
                            values[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                parser.next()
            }
            parser.close()
            return values
        }
    }

    companion object {
        private val shared = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
