/*
 * A data class wrapping an `ISOAutoHighLimitPropertyValue8`. It returns that same object as the
 * delegate that `AbstractDelegateHolder` requires.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue8

/** カメラ上の設定値を示すデバイスパラメータのデータ型。 */
internal data class ISOAutoHighLimitDeviceParameter8(val propertyValue: ISOAutoHighLimitPropertyValue8) :
    AbstractDelegateHolder()
{
    override val delegate: EmptyMarker3
        get() = propertyValue
}
