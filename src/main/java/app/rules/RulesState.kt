/*
 * Process-wide flag that records whether the rule-loading run has finished.
 */
package app.rules

object RulesState {
    var loaded: Boolean = false
}
