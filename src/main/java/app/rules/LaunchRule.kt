/*
 * Pairs an evaluable condition with optional consequences, and serves that condition as the rule
 * source's evaluable.
 */
package app.rules

import evaluation.Evaluable
import evaluation.RuleSource

data class LaunchRule(val condition: Evaluable, val consequenceList: List<RuleConsequence>?) :
    RuleSource
{
    override fun evaluable() = condition
}
