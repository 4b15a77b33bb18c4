package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

/**
 * 制御設定レスポンス
 */
class BleLssControlPointForControlConfigurationResponseData(
    override var size: Short,
    override var opCode: Byte,
    override var responseCode: ResponseCode,
    /**
     * Configuration Flags
     */
    var configurationFlags: ConfigurationFlags = ConfigurationFlags(),
) : BleLssControlPointForControlResponseData(size, opCode, responseCode) {

    /** Configuration Flags */
    class ConfigurationFlags(
        /** Power Control */
        val powerControl: Boolean = false,
        /** Shutter Release Half */
        val shutterReleaseHalf: Boolean = false,
        /** Shutter Release */
        val shutterRelease: Boolean = false,
        /** Movie Rec */
        val movieRec: Boolean = false,
        /** Menu Display */
        val menuDisplay: Boolean = false,
        /** Playback */
        val playback: Boolean = false,
        /** Selector */
        val selector: Boolean = false,
        /** Zoom */
        val zoom: Boolean = false,
        /** Volume */
        val volume: Boolean = false,
    ) {}
}
