// Stand-in for the app's Remote Config access: the remote config, answering from the shipped defaults.
package extensions

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigHelper private constructor() {
    val config: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    companion object {
        val instance = RemoteConfigHelper()
    }
}
