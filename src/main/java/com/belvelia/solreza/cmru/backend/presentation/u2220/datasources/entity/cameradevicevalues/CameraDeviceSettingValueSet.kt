/*
 * Holds a list of setting values with an evaluation rule that defaults to AllIsSuccess. Members
 * can themselves be sets, so nesting prints recursively.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues

data class CameraDeviceSettingValueSet(
    val settingValues: List<CameraDeviceSettingValue>,
    val evaluationRule: EvaluationRule = EvaluationRule.AllIsSuccess
) : CameraDeviceSettingValue {

    override fun toString(): String {
        // The when covers every EvaluationRule constant, so adding a constant forces a new label
        // here, e.g. AND[a, OR[b, c]].
        val ruleStr = when (evaluationRule) {
            EvaluationRule.AllIsSuccess -> "AND"
            EvaluationRule.AnyOneIsSuccess -> "OR"
        }
        return ruleStr + "[" + settingValues.joinToString() + "]"
    }

    enum class EvaluationRule {
        AllIsSuccess, AnyOneIsSuccess
    }
}
