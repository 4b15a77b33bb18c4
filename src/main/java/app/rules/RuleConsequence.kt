/*
 * Holds one rule consequence: an id, a type, and an optional insertion-ordered map of nullable
 * details.
 */
package app.rules

data class RuleConsequence(
    val id: String,
    val type: String,
    val detail: LinkedHashMap<String, Any?>?
)
