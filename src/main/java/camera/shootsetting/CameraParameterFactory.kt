/*
 * Turns a user's shooting setting, plus descriptions of the attached lens and sensor, into one
 * fully populated CameraParameter for the camera. buildParameter first maps the setting's motif to
 * an integer scene code from 1 to 22. A second when on that code then builds a hard-coded bundle
 * of picture control, white balance, ISO, focus, stabilisation, drive and exposure items. Three
 * things come from the inputs: vibration reduction exists only when the lens reports VR, some
 * f-numbers change when lens and sensor are both full-frame FX, and the stored aperture or shutter
 * choice selects among two or three presets through the tables in SwitchMaps. The object keeps no
 * state between calls, so calls need no order, and each call builds a new parameter set.
 */
package camera.shootsetting

import app.query.model.ExhaustiveWhenException
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.LensType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.LensInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SensorInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ActiveDLighting
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.AfAreaMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.AutoIso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureBiasCompensation
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FNumber
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FaceDetection
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FlickerReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FocusMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.LowLightAf
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.NoiseReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.NoiseReductionHiIso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.PictureControl
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ShutterSpeed
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.StillCaptureMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ToneMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.VibrationReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.WhiteBalance
import setting.Motif
import setting.MyShootSetting
import util.EnumIndexConverter

/**
 * MyShootSetting の情報からカメラパラメータをつくるのだ。
 */
object CameraParameterFactory {
    @JvmStatic
    fun buildParameter(myShootSetting: MyShootSetting,
                       lensInfo: LensInfo,
                       sensorInfo: SensorInfo): CameraParameter {

        // A null motif is rejected here, before any other work. A motif that is present but
        // unmapped gets past this check, becomes a null scene code below and fails later. The two
        // failures throw different exception types.
        val myMotif = myShootSetting.motif
                ?: throw IllegalArgumentException("被写体が null")

        // True only when the lens type is FX_LENS and the sensor type is FX_FULLFRAME at the same
        // time. An FX lens on any other sensor type, or any other lens on a full-frame sensor,
        // gives false. Only f-number choices read this flag. In the records, portrait, flowers,
        // restaurant food, table food and indoor pet scenes it raises the narrow preset from
        // FNUMBER_8_0 to FNUMBER_11. In the selfie scene it raises it from FNUMBER_11 to
        // FNUMBER_16. The auction scene makes the same 8.0-to-11 switch without consulting the
        // user's aperture.
        val isEnableFullFrameVersion = (lensInfo.type == LensType.FX_LENS
                && sensorInfo.sensorType == SensorType.FX_FULLFRAME)

        // Scene code for the motif, numbered 1 to 22 in the same order as the branches below. The
        // second when keys on these integers, so a new motif needs both a number here and a branch
        // there with the same number. Any motif not listed here yields null. The second when sends
        // null to its else branch, which throws ExhaustiveWhenException.
        val cameraMotif: Int? =
                when (myMotif) {
                    // The numbers exist only inside this method. They are never stored in the
                    // returned CameraParameter, so renumbering them affects only the pairing with
                    // the branches below.
                    Motif.Records -> 1 // 記録用
                    Motif.Portrait -> 2 // ポートレート
                    Motif.Selfy -> 3 // 自分撮り
                    Motif.Relatives -> 4 // 親戚の集まり
                    Motif.PersonNight -> 5 // ポートレート(夜景)
                    Motif.SportsOutdoor -> 6 // 運動会（屋外）
                    Motif.SportsIndoor -> 7 // 運動会（屋内）
                    Motif.Nature -> 8 // 風景・自然
                    Motif.Street -> 9 // 街並み・建物
                    Motif.River -> 10 // 滝・渓流
                    Motif.MagicHour -> 11 // マジックアワー
                    Motif.Night -> 12 // 月・夜景
                    Motif.Stars -> 13 // 花火・天の川
                    Motif.AmusementParkNight -> 14 // ナイター・イルミネーション
                    Motif.Flowers -> 15 // 草花・紅葉
                    Motif.TreeViewing -> 16 // 木々の芽吹き
                    Motif.FoodsRestaurant -> 17 // 料理（レストラン）
                    Motif.MealScene -> 18 // 食卓の料理
                    Motif.PetOutdoor -> 19 // ペット（屋外）
                    Motif.PetIndoor -> 20 // ペット（屋内）
                    Motif.Auction -> 21 // オークション
                    // Small objects take the highest code. A code added here without a matching
                    // branch below still reaches the else branch and throws.
                    Motif.SmallObjects -> 22 // 小物
                    else -> null
                }
        // Read once before branching and used only by the shutter-priority scenes, outdoor sports
        // and waterfalls. The aperture choice is instead fetched through apertureValue() inside
        // each aperture-priority branch that honours it. A value of 0 means no choice and is
        // turned into -1 before any table lookup.
        val shutterIndex = myShootSetting.shutterIndex
        // Each branch builds a complete CameraParameter from constants. Every APERTURE_PRIORITY
        // branch passes fNumber, every SHUTTER_PRIORITY branch passes shutterSpeed, the single
        // MANUAL branch passes both, and AUTOMATIC branches pass neither, which leaves those items
        // at CameraParameter's defaults. In every branch, vibration reduction is built only when
        // lensInfo.hasVR is true and is null otherwise; tone mode is always SDR, ISO auto control
        // always ENABLED and the quick-sharp flag always ENABLED. A null scene code matches only
        // the else branch.
        val cameraParam = when (cameraMotif) {
            // Baseline profile. It uses automatic picture control with all adjustments at zero,
            // atmosphere-type auto white balance, automatic Active D-Lighting, an ISO cap of 12800
            // with automatic minimum shutter, single AF with the human-detecting auto area, face
            // detection, no flicker or noise reduction, and aperture priority at 0 EV. The
            // portrait branch is identical field for field. The selfie branch differs only in its
            // f-numbers.
            1 -> {//記録用
                // Arguments are named, so their order here does not matter, and any parameter left
                // out falls back to the default that CameraParameter declares for it.
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF_HUMAN),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.FACE),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // The subject of this when is -1 when apertureValue() returns
                                    // 0. Otherwise it is the entry of apertureIndexMap at the
                                    // position returned by EnumIndexConverter.convert. That table
                                    // holds 1 at position 1 and 2 at position 0. Example: a
                                    // converted position of 1 reads 1, lands here and yields
                                    // FNUMBER_11 on a full-frame FX pairing or FNUMBER_8_0
                                    // otherwise. Position 0 reads 2, and an aperture value of 0
                                    // becomes -1; both end in OPEN.
                                    1 -> if (isEnableFullFrameVersion)
                                        FNumber.FNumber.FNUMBER_11 else FNumber.FNumber.FNUMBER_8_0
                                    // Value 2 and the else branch both produce OPEN, so only table
                                    // value 1 narrows the aperture. Any table position other than
                                    // 0 and 1 holds 0 and also ends in OPEN.
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Identical to the records branch in every item, including the aperture rule and the
            // human-detecting auto-area AF. The two are separate literal copies, so editing one
            // leaves the other unchanged.
            2 -> {//ポートレート
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF_HUMAN),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.FACE),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    1 -> if (isEnableFullFrameVersion)
                                        FNumber.FNumber.FNUMBER_11 else FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Differs from the records profile only in its narrow f-number, which is one preset
            // deeper on each side: FNUMBER_16 on a full-frame FX pairing and FNUMBER_11 otherwise.
            3 -> {//自分撮り
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF_HUMAN),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.FACE),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // Reached when the converted aperture position is 1. For
                                    // example, an FX lens on an FX_FULLFRAME sensor gives
                                    // FNUMBER_16, and the same lens on any other sensor type gives
                                    // FNUMBER_11. An aperture value of 0 becomes -1 and ends in
                                    // OPEN.
                                    1 -> if (isEnableFullFrameVersion)
                                        FNumber.FNumber.FNUMBER_16 else FNumber.FNumber.FNUMBER_11
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Group scene. It uses natural-light auto white balance, very strong Active
            // D-Lighting, and auto-area AF without the human variant while keeping face detection
            // on. Exposure is fully automatic, so no fNumber or shutterSpeed is passed, and
            // neither the user's aperture nor shutter choice affects this result.
            4 -> {//親戚の集まり
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.NATURAL_LIGHT_AUTOMATIC),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.VERY_STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.FACE),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Night portrait. It raises exposure compensation to +1.0 EV and, unlike the daytime
            // portrait, enables low-light AF and flicker reduction. It also uses very strong
            // Active D-Lighting and plain auto-area AF. Exposure is automatic, so the user's
            // aperture and shutter choices are not read.
            5 -> {//ポートレート(夜景)
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.VERY_STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.FACE),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.PLUS_1_0_EV)
                )
            }
            // Outdoor sports. It uses continuous AF with WIDE_AREA_AF_L, SPORT vibration reduction
            // when the lens has VR, burst capture and shutter priority. The shutter speed is the
            // only item taken from the user's setting; the aperture is left to the camera.
            6 -> {//運動会（屋外）
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_C),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.WIDE_AREA_AF_L),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.FACE),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.SPORT) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.BURST),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.SHUTTER_PRIORITY),
                        shutterSpeed = ShutterSpeed(
                                when (shutterIndex.let { if (it == 0) -1 else SwitchMaps.shutterIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // A shutterIndex of 0 becomes -1 and falls to else. Otherwise
                                    // shutterIndexMap turns converted positions 0, 1 and 2 into 1,
                                    // 2 and 3. Worked through: position 0 reads 1 and gives 1/60,
                                    // position 1 reads 2 and gives 1/250, and position 2 reads 3
                                    // and gives 1/1000.
                                    1 -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_60
                                    2 -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_250
                                    // Table value 3 and the else branch share 1/1000. An unset
                                    // shutter choice therefore gets the fastest of the three
                                    // presets in this scene.
                                    3 -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_1000
                                    else -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_1000
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Indoor sports. It keeps the continuous AF, wide area, burst capture and SPORT
            // stabilisation of the outdoor scene, but uses automatic exposure. The auto-ISO
            // minimum shutter is fixed at TIME_1_640, and flicker reduction is on. The user's
            // shutter choice is never consulted here, although shutterIndex has already been read.
            7 -> {//運動会（屋内）
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_1_640),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_C),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.WIDE_AREA_AF_L),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.FACE),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.SPORT) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.BURST),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Landscape. It uses natural-light white balance, single-point AF, face detection off,
            // low-light AF on and aperture priority. Its narrow preset is FNUMBER_8_0 regardless
            // of lens or sensor, unlike the scenes that read isEnableFullFrameVersion.
            8 -> {//風景・自然
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.NATURAL_LIGHT_AUTOMATIC),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.SINGLE_POINT_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.DISABLED),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // Table value 1 always gives FNUMBER_8_0 here. Table value 2,
                                    // table value 0 and the -1 produced by an aperture value of 0
                                    // all give OPEN.
                                    1 -> FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Street and buildings follow the landscape aperture rule, with FNUMBER_8_0 or OPEN
            // and no full-frame switch. The white balance is atmosphere-type auto instead of
            // natural-light, and the AF area is auto-area instead of single-point.
            9 -> {//街並み・建物
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.DISABLED),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    1 -> FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Waterfalls and streams use shutter priority with the same lookup table as outdoor
            // sports but slower presets. No faceDetection argument is passed, so that item takes
            // CameraParameter's default.
            10 -> {//滝・渓流
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.NATURAL_LIGHT_AUTOMATIC),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.SINGLE_POINT_AF),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.SHUTTER_PRIORITY),
                        shutterSpeed = ShutterSpeed(
                                when (shutterIndex.let { if (it == 0) -1 else SwitchMaps.shutterIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // Converted position 0 gives SHUTTER_SPEED_1_1, position 1
                                    // gives 1/15 and position 2 gives 1/60. A shutterIndex of 0
                                    // falls to else, which is also 1/60.
                                    1 -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_1
                                    2 -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_15
                                    3 -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_60
                                    else -> ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_1_60
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Magic hour. It runs fully automatic exposure with natural-light white balance,
            // single-point AF and face detection off. Neither the aperture nor the shutter choice
            // in the setting is read.
            11 -> {//マジックアワー
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.NATURAL_LIGHT_AUTOMATIC),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.SINGLE_POINT_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.DISABLED),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Moon and night views. Picture control changes to STANDARD with +1 saturation and +1
            // contrast, white balance is fixed to DAYLIGHT, flicker reduction is enabled and
            // exposure is automatic. Like the waterfall branch, it passes no faceDetection
            // argument.
            12 -> {//月・夜景
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.STANDARD,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.PLUS_1,
                                contrast = PictureControl.Contrast.PLUS_1
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.DAYLIGHT),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.SINGLE_POINT_AF),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // The only MANUAL branch and the only one setting both fNumber and shutterSpeed, fixed
            // at OPEN and SHUTTER_SPEED_15 whatever the user chose. It is also the only branch
            // that enables NoiseReduction, passes noiseReductionHiIso, disables Active D-Lighting
            // and sets vibration reduction to DISABLED, which is still null without VR. White
            // balance is COLOR_TEMPERATURE_SETTING with a null auto type and 4500 as its third
            // argument. AutoIso omits its shutterSpeed argument and caps ISO at 6400.
            13 -> {//花火・天の川
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.SCENERY,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.PLUS_1
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.COLOR_TEMPERATURE_SETTING, null, 4500),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.DISABLED),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_6400),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.DISABLED),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.DISABLED) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.ENABLED),
                        noiseReductionHiIso = NoiseReductionHiIso(NoiseReductionHiIso.NoiseReductionHiIso.NORMAL),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.MANUAL),
                        fNumber = FNumber(FNumber.FNumber.OPEN),
                        shutterSpeed = ShutterSpeed(ShutterSpeed.ShutterSpeed.SHUTTER_SPEED_15),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Night games and illuminations. It uses VIVID picture control with +1 brightness and
            // the highest ISO cap in this method, 51200, with a TIME_1_100 minimum shutter. Face
            // detection is AUTO, very strong Active D-Lighting, flicker reduction and TIMELAPSE
            // capture mode are on, and exposure is automatic.
            14 -> {//ナイター・イルミネーション
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.VIVID,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.PLUS_1,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.VERY_STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_51200,
                                shutterSpeed = AutoIso.ShutterTime.TIME_1_100),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.SINGLE_POINT_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.AUTO),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.TIMELAPSE),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Flowers and autumn leaves. It uses VIVID picture control, the only STRONG Active
            // D-Lighting setting and the only PIN_POINT_AF area. Exposure is aperture priority
            // with the full-frame-dependent narrow preset of FNUMBER_11 or FNUMBER_8_0.
            15 -> {//草花・紅葉
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.VIVID,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.NATURAL_LIGHT_AUTOMATIC),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.PIN_POINT_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.AUTO),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // A converted position of 1 lands here. For example, an FX
                                    // lens on a sensor other than FX_FULLFRAME gives FNUMBER_8_0,
                                    // and the full-frame pairing gives FNUMBER_11.
                                    1 -> if (isEnableFullFrameVersion)
                                        FNumber.FNumber.FNUMBER_11 else FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Budding trees. Picture control stays AUTO with +1 saturation, AF is auto-area and
            // face detection is AUTO. The narrow preset is fixed at FNUMBER_8_0, so this scene
            // ignores the lens and sensor pairing, as the landscape and street branches do.
            16 -> {//木々の芽吹き
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.PLUS_1,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.NATURAL_LIGHT_AUTOMATIC),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.AUTO),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // Table value 1 gives FNUMBER_8_0 for any lens and sensor;
                                    // every other table value, and an aperture value of 0, gives
                                    // OPEN.
                                    1 -> FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Restaurant food. It uses WHITE-type auto white balance, +1 saturation, very strong
            // Active D-Lighting, +1.0 EV compensation and flicker reduction, with the same
            // full-frame-dependent aperture rule as the records branch. The table-food branch
            // below matches it item for item except that face detection is DISABLED there instead
            // of AUTO.
            17 -> {//料理（レストラン）
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.PLUS_1,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.WHITE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.VERY_STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.AUTO),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // With isEnableFullFrameVersion false, for example a non-FX
                                    // lens on a full-frame sensor, table value 1 gives FNUMBER_8_0
                                    // here.
                                    1 -> if (isEnableFullFrameVersion)
                                        FNumber.FNumber.FNUMBER_11 else FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.PLUS_1_0_EV)
                )
            }
            // Table food. The only difference from the restaurant branch is the face detection
            // setting.
            18 -> {//食卓の料理
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.PLUS_1,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.WHITE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.VERY_STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.DISABLED),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    1 -> if (isEnableFullFrameVersion)
                                        FNumber.FNumber.FNUMBER_11 else FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.PLUS_1_0_EV)
                )
            }
            // Outdoor pets. It uses +1 quick sharpening, animal detection, continuous AF, SPORT
            // stabilisation, burst capture and automatic exposure with the auto-ISO minimum
            // shutter at TIME_1_1000. Low-light AF is off, and no aperture or shutter choice from
            // the setting is used.
            19 -> {//ペット（屋外）
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.PLUS_1,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.NATURAL_LIGHT_AUTOMATIC),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_1_1000),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_C),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.ANIMAL),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.SPORT) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.BURST),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Indoor pets. It keeps animal detection and continuous AF but switches to NORMAL
            // stabilisation, TIMELAPSE capture mode, low-light AF and aperture priority. The
            // narrow preset depends on the full-frame pairing.
            20 -> {//ペット（屋内）
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.AUTO,
                                quickSharp = PictureControl.QuickSharp.ZERO,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.ZERO,
                                saturation = PictureControl.Saturation.ZERO,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.ATMOSPHERE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_C),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.ANIMAL),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.TIMELAPSE),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                when (myShootSetting.apertureValue().let { if (it == 0) -1 else SwitchMaps.apertureIndexMap[EnumIndexConverter.convert(it)] }) {
                                    // Table value 1 gives FNUMBER_11 only when both the lens and
                                    // sensor checks in isEnableFullFrameVersion pass.
                                    1 -> if (isEnableFullFrameVersion)
                                        FNumber.FNumber.FNUMBER_11 else FNumber.FNumber.FNUMBER_8_0
                                    2 -> FNumber.FNumber.OPEN
                                    else -> FNumber.FNumber.OPEN
                                }
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Aperture priority that never reads the user's aperture: the f-number is FNUMBER_11
            // on a full-frame FX pairing and FNUMBER_8_0 otherwise. Picture control is STANDARD
            // with +1 sharpening, brightness and saturation. White balance is WHITE-type auto, AF
            // is single-point, and face detection and low-light AF are off. The small-objects
            // branch shares these settings.
            21 -> {//オークション
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.STANDARD,
                                quickSharp = PictureControl.QuickSharp.PLUS_1,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.PLUS_1,
                                saturation = PictureControl.Saturation.PLUS_1,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.WHITE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.VERY_STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_12800,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.SINGLE_POINT_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.DISABLED),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(
                                if (isEnableFullFrameVersion) FNumber.FNumber.FNUMBER_11 else FNumber.FNumber.FNUMBER_8_0
                        ),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            // Small objects. It shares the auction branch's picture control, white balance, AF and
            // flicker settings. Auto ISO is capped at 3200, the lowest cap in this method, and the
            // aperture is fixed at OPEN regardless of lens, sensor or user choice.
            22 -> {//小物
                CameraParameter(
                        pictureControl = PictureControl(
                                picCtrlItem = PictureControl.PicCtrlItem.STANDARD,
                                quickSharp = PictureControl.QuickSharp.PLUS_1,
                                quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
                                brightness = PictureControl.Brightness.PLUS_1,
                                saturation = PictureControl.Saturation.PLUS_1,
                                contrast = PictureControl.Contrast.ZERO
                        ),
                        whiteBalance = WhiteBalance(WhiteBalance.WhiteBalance.AUTOMATIC, WhiteBalance.AutoType.WHITE),
                        toneMode = ToneMode(ToneMode.ToneMode.SDR),
                        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.VERY_STRONG),
                        autoIso = AutoIso(
                                isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
                                highLimit = AutoIso.HighLimit.LIMIT_3200,
                                shutterSpeed = AutoIso.ShutterTime.TIME_AUTO),
                        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
                        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.SINGLE_POINT_AF),
                        faceDetection = FaceDetection(FaceDetection.FaceDetection.DISABLED),
                        vibrationReduction = if (lensInfo.hasVR)
                            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL) else null,
                        lowLightAf = LowLightAf(LowLightAf.LowLightAf.DISABLED),
                        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
                        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
                        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.ENABLED),
                        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY),
                        fNumber = FNumber(FNumber.FNumber.OPEN),
                        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
                )
            }
            else -> throw ExhaustiveWhenException()
        }
        // Every branch that does not throw assigns a newly constructed CameraParameter. The null
        // scene code and any unmatched code throw in the else branch, so the value returned here
        // is never null.
        return cameraParam
    }

    /**
     * Lookup tables that turn a converted enum position into the small case numbers that the when
     * expressions above branch on. Both are properties with a get() body, so each read builds and
     * fills a new IntArray. The factory reads them once per lookup and keeps no reference, and any
     * change a caller makes to a returned array does not reach later reads.
     */
    object SwitchMaps {
        /**
         * Aperture table, whose length is EnumIndexConverter.indexArray(2).size. Position 1 holds
         * 1 and position 0 holds 2. Every other position keeps the 0 from IntArray's zero fill,
         * which matches no numbered case in the aperture when expressions and so ends in their
         * else branch.
         */
        val apertureIndexMap: IntArray
            get() {
                // The length sets which converted positions can be looked up. A position at or
                // beyond it throws ArrayIndexOutOfBoundsException during the lookup instead of
                // reaching the OPEN fallback. Writing position 1 requires at least two slots.
                val ret = IntArray(
                        EnumIndexConverter.indexArray(2).size
                )

                // apply runs the fills on ret and then returns that same array, so the getter's
                // result is the filled table.
                return ret.apply {
                    // A NoSuchFieldError raised inside this try is caught and ignored, and the
                    // slot keeps its 0.
                    try {
                        // Case 1 is the case that selects a narrow f-number in the
                        // aperture-priority scenes above.
                        ret[1] = 1
                    } catch (e: NoSuchFieldError) {
                    }

                    try {
                        // Case 2 maps to OPEN in every aperture when, which is the same result as
                        // the else branch.
                        ret[0] = 2
                    } catch (e: NoSuchFieldError) {
                    }
                }
            }

        /**
         * Shutter table, whose length is EnumIndexConverter.indexArray(3).size. Positions 0, 1 and
         * 2 are filled with 1, 2 and 3 in order, so the writes below need at least three slots.
         * Any further slot stays 0 and ends in the else branch of each shutter when.
         */
        val shutterIndexMap: IntArray
            get() {
                val ret = IntArray(
                        EnumIndexConverter.indexArray(3).size
                )

                // As with the aperture table, apply returns ret itself after the three writes. A
                // NoSuchFieldError in any write is caught and leaves that slot at 0.
                return ret.apply {
                    try {
                        // Case 1 selects the first preset in each shutter when: 1/60 for outdoor
                        // sports and SHUTTER_SPEED_1_1 for waterfalls.
                        ret[0] = 1
                    } catch (e: NoSuchFieldError) {
                    }

                    try {
                        // Case 2 selects the middle preset: 1/250 for outdoor sports and 1/15 for
                        // waterfalls.
                        ret[1] = 2
                    } catch (e: NoSuchFieldError) {
                    }

                    try {
                        // Case 3 gives the same speed as each shutter when's else branch, 1/1000
                        // for outdoor sports and 1/60 for waterfalls. Position 2 and an unset
                        // shutterIndex of 0 therefore produce the same speed.
                        ret[2] = 3
                    } catch (e: NoSuchFieldError) {
                    }
                }
            }
    }
}
