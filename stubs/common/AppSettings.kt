// Stand-in for the app's settings from Remote Config: the remote config itself and its boolean flags.
package common

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AppSettings private constructor() {
    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    val flags = Flags()

    inner class Flags {
        fun isEnabled(key: String): Boolean = remoteConfig.getBoolean(key)
    }

    companion object {
        val instance = AppSettings()
        val settings: AppSettings
            get() = instance
    }
}
