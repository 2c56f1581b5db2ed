// Stand-in for the app's ad settings of the sound screens: the remote config, the delay before a hint, and whether
// the sound detail screen loads a native ad (from Remote Config).
package utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object SoundAdConfig {
    const val delayMillis: Long = 1000L

    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    fun delayMillis(): Long = delayMillis

    fun isLoadSoundDetailNative(): Boolean = remoteConfig.getBoolean("is_load_native_sound_detail")
}
