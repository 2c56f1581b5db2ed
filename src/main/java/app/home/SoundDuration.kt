/*
 * Lists the durations a sound can play for, each mapped to milliseconds, and loads the saved
 * choice, which is stored as an index into the enum.
 */
package app.home

import app.data.SoundData

enum class SoundDuration {
    D15S, D30S, D1M, D2M;

    fun getDurationMillis(): Long = when (this) {
        D15S -> 15_000L
        D30S -> 30_000L
        D1M -> 60_000L
        D2M -> 2 * 60_000L
    }

    object DurationLoader {
        @JvmStatic
        fun loadSavedDuration(): SoundDuration {
            val index = SoundData.prefs.getInt("TIME_SOUND", 0)
            // An out-of-range index, such as 7 or -1, falls back to D15S.
            return SoundDuration.values().getOrElse(index) { D15S }
        }
    }
}
