/*
 * Extends the base reply with shooting information: flags that say which parts are present, a
 * remaining exposure count and function details. Every extra field has a default, so a reply can
 * be built from the three base values alone. The extra fields are var, so a parser can fill them
 * in after construction.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlShootingInfoResponseData(
    override val size: Short,
    override val opCode: Byte,
    override val responseCode: BleLssControlPointForControlResponseData.ResponseCode,
    var informationTypeFlag: InformationTypeFlag = InformationTypeFlag(),
    var exposureRemaining: Long = 0,
    var functionInfo: FunctionInfo = FunctionInfo()
): BleLssControlPointForControlResponseData(size, opCode, responseCode) {

    /**
     * Both flags default to false, so a default instance reports that neither exposureRemaining
     * nor functionInfo is present.
     */
    class InformationTypeFlag(
        val isExposureRemaining: Boolean = false,
        val isFunctionInfo: Boolean = false
    )

    /**
     * The three is-flags sit beside the values they describe, but nothing in this class ties a
     * flag to its value or checks them against each other.
     */
    class FunctionInfo(
        val type: Type = Type.VIDEO,
        val isTimeRemaining: Boolean = false,
        val isRemainingCount: Boolean = false,
        val isEndDayTime: Boolean = false,
        val minute: Int = 0,
        val second: Int = 0,
        val remainingCount: Int = 0,
        val endDayTime: EndDayTime = EndDayTime()
    )

    class EndDayTime(
        val year: Int = 0,
        val month: Int = 0,
        val day: Int = 0,
        val hour: Int = 0,
        val min: Int = 0,
        val sec: Int = 0
    )

    enum class Type(var value: Byte){
        VIDEO(0x01),
        INTERVAL(0x02);
        companion object{
            /**
             * An unknown byte falls back to VIDEO, the same value FunctionInfo uses by default;
             * for example, 0x03 gives VIDEO.
             */
            fun valueOf(value:Byte) : Type {
                return values().find { value == it.value } ?: VIDEO
            }
        }
    }
}
