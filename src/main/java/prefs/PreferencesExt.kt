/*
 * Writes one Int with apply: it is visible in memory at once and written to disk in the
 * background.
 */
package prefs

import android.content.SharedPreferences

fun SharedPreferences.put(key: String, value: Int) {
    edit().putInt(key, value).apply()
}
