/*
 * Turns one JSON consequence object into a RuleConsequence through an EventData. It keeps the id
 * and type, and converts detail to a string map, or to null when detail is absent.
 */
package app.rules

import app.storage.JsonUtils
import org.json.JSONObject

internal val instance: (Any?) -> RuleConsequence = {
    val json = it as? JSONObject ?: throw Exception()

    val id: String = json.optString("id")
    val type: String = json.optString("type")
    val details: Map<String, String>? = json.optJSONObject("detail")?.let { d ->
        JsonUtils.toMap(d)
    }

    EventData(id = id, type = type, details = details).let { ed ->
        RuleConsequence(
            id = ed.id,
            type = ed.type,
            detail = ed.details
        )
    }
}
