// Stand-in for the app's Remote Config access: the remote config, answering from the shipped defaults.
package utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigManager {
    val instance: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()
}
