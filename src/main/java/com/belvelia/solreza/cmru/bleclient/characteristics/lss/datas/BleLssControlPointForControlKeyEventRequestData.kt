/*
 * Holds the key code and the on/off operation for a key-event request; the companion gives op code
 * 0x12 and size 0x06. Both properties are var, so they can be changed after construction.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlKeyEventRequestData(
    var keyCode: KeyCode,
    var keyOperation: KeyOperation
) : BleLssControlPointForControlRequestData() {
    /**
     * Each constant carries its byte code in value, and the codes run without gaps from 0x01 to
     * 0x0f.
     */
    enum class KeyCode(var value: Byte){
        POWER(0x01),
        SHUTTER_RELEASE_HALF(0x02),
        ShutterRelease(0x03),
        MOVIE_REC(0x04),
        MENU(0x05),
        PLAYBACK(0x06),
        SELECTOR_OK(0x07),
        SELECTOR_UP(0x08),
        SELECTOR_DOWN(0x09),
        SELECTOR_RIGHT(0x0a),
        SELECTOR_LEFT(0x0b),
        PLAYBACK_ZOOM_IN(0x0c),
        PLAYBACK_ZOOM_OUT(0x0d),
        PLAYBACK_MOVIE_VOLUME_PLUS(0x0e),
        PLAYBACK_MOVIE_VOLUME_MINUS(0x0f)
    }

    enum class KeyOperation(var value: Byte){
        OFF(0x00),
        ON(0x01)
    }

    companion object{
        const val OP_CODE:Byte = 0x12
        const val SIZE:Short = 0x06
    }
}
