/*
 * Runnable whose mode chooses the work: mode 0 reloads the shared rule set from a settings string
 * and then marks rules as loaded, and any other mode calls a5.e_2.d().
 */
package app.rules

import android.content.Context
import com.facebook.internal.a_2
import com.facebook.internal.q_2
import org.json.JSONException
import org.json.JSONObject
import u4.r

class RulesTask(private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {

                val context: Context = r.a()
                val sdeFeatures = a_2.a_3.a(context)
                // A non-null result with e set returns here, before the loaded flag is set.
                if (sdeFeatures != null && sdeFeatures.e) return

                val fbAppSettings = q_2.f(r.b(), false)
                if (fbAppSettings != null) {
                    val rulesData = fbAppSettings.k
                    if (rulesData != null) {
                        val rules = Rule.rules
                        val ruleParser = Rule.RuleParser
                        try {
                            // The set is cleared before parsing, so a string that JSONObject
                            // cannot parse leaves it empty.
                            rules.clear()
                            val json = JSONObject(rulesData)
                            ruleParser.parseRules(json)
                        } catch (ignored: JSONException) {
                        }
                    }
                }
                // Set even when no settings object or rules string was found.
                RulesState.loaded = true
            }
            else -> {
                a5.e_2.d()
            }
        }
    }
}
