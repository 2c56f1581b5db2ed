/*
 * Turns a JSON object of named entries into Rule instances kept in one shared, thread-safe set,
 * where each entry's comma-separated "k" becomes the key list and "v" the value.
 */
package app.rules

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class Rule(
    val key: String,
    val keys: List<String>,
    val value: String
) {
    companion object {
        val rules = CopyOnWriteArraySet<Rule>()
    }

    object RuleParser {
        fun parseRules(json: JSONObject) {
            for (key in json.keys()) {
                val rule = json.optJSONObject(key) ?: continue
                val k = rule.optString("k")
                val v = rule.optString("v")
                if (k.isEmpty()) continue
                // Rule keeps identity equality, so parsing the same JSON twice without clearing
                // the set adds each rule again.
                rules.add(Rule(key, k.split(","), v))
            }
        }
    }
}
