/*
 * Acts as a one-argument function whose work depends on kind: 0 builds a LaunchRule from a JSON
 * rule, 1 stores a Configuration into a MutableState, 2 calls q_2, and any other kind stops a
 * Stoppable. The target is cast to the type that kind needs, so a mismatched target and kind fails
 * with a ClassCastException only when the function is called.
 */
package app.rules

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.q_2
import app.registry.Logger2
import app.storage.JsonUtils
import app.rules.core.Evaluable
import com.adobe.marketing.mobile.ExtensionApi
import org.json.JSONArray
import org.json.JSONObject
import semaphore.Stoppable

class DispatchLambda (private val target: Any, private val kind: Int) : Function1<Any?, Any?> {

    /**
     * Builds the rule in two chained steps. A non-JSONObject input, or a condition that yields no
     * Evaluable, leaves rule null, and the method then throws instead of returning null.
     */
    private fun invoke0(o: Any?): LaunchRule? {
        val rule = (o as? JSONObject)?.let { jr ->
            val condition: JSONObject? = jr.getJSONObject("condition")
            val consequences: JSONArray? = jr.getJSONArray("consequences")
            if (condition == null || consequences == null) {
                Logger2.warn(
                    "LaunchRulesEngine",
                    "JSONRule",
                    "Failed to extract [rule.condition] or [rule.consequences]."
                )
                null
            } else {
                ActionQueue(condition, consequences)
            }
        }?.let { q ->
            val parser = ConditionParser.ConditionFactory.create(q.condition, target as ExtensionApi)
            val ev = parser?.toEvaluable()
            if (ev !is Evaluable) {
                Logger2.warn(
                    "LaunchRulesEngine",
                    "JSONRule",
                    "Failed to build LaunchRule from JSON, the [rule.condition] can't be parsed to Evaluable."
                )
                return@let null
            }

            // Each consequence element goes through the instance mapper, which throws on any
            // element that is not a JSON object.
            val list: List<RuleConsequence> = JsonUtils.mapJsonArray(q.consequences as JSONArray, instance)

            LaunchRule(ev, list)
        }

        if (rule != null) {
            return rule
        } else {
            throw Exception()
        }
    }

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> invoke0(p0)
            1 -> { (target as MutableState<Configuration>).value = p0 as Configuration }
            2 -> q_2()
            else -> {
                (target as Stoppable).stop()
                Unit
            }
        }
    }
}
