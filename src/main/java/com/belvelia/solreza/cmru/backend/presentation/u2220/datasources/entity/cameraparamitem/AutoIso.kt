/*
 * Translates an ISO auto setting, made of an on/off switch, an optional upper ISO limit and an
 * optional shutter time limit, between app enums and camera device values, and carries it through
 * Android Parcels. Sending runs through toCameraDeviceSettingValueSet: it looks each field up in
 * the forward tables in the companion and emits one device entry per field, offering both 8-bit
 * and 32-bit device values where they exist. Reading back runs through
 * fromRestoreCameraParameterSet, which looks each device parameter up in reverse tables built by
 * swapping the forward ones. The companion tables are immutable and built once, in textual order,
 * so each reverse table must stay declared after the forward table it swaps, or it would read that
 * table before it exists. Parceling writes the enum names in a fixed order that CREATOR reads back
 * in the same order.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import M3.KeyValuePair
import N3.ImmutableMapBuilder
import N3.IterableFilters
import N3.ListFactory

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoControlDeviceParameter.ISOAutoControlPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue32
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue32
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.BackendTag2
import solreza.backend.EmptyMarker3
import solreza.backend.ISOAutoHighLimitValue
import solreza.backend.ISOAutoHighLimitValue32
import solreza.backend.ISOAutoHighLimitValue8
import solreza.backend.IsoAutoControlParameter
import solreza.backend.ReadOnlyIsoAutoShutterTimeDeviceParameter
import solreza.backend.ReadOnlyISOAutoShutterTimeDeviceParameter32
import solreza.backend.SelectableISOAutoShutterTimeDeviceParameter32
import solreza.backend.SelectableISOAutoShutterTimeDeviceParameter8
import solreza.backend.SelectableIsoAutoShutterTimeParameter

/**
 * Holds the three settings as read-only properties. The constructor is internal, so code outside
 * this module gets instances only from fromRestoreCameraParameterSet or the Parcel CREATOR. The
 * two optional settings default to null; a null setting produces no device entry when sending and
 * is written to the parcel as a null string.
 */
class AutoIso internal constructor(
    val isoAutoControl: IsoAutoControl,
    val highLimit: HighLimit? = null,
    val shutterTime: ShutterTime? = null,
) : CameraParameterItem(), Parcelable {

    /**
     * ISO 自動 カメラ設定値
     */
    enum class IsoAutoControl {
        /**
         * OFF
         */
        DISABLED,

        /**
         * ON
         */
        ENABLED
    }

    /**
     * ISO AUTO 上限 カメラ設定値
     *
     */
    enum class HighLimit {
        /**
         * Several limits share a device value, so a value read back from the camera may name a
         * different limit than was set. For example, LIMIT_280 sends the 32-bit LIMIT_250, and
         * that reads back as LIMIT_250.
         */
        LIMIT_200,
        LIMIT_250,

        LIMIT_280,
        LIMIT_320,
        LIMIT_400,
        LIMIT_500,

        LIMIT_560,
        LIMIT_640,
        LIMIT_800,
        LIMIT_1000,

        LIMIT_1100,
        LIMIT_1250,
        LIMIT_1600,
        LIMIT_2000,

        LIMIT_2200,
        LIMIT_2500,
        LIMIT_3200,
        LIMIT_4000,

        LIMIT_4500,
        LIMIT_5000,
        LIMIT_6400,
        LIMIT_8000,

        LIMIT_9000,
        LIMIT_10000,
        LIMIT_12800,
        LIMIT_16000,

        LIMIT_18000,
        LIMIT_20000,
        LIMIT_25600,
        LIMIT_32000,

        /**
         * From here on each group follows the same pattern: LIMIT_36000 has no 32-bit value of its
         * own, so it sends the 32-bit LIMIT_32000 and reads back as LIMIT_32000.
         */
        LIMIT_36000,
        LIMIT_40000,
        LIMIT_51200,
        LIMIT_64000,

        /**
         * LIMIT_64000 and LIMIT_80000 keep their own 32-bit values but both send the 8-bit
         * LIMIT_51200. On an 8-bit path they therefore read back as LIMIT_51200.
         */
        LIMIT_80000,
        /**
         * LIMIT_102400 appears only in the 32-bit table. Its selectable list holds one value, and
         * an 8-bit read-back can never produce it.
         */
        LIMIT_102400,
        /**
         * LIMIT_128000 and LIMIT_204800 send the 8-bit values named LIMIT_33 and LIMIT_34, and
         * their own 32-bit values.
         */
        LIMIT_128000,
        LIMIT_204800,

        /**
         * Both Z5 limits send the 32-bit LIMIT_204800, so on a 32-bit path they read back as
         * LIMIT_204800. Only the 8-bit values LIMIT_35 and LIMIT_36 keep them apart.
         */
        LIMIT_Z5_HI_0_7,
        LIMIT_Z5_HI_1,
        /**
         * MAX is in neither forward table, so its selectable list is empty. Its device value is
         * chosen only when onValueRequest runs in toCameraDeviceSettingValueSet, from whatever the
         * camera reports as supported.
         */
        MAX,
    }

    /**
     * ISO AUTO 制限 シャッタースピード カメラ設定値
     */
    enum class ShutterTime {
        /**
         * Every shutter time has exactly one 8-bit value and one 32-bit value, and no two
         * constants share a value. Each constant therefore reads back as itself. Parcels store the
         * constant's name, so reordering these constants is harmless, but renaming one breaks
         * reading of data already parcelled under the old name.
         */
        TIME_AUTO,
        TIME_1_100,
        /**
         * TIME_1_1000 sits between TIME_1_100 and TIME_1_125 here, while the tables list it last.
         * Nothing in this class relies on the declaration order.
         */
        TIME_1_1000,
        TIME_1_125,
        TIME_1_160,
        TIME_1_200,
        TIME_1_250,
        TIME_1_320,
        TIME_1_400,
        TIME_1_500,
        TIME_1_640,
        TIME_1_800,
    }

    /**
     * Builds the device entries in a fixed order: ISO auto control first, then the high limit if
     * set, then the shutter time if set. The entries go into a CameraDeviceSettingValueSet. For
     * example, AutoIso(ENABLED) alone yields a single entry, while AutoIso(ENABLED, LIMIT_280,
     * TIME_AUTO) yields three.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        // The `!!` on the control lookup cannot fail, because the control table maps both
        // IsoAutoControl constants.
        val deviceSettingValues = mutableListOf<DeviceSettingValue>().apply {
            // ISO 自動 テーブル
            add(
                DeviceSettingValue(
                    settingType = DeviceSettingType.ISO_AUTO_CONTROL,
                    configurationClass = IsoAutoControlParameter::class.java,
                    selectableValues = ListFactory.listOf(ISO_AUTO_CONTROL_TO_CAMERA_DEVICE_VALUE[isoAutoControl]!!)
                )
            )
            // ISO 自動 上限
            highLimit?.let { limit ->
                val selectableValues = mutableListOf<EmptyMarker3>().apply {
                    // The list gets the 8-bit value first, then the 32-bit value, skipping any
                    // width the limit has no mapping for. For example, LIMIT_400 gives two values,
                    // LIMIT_102400 only the 32-bit one, and MAX none.
                    HIGH_LIMIT_TO_CAMERA_DEVICE_VALUE_8[limit]?.let {
                        add(it)
                    }
                    HIGH_LIMIT_TO_CAMERA_DEVICE_VALUE_32[limit]?.let {
                        add(it)
                    }
                }

                // The entry is an anonymous subclass so that its value choice can be overridden.
                // An empty value list, which only MAX produces, can then still resolve to a
                // concrete device value.
                add(
                    object : DeviceSettingValue(
                        settingType = DeviceSettingType.ISO_AUTO_HIGH_LIMIT,
                        configurationClass = ISOAutoHighLimitValue::class.java,
                        selectableValues = selectableValues
                    ) {
                        // Receives the parameters the camera reports as supported and returns the
                        // one to send, or null for none.
                        override fun onValueRequest(supportedParameters: List<BackendTag2>): BackendTag2? {
                            // When at least one fixed value was gathered, the inherited selection
                            // against supportedParameters is used unchanged.
                            if (selectableValues.isNotEmpty()) {
                                return super.onValueRequest(supportedParameters)
                            }
                            // MAX: the largest supported 8-bit value, else the largest supported 32-bit value
                            return when (highLimit) {
                                // The 32-bit values are considered only when no 8-bit high limit
                                // is supported. For example, if 8-bit values with raw values 10
                                // and 20 are supported along with larger 32-bit values, the 8-bit
                                // 20 is returned. If neither width is supported, both maxByOrNull
                                // calls give null and nothing is sent. The else branch returns
                                // null for any other limit whose list is empty.
                                HighLimit.MAX -> {
                                    IterableFilters.filterIsInstance(
                                        ISOAutoHighLimitValue8::class.java,
                                        supportedParameters
                                    ).maxByOrNull { it.propertyValue.rawValue() }
                                        ?: IterableFilters.filterIsInstance(
                                            ISOAutoHighLimitValue32::class.java,
                                            supportedParameters
                                        ).maxByOrNull { it.propertyValue.rawValue() }
                                }
                                else -> null
                            }
                        }
                    }
                )
            }

            // ISO 自動 制限 シャッタースピード
            shutterTime?.let { time ->
                val selectableValues = mutableListOf<Any>().apply {
                    // Both shutter tables map every ShutterTime, so this list always holds two
                    // values: the 8-bit one first, then the 32-bit one. It is typed as Any because
                    // the two values have different types.
                    SHUTTER_TIME_TO_CAMERA_DEVICE_VALUE_8[time]?.let {
                        add(it)
                    }
                    SHUTTER_TIME_TO_CAMERA_DEVICE_VALUE_32[time]?.let {
                        add(it)
                    }
                }
                // Unlike the high limit entry, this one uses the inherited value selection
                // unchanged, since its list is never empty.
                add(
                    DeviceSettingValue(
                        settingType = DeviceSettingType.ISO_AUTO_SHUTTER_TIME,
                        configurationClass = SelectableIsoAutoShutterTimeParameter::class.java,
                        selectableValues = selectableValues
                    )
                )
            }
        }
        // The entries keep the order in which they were added.
        return CameraDeviceSettingValueSet(deviceSettingValues)
    }

    /**
     * The reverse tables are built by swapping key and value in the forward tables. Where two keys
     * share a device value, only one key can survive the swap: the high limit tables are swapped
     * from the end, so the first-listed key, the limit the value itself names, survives.
     */
    companion object {
        /**
         * ISO 自動 対応表
         */
        private val ISO_AUTO_CONTROL_TO_CAMERA_DEVICE_VALUE: Map<IsoAutoControl, ISOAutoControlPropertyValue> = ImmutableMapBuilder.mapOf(
            KeyValuePair(IsoAutoControl.DISABLED, ISOAutoControlPropertyValue.DISABLED),
            KeyValuePair(IsoAutoControl.ENABLED, ISOAutoControlPropertyValue.ENABLED)
        )

        /**
         * ISO 上限 対応表(8bitカメラ設定値)
         */
        private val HIGH_LIMIT_TO_CAMERA_DEVICE_VALUE_8: Map<HighLimit, ISOAutoHighLimitPropertyValue8> = ImmutableMapBuilder.mapOf(
            KeyValuePair(HighLimit.LIMIT_200, ISOAutoHighLimitPropertyValue8.LIMIT_200),
            KeyValuePair(HighLimit.LIMIT_250, ISOAutoHighLimitPropertyValue8.LIMIT_250),

            KeyValuePair(HighLimit.LIMIT_280, ISOAutoHighLimitPropertyValue8.LIMIT_280),
            KeyValuePair(HighLimit.LIMIT_320, ISOAutoHighLimitPropertyValue8.LIMIT_320),
            KeyValuePair(HighLimit.LIMIT_400, ISOAutoHighLimitPropertyValue8.LIMIT_400),
            KeyValuePair(HighLimit.LIMIT_500, ISOAutoHighLimitPropertyValue8.LIMIT_500),

            KeyValuePair(HighLimit.LIMIT_560, ISOAutoHighLimitPropertyValue8.LIMIT_560),
            KeyValuePair(HighLimit.LIMIT_640, ISOAutoHighLimitPropertyValue8.LIMIT_640),
            KeyValuePair(HighLimit.LIMIT_800, ISOAutoHighLimitPropertyValue8.LIMIT_800),
            KeyValuePair(HighLimit.LIMIT_1000, ISOAutoHighLimitPropertyValue8.LIMIT_1000),

            KeyValuePair(HighLimit.LIMIT_1100, ISOAutoHighLimitPropertyValue8.LIMIT_1100),
            KeyValuePair(HighLimit.LIMIT_1250, ISOAutoHighLimitPropertyValue8.LIMIT_1250),
            KeyValuePair(HighLimit.LIMIT_1600, ISOAutoHighLimitPropertyValue8.LIMIT_1600),
            KeyValuePair(HighLimit.LIMIT_2000, ISOAutoHighLimitPropertyValue8.LIMIT_2000),

            KeyValuePair(HighLimit.LIMIT_2200, ISOAutoHighLimitPropertyValue8.LIMIT_2200),
            KeyValuePair(HighLimit.LIMIT_2500, ISOAutoHighLimitPropertyValue8.LIMIT_2500),
            KeyValuePair(HighLimit.LIMIT_3200, ISOAutoHighLimitPropertyValue8.LIMIT_3200),
            KeyValuePair(HighLimit.LIMIT_4000, ISOAutoHighLimitPropertyValue8.LIMIT_4000),

            KeyValuePair(HighLimit.LIMIT_4500, ISOAutoHighLimitPropertyValue8.LIMIT_4500),
            KeyValuePair(HighLimit.LIMIT_5000, ISOAutoHighLimitPropertyValue8.LIMIT_5000),
            KeyValuePair(HighLimit.LIMIT_6400, ISOAutoHighLimitPropertyValue8.LIMIT_6400),
            KeyValuePair(HighLimit.LIMIT_8000, ISOAutoHighLimitPropertyValue8.LIMIT_8000),

            KeyValuePair(HighLimit.LIMIT_9000, ISOAutoHighLimitPropertyValue8.LIMIT_9000),
            KeyValuePair(HighLimit.LIMIT_10000, ISOAutoHighLimitPropertyValue8.LIMIT_10000),
            KeyValuePair(HighLimit.LIMIT_12800, ISOAutoHighLimitPropertyValue8.LIMIT_12800),
            KeyValuePair(HighLimit.LIMIT_16000, ISOAutoHighLimitPropertyValue8.LIMIT_16000),

            KeyValuePair(HighLimit.LIMIT_18000, ISOAutoHighLimitPropertyValue8.LIMIT_18000),
            KeyValuePair(HighLimit.LIMIT_20000, ISOAutoHighLimitPropertyValue8.LIMIT_20000),
            KeyValuePair(HighLimit.LIMIT_25600, ISOAutoHighLimitPropertyValue8.LIMIT_25600),
            KeyValuePair(HighLimit.LIMIT_32000, ISOAutoHighLimitPropertyValue8.LIMIT_32000),

            KeyValuePair(HighLimit.LIMIT_36000, ISOAutoHighLimitPropertyValue8.LIMIT_36000),
            KeyValuePair(HighLimit.LIMIT_40000, ISOAutoHighLimitPropertyValue8.LIMIT_40000),
            KeyValuePair(HighLimit.LIMIT_51200, ISOAutoHighLimitPropertyValue8.LIMIT_51200),
            KeyValuePair(HighLimit.LIMIT_64000, ISOAutoHighLimitPropertyValue8.LIMIT_51200),

            KeyValuePair(HighLimit.LIMIT_80000, ISOAutoHighLimitPropertyValue8.LIMIT_51200),
            KeyValuePair(HighLimit.LIMIT_128000, ISOAutoHighLimitPropertyValue8.LIMIT_33),
            KeyValuePair(HighLimit.LIMIT_204800, ISOAutoHighLimitPropertyValue8.LIMIT_34),

            KeyValuePair(HighLimit.LIMIT_Z5_HI_0_7, ISOAutoHighLimitPropertyValue8.LIMIT_35),
            KeyValuePair(HighLimit.LIMIT_Z5_HI_1, ISOAutoHighLimitPropertyValue8.LIMIT_36),
        )

        /**
         * ISO 上限 対応表(32bitカメラ設定値)
         */
        private val HIGH_LIMIT_TO_CAMERA_DEVICE_VALUE_32: Map<HighLimit, ISOAutoHighLimitPropertyValue32> = ImmutableMapBuilder.mapOf(
            KeyValuePair(HighLimit.LIMIT_200, ISOAutoHighLimitPropertyValue32.LIMIT_200),
            KeyValuePair(HighLimit.LIMIT_250, ISOAutoHighLimitPropertyValue32.LIMIT_250),

            KeyValuePair(HighLimit.LIMIT_280, ISOAutoHighLimitPropertyValue32.LIMIT_250),
            KeyValuePair(HighLimit.LIMIT_320, ISOAutoHighLimitPropertyValue32.LIMIT_320),
            KeyValuePair(HighLimit.LIMIT_400, ISOAutoHighLimitPropertyValue32.LIMIT_400),
            KeyValuePair(HighLimit.LIMIT_500, ISOAutoHighLimitPropertyValue32.LIMIT_500),

            KeyValuePair(HighLimit.LIMIT_560, ISOAutoHighLimitPropertyValue32.LIMIT_500),
            KeyValuePair(HighLimit.LIMIT_640, ISOAutoHighLimitPropertyValue32.LIMIT_640),
            KeyValuePair(HighLimit.LIMIT_800, ISOAutoHighLimitPropertyValue32.LIMIT_800),
            KeyValuePair(HighLimit.LIMIT_1000, ISOAutoHighLimitPropertyValue32.LIMIT_1000),

            KeyValuePair(HighLimit.LIMIT_1100, ISOAutoHighLimitPropertyValue32.LIMIT_1000),
            KeyValuePair(HighLimit.LIMIT_1250, ISOAutoHighLimitPropertyValue32.LIMIT_1250),
            KeyValuePair(HighLimit.LIMIT_1600, ISOAutoHighLimitPropertyValue32.LIMIT_1600),
            KeyValuePair(HighLimit.LIMIT_2000, ISOAutoHighLimitPropertyValue32.LIMIT_2000),

            KeyValuePair(HighLimit.LIMIT_2200, ISOAutoHighLimitPropertyValue32.LIMIT_2000),
            KeyValuePair(HighLimit.LIMIT_2500, ISOAutoHighLimitPropertyValue32.LIMIT_2500),
            KeyValuePair(HighLimit.LIMIT_3200, ISOAutoHighLimitPropertyValue32.LIMIT_3200),
            KeyValuePair(HighLimit.LIMIT_4000, ISOAutoHighLimitPropertyValue32.LIMIT_4000),

            KeyValuePair(HighLimit.LIMIT_4500, ISOAutoHighLimitPropertyValue32.LIMIT_4000),
            KeyValuePair(HighLimit.LIMIT_5000, ISOAutoHighLimitPropertyValue32.LIMIT_5000),
            KeyValuePair(HighLimit.LIMIT_6400, ISOAutoHighLimitPropertyValue32.LIMIT_6400),
            KeyValuePair(HighLimit.LIMIT_8000, ISOAutoHighLimitPropertyValue32.LIMIT_8000),

            KeyValuePair(HighLimit.LIMIT_9000, ISOAutoHighLimitPropertyValue32.LIMIT_8000),
            KeyValuePair(HighLimit.LIMIT_10000, ISOAutoHighLimitPropertyValue32.LIMIT_10000),
            KeyValuePair(HighLimit.LIMIT_12800, ISOAutoHighLimitPropertyValue32.LIMIT_12800),
            KeyValuePair(HighLimit.LIMIT_16000, ISOAutoHighLimitPropertyValue32.LIMIT_16000),

            KeyValuePair(HighLimit.LIMIT_18000, ISOAutoHighLimitPropertyValue32.LIMIT_16000),
            KeyValuePair(HighLimit.LIMIT_20000, ISOAutoHighLimitPropertyValue32.LIMIT_20000),
            KeyValuePair(HighLimit.LIMIT_25600, ISOAutoHighLimitPropertyValue32.LIMIT_25600),
            KeyValuePair(HighLimit.LIMIT_32000, ISOAutoHighLimitPropertyValue32.LIMIT_32000),

            KeyValuePair(HighLimit.LIMIT_36000, ISOAutoHighLimitPropertyValue32.LIMIT_32000),
            KeyValuePair(HighLimit.LIMIT_40000, ISOAutoHighLimitPropertyValue32.LIMIT_40000),
            KeyValuePair(HighLimit.LIMIT_51200, ISOAutoHighLimitPropertyValue32.LIMIT_51200),
            KeyValuePair(HighLimit.LIMIT_64000, ISOAutoHighLimitPropertyValue32.LIMIT_64000),

            KeyValuePair(HighLimit.LIMIT_80000, ISOAutoHighLimitPropertyValue32.LIMIT_80000),
            KeyValuePair(HighLimit.LIMIT_102400, ISOAutoHighLimitPropertyValue32.LIMIT_102400),
            KeyValuePair(HighLimit.LIMIT_128000, ISOAutoHighLimitPropertyValue32.LIMIT_128000),
            KeyValuePair(HighLimit.LIMIT_204800, ISOAutoHighLimitPropertyValue32.LIMIT_204800),

            KeyValuePair(HighLimit.LIMIT_Z5_HI_0_7, ISOAutoHighLimitPropertyValue32.LIMIT_204800),
            KeyValuePair(HighLimit.LIMIT_Z5_HI_1, ISOAutoHighLimitPropertyValue32.LIMIT_204800),
        )

        /**
         * シャッタースピード 対応表(8bitカメラ設定値)
         */
        private val SHUTTER_TIME_TO_CAMERA_DEVICE_VALUE_8: Map<ShutterTime, SelectableISOAutoShutterTimePropertyValue8> = ImmutableMapBuilder.mapOf(
            KeyValuePair(ShutterTime.TIME_AUTO, SelectableISOAutoShutterTimePropertyValue8.TIME_AUTO),
            KeyValuePair(ShutterTime.TIME_1_100, SelectableISOAutoShutterTimePropertyValue8.TIME_1_100),
            KeyValuePair(ShutterTime.TIME_1_125, SelectableISOAutoShutterTimePropertyValue8.TIME_1_125),
            KeyValuePair(ShutterTime.TIME_1_160, SelectableISOAutoShutterTimePropertyValue8.TIME_1_160),
            KeyValuePair(ShutterTime.TIME_1_200, SelectableISOAutoShutterTimePropertyValue8.TIME_1_200),
            KeyValuePair(ShutterTime.TIME_1_250, SelectableISOAutoShutterTimePropertyValue8.TIME_1_250),
            KeyValuePair(ShutterTime.TIME_1_320, SelectableISOAutoShutterTimePropertyValue8.TIME_1_320),
            KeyValuePair(ShutterTime.TIME_1_400, SelectableISOAutoShutterTimePropertyValue8.TIME_1_400),
            KeyValuePair(ShutterTime.TIME_1_500, SelectableISOAutoShutterTimePropertyValue8.TIME_1_500),
            KeyValuePair(ShutterTime.TIME_1_640, SelectableISOAutoShutterTimePropertyValue8.TIME_1_640),
            KeyValuePair(ShutterTime.TIME_1_800, SelectableISOAutoShutterTimePropertyValue8.TIME_1_800),
            KeyValuePair(ShutterTime.TIME_1_1000, SelectableISOAutoShutterTimePropertyValue8.TIME_1_1000),
        )

        /**
         * シャッタースピード 対応表(32bitカメラ設定値)
         */
        private val SHUTTER_TIME_TO_CAMERA_DEVICE_VALUE_32: Map<ShutterTime, SelectableISOAutoShutterTimePropertyValue32> = ImmutableMapBuilder.mapOf(
            KeyValuePair(ShutterTime.TIME_AUTO, SelectableISOAutoShutterTimePropertyValue32.TIME_AUTO),
            KeyValuePair(ShutterTime.TIME_1_100, SelectableISOAutoShutterTimePropertyValue32.TIME_1_100),
            KeyValuePair(ShutterTime.TIME_1_125, SelectableISOAutoShutterTimePropertyValue32.TIME_1_125),
            KeyValuePair(ShutterTime.TIME_1_160, SelectableISOAutoShutterTimePropertyValue32.TIME_1_160),
            KeyValuePair(ShutterTime.TIME_1_200, SelectableISOAutoShutterTimePropertyValue32.TIME_1_200),
            KeyValuePair(ShutterTime.TIME_1_250, SelectableISOAutoShutterTimePropertyValue32.TIME_1_250),
            KeyValuePair(ShutterTime.TIME_1_320, SelectableISOAutoShutterTimePropertyValue32.TIME_1_320),
            KeyValuePair(ShutterTime.TIME_1_400, SelectableISOAutoShutterTimePropertyValue32.TIME_1_400),
            KeyValuePair(ShutterTime.TIME_1_500, SelectableISOAutoShutterTimePropertyValue32.TIME_1_500),
            KeyValuePair(ShutterTime.TIME_1_640, SelectableISOAutoShutterTimePropertyValue32.TIME_1_640),
            KeyValuePair(ShutterTime.TIME_1_800, SelectableISOAutoShutterTimePropertyValue32.TIME_1_800),
            KeyValuePair(ShutterTime.TIME_1_1000, SelectableISOAutoShutterTimePropertyValue32.TIME_1_1000),
        )

        /**
         * ISO自動 カメラ設定値 対応表
         */
        private val CAMERA_DEVICE_VALUE_TO_ISO_AUTO_CONTROL: Map<ISOAutoControlPropertyValue, IsoAutoControl> = ImmutableMapBuilder.toMap(
            ISO_AUTO_CONTROL_TO_CAMERA_DEVICE_VALUE.map { KeyValuePair(it.value, it.key) }
        )

        /**
         * ISO上限 カメラ設定値 対応表(8bit)
         */
        private val CAMERA_DEVICE_VALUE_TO_HIGH_LIMIT_8: Map<ISOAutoHighLimitPropertyValue8, HighLimit> = ImmutableMapBuilder.toMap(
            HIGH_LIMIT_TO_CAMERA_DEVICE_VALUE_8.entries.reversed().map { KeyValuePair(it.value, it.key) }
        )

        /**
         * ISO上限 カメラ設定値 対応表(32bit)
         */
        private val CAMERA_DEVICE_VALUE_TO_HIGH_LIMIT_32: Map<ISOAutoHighLimitPropertyValue32, HighLimit> = ImmutableMapBuilder.toMap(
            HIGH_LIMIT_TO_CAMERA_DEVICE_VALUE_32.entries.reversed().map { KeyValuePair(it.value, it.key) }
        )

        /**
         * シャッタースピード カメラ設定値 対応表(8bit)
         */
        private val CAMERA_DEVICE_VALUE_TO_SHUTTER_TIME_8: Map<SelectableISOAutoShutterTimePropertyValue8, ShutterTime> = ImmutableMapBuilder.toMap(
            SHUTTER_TIME_TO_CAMERA_DEVICE_VALUE_8.map { KeyValuePair(it.value, it.key) }
        )

        /**
         * シャッタースピード カメラ設定値 対応表(32bit)
         */
        private val CAMERA_DEVICE_VALUE_TO_SHUTTER_TIME_32: Map<SelectableISOAutoShutterTimePropertyValue32, ShutterTime> = ImmutableMapBuilder.toMap(
            SHUTTER_TIME_TO_CAMERA_DEVICE_VALUE_32.map { KeyValuePair(it.value, it.key) }
        )

        /**
         * RestoreCameraParameterSet を AutoIso に変換する。
         * @param restoreCameraParameterSet RestoreCameraParameterSet
         * @return AutoIso, 変換できない場合はnull
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): AutoIso? {
            // Each setting starts as null and is set only when a matching device parameter is
            // found. A parameter whose value has no table entry sets its setting back to null.
            var isoAutoControl: IsoAutoControl? = null
            var highLimit: HighLimit? = null
            var shutterTime: ShutterTime? = null
            // When several parameters of one kind appear, the last one processed wins. In this
            // `when`, the first matching `is` branch handles a parameter, and any unmatched
            // parameter is ignored.
            restoreCameraParameterSet.deviceParameters.forEach { deviceParameter ->
                when (deviceParameter) {
                    is IsoAutoControlParameter -> isoAutoControl = CAMERA_DEVICE_VALUE_TO_ISO_AUTO_CONTROL[deviceParameter.propertyValue]
                    is ISOAutoHighLimitValue8 -> highLimit = CAMERA_DEVICE_VALUE_TO_HIGH_LIMIT_8[deviceParameter.propertyValue]
                    is ISOAutoHighLimitValue32 -> highLimit = CAMERA_DEVICE_VALUE_TO_HIGH_LIMIT_32[deviceParameter.propertyValue]
                    is SelectableISOAutoShutterTimeDeviceParameter8 -> shutterTime = CAMERA_DEVICE_VALUE_TO_SHUTTER_TIME_8[deviceParameter.propertyValue]
                    is ReadOnlyIsoAutoShutterTimeDeviceParameter ->
                        run {
                            // A read-only 8-bit shutter time carries no selectable enum, so it is
                            // matched by value. The code takes the first selectable 8-bit constant
                            // whose value, narrowed with toByte, equals the parameter's value,
                            // then translates that constant. If no constant matches, shutterTime
                            // becomes null.
                            shutterTime = SelectableISOAutoShutterTimePropertyValue8
                                .values()
                                .firstOrNull { it.value.toByte() == deviceParameter.propertyValue.value }
                                ?.let { CAMERA_DEVICE_VALUE_TO_SHUTTER_TIME_8[it] }
                        }
                    is SelectableISOAutoShutterTimeDeviceParameter32 -> shutterTime = CAMERA_DEVICE_VALUE_TO_SHUTTER_TIME_32[deviceParameter.propertyValue]
                    is ReadOnlyISOAutoShutterTimeDeviceParameter32 ->
                        run {
                            // This is the same matching for 32-bit values, except that the values
                            // are compared without narrowing.
                            shutterTime = SelectableISOAutoShutterTimePropertyValue32
                                .values()
                                .firstOrNull { it.value == deviceParameter.propertyValue.value }
                                ?.let { CAMERA_DEVICE_VALUE_TO_SHUTTER_TIME_32[it] }
                        }
                    else -> {
                    }
                }
            }
            // Without a mapped ISO auto control value, the whole result is null, even if a limit
            // or shutter time was found. With one, the two optional settings pass through as
            // found, each possibly null.
            return isoAutoControl?.let { AutoIso(it, highLimit, shutterTime) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AutoIso> {
            // Reads the three strings in the order writeToParcel wrote them. The first must be
            // non-null, or `!!` throws. A null in the second or third gives a null setting.
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            override fun createFromParcel(parcel: Parcel): AutoIso {
                return AutoIso(
                    IsoAutoControl.valueOf(parcel.readString()!!),
                    parcel.readString()?.let { HighLimit.valueOf(it) },
                    parcel.readString()?.let { ShutterTime.valueOf(it) },
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<AutoIso?> = arrayOfNulls(size)
        }
    }

    /**
     * Stores each enum by name, with null for an absent optional setting. The flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isoAutoControl.name)
        parcel.writeString(highLimit?.name)
        parcel.writeString(shutterTime?.name)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
