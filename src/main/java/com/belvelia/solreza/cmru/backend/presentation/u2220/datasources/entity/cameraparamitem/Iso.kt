/*
 * Wraps one ISO setting and translates it between the app's IsoValue and the device's
 * exposure-index value through two immutable companion maps, the reverse map built from the
 * forward one. Restoring scans a RestoreCameraParameterSet's device parameters and looks each
 * ExposureIndexParameter up in the reverse map. Sending goes the other way, through the forward
 * map, in toCameraDeviceSettingValueSet. Parceling stores only the enum name, so writeToParcel and
 * CREATOR must stay in step.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ExposureIndexExDeviceParameter.ExposureIndexExPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet
import solreza.backend.ExposureIndexParameter

/**
 * CameraDeviceのExposureIndexExDeviceParameterに対応するCameraParameterItem
 */
class Iso(
    val iso: IsoValue
) : CameraParameterItem(), Parcelable {
    /**
     * SnapBridgeで使用されるISOの値
     */
    enum class IsoValue(val value: Int) {
        /**
         * Each entry's name is what writeToParcel stores and what valueOf parses back. Renaming an
         * entry makes parcels written under the old name throw when read. Every entry also needs a
         * pair in ISO_TO_CAMERA_DEVICE_VALUE, or toCameraDeviceSettingValueSet fails for that
         * entry.
         */
        ISO_50(50),
        ISO_64(64),
        ISO_72(72),
        ISO_80(80),
        ISO_100(100),
        ISO_125(125),
        ISO_140(140),
        ISO_160(160),
        ISO_200(200),
        ISO_250(250),
        ISO_280(280),
        ISO_320(320),
        ISO_400(400),
        ISO_500(500),
        ISO_560(560),
        ISO_640(640),
        ISO_800(800),
        ISO_1000(1000),
        ISO_1100(1100),
        ISO_1250(1250),
        ISO_1600(1600),
        ISO_2000(2000),
        ISO_2200(2200),
        ISO_2500(2500),
        ISO_3200(3200),
        ISO_4000(4000),
        ISO_4500(4500),
        ISO_5000(5000),
        ISO_6400(6400),
        ISO_8000(8000),
        ISO_9000(9000),
        ISO_10000(10000),
        ISO_12800(12800),
        ISO_16000(16000),
        ISO_18000(18000),
        ISO_20000(20000),
        ISO_25600(25600),
        ISO_32000(32000),
        ISO_36000(36000),
        ISO_40000(40000),
        ISO_51200(51200),
        ISO_64000(64000),
        ISO_72000(72000),
        ISO_80000(80000),
        ISO_81200(81200),
        ISO_102400(102400),
        ISO_128000(128000),
        ISO_204800(204800)
    }

    /**
     * Both maps are built once, when the companion is initialized, and are shared by every Iso
     * instance; neither is changed afterwards.
     */
    companion object {
        /**
         * [IsoValue] を [ExposureIndexExPropertyValue] へ変換するマップ
         */
        private val ISO_TO_CAMERA_DEVICE_VALUE: Map<IsoValue, ExposureIndexExPropertyValue> =
            mapOf(
                Pair(IsoValue.ISO_50, ExposureIndexExPropertyValue.ISO_50),
                Pair(IsoValue.ISO_64, ExposureIndexExPropertyValue.ISO_64),
                Pair(IsoValue.ISO_72, ExposureIndexExPropertyValue.ISO_72),
                Pair(IsoValue.ISO_80, ExposureIndexExPropertyValue.ISO_80),
                Pair(IsoValue.ISO_100, ExposureIndexExPropertyValue.ISO_100),
                Pair(IsoValue.ISO_125, ExposureIndexExPropertyValue.ISO_125),
                Pair(IsoValue.ISO_140, ExposureIndexExPropertyValue.ISO_140),
                Pair(IsoValue.ISO_160, ExposureIndexExPropertyValue.ISO_160),
                Pair(IsoValue.ISO_200, ExposureIndexExPropertyValue.ISO_200),
                Pair(IsoValue.ISO_250, ExposureIndexExPropertyValue.ISO_250),
                Pair(IsoValue.ISO_280, ExposureIndexExPropertyValue.ISO_280),
                Pair(IsoValue.ISO_320, ExposureIndexExPropertyValue.ISO_320),
                Pair(IsoValue.ISO_400, ExposureIndexExPropertyValue.ISO_400),
                Pair(IsoValue.ISO_500, ExposureIndexExPropertyValue.ISO_500),
                Pair(IsoValue.ISO_560, ExposureIndexExPropertyValue.ISO_560),
                Pair(IsoValue.ISO_640, ExposureIndexExPropertyValue.ISO_640),
                Pair(IsoValue.ISO_800, ExposureIndexExPropertyValue.ISO_800),
                Pair(IsoValue.ISO_1000, ExposureIndexExPropertyValue.ISO_1000),
                Pair(IsoValue.ISO_1100, ExposureIndexExPropertyValue.ISO_1100),
                Pair(IsoValue.ISO_1250, ExposureIndexExPropertyValue.ISO_1250),
                Pair(IsoValue.ISO_1600, ExposureIndexExPropertyValue.ISO_1600),
                Pair(IsoValue.ISO_2000, ExposureIndexExPropertyValue.ISO_2000),
                Pair(IsoValue.ISO_2200, ExposureIndexExPropertyValue.ISO_2200),
                Pair(IsoValue.ISO_2500, ExposureIndexExPropertyValue.ISO_2500),
                Pair(IsoValue.ISO_3200, ExposureIndexExPropertyValue.ISO_3200),
                Pair(IsoValue.ISO_4000, ExposureIndexExPropertyValue.ISO_4000),
                Pair(IsoValue.ISO_4500, ExposureIndexExPropertyValue.ISO_4500),
                Pair(IsoValue.ISO_5000, ExposureIndexExPropertyValue.ISO_5000),
                Pair(IsoValue.ISO_6400, ExposureIndexExPropertyValue.ISO_6400),
                Pair(IsoValue.ISO_8000, ExposureIndexExPropertyValue.ISO_8000),
                Pair(IsoValue.ISO_9000, ExposureIndexExPropertyValue.ISO_9000),
                Pair(IsoValue.ISO_10000, ExposureIndexExPropertyValue.ISO_10000),
                Pair(IsoValue.ISO_12800, ExposureIndexExPropertyValue.ISO_12800),
                Pair(IsoValue.ISO_16000, ExposureIndexExPropertyValue.ISO_16000),
                Pair(IsoValue.ISO_18000, ExposureIndexExPropertyValue.ISO_18000),
                Pair(IsoValue.ISO_20000, ExposureIndexExPropertyValue.ISO_20000),
                Pair(IsoValue.ISO_25600, ExposureIndexExPropertyValue.ISO_25600),
                Pair(IsoValue.ISO_32000, ExposureIndexExPropertyValue.ISO_32000),
                Pair(IsoValue.ISO_36000, ExposureIndexExPropertyValue.ISO_36000),
                Pair(IsoValue.ISO_40000, ExposureIndexExPropertyValue.ISO_40000),
                Pair(IsoValue.ISO_51200, ExposureIndexExPropertyValue.ISO_51200),
                Pair(IsoValue.ISO_64000, ExposureIndexExPropertyValue.ISO_64000),
                Pair(IsoValue.ISO_72000, ExposureIndexExPropertyValue.ISO_72000),
                Pair(IsoValue.ISO_80000, ExposureIndexExPropertyValue.ISO_80000),
                Pair(IsoValue.ISO_81200, ExposureIndexExPropertyValue.ISO_81200),
                Pair(IsoValue.ISO_102400, ExposureIndexExPropertyValue.ISO_102400),
                Pair(IsoValue.ISO_128000, ExposureIndexExPropertyValue.ISO_128000),
                Pair(IsoValue.ISO_204800, ExposureIndexExPropertyValue.ISO_204800)
            )

        /**
         * [ExposureIndexExPropertyValue] を [IsoValue] へ変換するマップ
         */
        private val CAMERA_DEVICE_VALUE_TO_ISO: Map<ExposureIndexExPropertyValue, IsoValue> =
            ISO_TO_CAMERA_DEVICE_VALUE.map {
                // Swaps each pair to build the reverse map. toMap keeps the last pair for a
                // repeated key, so two IsoValues mapped to one device value would leave only the
                // later one. The 48 pairs above map each IsoValue to the same-named device value,
                // so the reverse map is one-to-one.
                it.value to it.key
            }.toMap()

        /**
         * [RestoreCameraParameterSet] から [Iso] を生成する
         *
         * @param[restoreCameraParameterSet] [RestoreCameraParameterSet]
         * @return [restoreCameraParameterSet] に対応する [Iso]、ただし値が対応していないなどで [Iso] が生成できなかった場合は `null`
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): Iso? {
            // the last matching parameter wins
            var isoValue: IsoValue? = null
            // Every parameter is visited and isoValue is overwritten on each
            // ExposureIndexParameter. The last one therefore decides the result, even when its
            // lookup gives null. Example: ISO_100, then an unmapped value, yields null, not
            // ISO_100.
            for (parameter in restoreCameraParameterSet.deviceParameters) {
                if (parameter is ExposureIndexParameter) {
                    // The lookup gives null for any device value that has no pair in the reverse
                    // map.
                    isoValue = CAMERA_DEVICE_VALUE_TO_ISO[parameter.propertyValue]
                }
            }
            // Reached with null either when no ExposureIndexParameter was present or when the last
            // one held an unmapped value; callers get null instead of an exception.
            if (isoValue == null) {
                return null
            }

            return Iso(isoValue)
        }

        @JvmField
        @Suppress("MemberVisibilityCanBePrivate")
        val CREATOR: Parcelable.Creator<Iso> = object : Parcelable.Creator<Iso> {
            override fun createFromParcel(parcel: Parcel): Iso {
                // Reads the single string that writeToParcel wrote. A null string throws a
                // NullPointerException at !!. A name with no matching entry makes valueOf throw an
                // IllegalArgumentException.
                return Iso(IsoValue.valueOf(parcel.readString()!!))
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects for typed arrays.
            override fun newArray(size: Int): Array<Iso?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The getter returns CameraModelType.ZF_SERIES each time the property is read, so this item
     * holds no set of its own.
     */
    override val modelsNotSupportedSending: Set<CameraModelType>
        get() = CameraModelType.ZF_SERIES

    /**
     * Builds a set with exactly one DeviceSettingValue: type EXPOSURE_INDEX, class
     * ExposureIndexParameter, and a one-element list. Example: ISO_400 maps to
     * ExposureIndexExPropertyValue.ISO_400. The !! throws if the IsoValue has no pair in the
     * forward map.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        return CameraDeviceSettingValueSet(
            listOf(
                DeviceSettingValue(
                    DeviceSettingType.EXPOSURE_INDEX,
                    ExposureIndexParameter::class.java,
                    listOf(ISO_TO_CAMERA_DEVICE_VALUE[iso]!!)
                )
            )
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the enum name, which is the one string createFromParcel reads. Any field
        // added later must be written and read in the same order on both sides.
        parcel.writeString(iso.name)
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
