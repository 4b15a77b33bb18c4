/*
 * Holds an optional value for each of nineteen camera settings, each with its own type, and moves
 * the whole set between Android components as a Parcelable. An instance is either built from a
 * RestoreCameraParameterSet, where each setting's type derives its own value from the same set, or
 * rebuilt from a Parcel. writeToParcel writes the nineteen fields in a fixed order, and the
 * CREATOR reads them back in that same order. Any field left unset stays null and round-trips as
 * null.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ActiveDLighting
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.AfAreaMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.AutoIso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureBiasCompensation
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FNumber
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FaceDetection
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FlickerReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FocusMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.Iso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.LowLightAf
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.NoiseReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.NoiseReductionHiIso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.PictureControl
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ShutterSpeed
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.StillCaptureMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ToneMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.VibrationReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.WhiteBalance

/**
 * Every field defaults to null, so callers can pass only the settings they know, for example
 * CameraParameter(iso = x). As a data class, equals, hashCode and copy cover all nineteen fields,
 * so two instances that differ only in a null setting are not equal.
 */
data class CameraParameter(
    val pictureControl: PictureControl? = null,
    val whiteBalance: WhiteBalance? = null,
    val toneMode: ToneMode? = null,
    val activeDLighting: ActiveDLighting? = null,
    val autoIso: AutoIso? = null,
    val focusMode: FocusMode? = null,
    val afAreaMode: AfAreaMode? = null,
    val faceDetection: FaceDetection? = null,
    val vibrationReduction: VibrationReduction? = null,
    val lowLightAf: LowLightAf? = null,
    val noiseReduction: NoiseReduction? = null,
    val noiseReductionHiIso: NoiseReductionHiIso? = null,
    val stillCaptureMode: StillCaptureMode? = null,
    val flickerReduction: FlickerReduction? = null,
    val exposureProgramMode: ExposureProgramMode? = null,
    val fNumber: FNumber? = null,
    val shutterSpeed: ShutterSpeed? = null,
    val exposureBiasCompensation: ExposureBiasCompensation? = null,
    val iso: Iso? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraParameter> = object : Parcelable.Creator<CameraParameter> {
            // Each readParcelable call consumes the next entry written by writeToParcel, so the
            // order of these named arguments must match the write order exactly. If a field is
            // added, removed or moved on only one side, later fields read the wrong data. Each
            // call gets its type's class loader so the stored class name can be resolved, and an
            // entry written from a null field comes back as null.
            override fun createFromParcel(input: Parcel): CameraParameter =
                CameraParameter(
                    pictureControl = input.readParcelable(PictureControl::class.java.classLoader),
                    whiteBalance = input.readParcelable(WhiteBalance::class.java.classLoader),
                    toneMode = input.readParcelable(ToneMode::class.java.classLoader),
                    activeDLighting = input.readParcelable(ActiveDLighting::class.java.classLoader),
                    autoIso = input.readParcelable(AutoIso::class.java.classLoader),
                    focusMode = input.readParcelable(FocusMode::class.java.classLoader),
                    afAreaMode = input.readParcelable(AfAreaMode::class.java.classLoader),
                    faceDetection = input.readParcelable(FaceDetection::class.java.classLoader),
                    vibrationReduction = input.readParcelable(VibrationReduction::class.java.classLoader),
                    lowLightAf = input.readParcelable(LowLightAf::class.java.classLoader),
                    noiseReduction = input.readParcelable(NoiseReduction::class.java.classLoader),
                    noiseReductionHiIso = input.readParcelable(NoiseReductionHiIso::class.java.classLoader),
                    stillCaptureMode = input.readParcelable(StillCaptureMode::class.java.classLoader),
                    flickerReduction = input.readParcelable(FlickerReduction::class.java.classLoader),
                    exposureProgramMode = input.readParcelable(ExposureProgramMode::class.java.classLoader),
                    fNumber = input.readParcelable(FNumber::class.java.classLoader),
                    shutterSpeed = input.readParcelable(ShutterSpeed::class.java.classLoader),
                    exposureBiasCompensation = input.readParcelable(ExposureBiasCompensation::class.java.classLoader),
                    iso = input.readParcelable(Iso::class.java.classLoader)
                )

            // arrayOfNulls returns an array of the requested size with every slot null, so
            // newArray(3) gives [null, null, null] for the Parcel code to fill.
            override fun newArray(size: Int): Array<CameraParameter?> =
                arrayOfNulls(size)
        }

        /**
         * The arguments are positional, so they bind to the constructor parameters in declaration
         * order: pictureControl first and iso last. Every setting type reads from the same
         * restoreCameraParameterSet on its own, and no result depends on another. Keep this list
         * in step with the constructor when fields change.
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): CameraParameter = CameraParameter(
            PictureControl.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            WhiteBalance.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            ToneMode.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            ActiveDLighting.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            AutoIso.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            FocusMode.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            AfAreaMode.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            FaceDetection.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            VibrationReduction.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            LowLightAf.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            NoiseReduction.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            NoiseReductionHiIso.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            StillCaptureMode.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            FlickerReduction.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            ExposureProgramMode.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            FNumber.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            ShutterSpeed.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            ExposureBiasCompensation.fromRestoreCameraParameterSet(restoreCameraParameterSet),
            Iso.fromRestoreCameraParameterSet(restoreCameraParameterSet)
        )
    }

    /**
     * Returns 0, meaning this object's flattened form is marked as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each writeParcelable call writes the field's class name followed by its own contents, or a
     * null marker when the field is null. The sequence from pictureControl to iso is the contract
     * that createFromParcel reads back, so both lists must change together. The same flags are
     * passed on to every nested value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pictureControl, flags)
        dest.writeParcelable(whiteBalance, flags)
        dest.writeParcelable(toneMode, flags)
        dest.writeParcelable(activeDLighting, flags)
        dest.writeParcelable(autoIso, flags)
        dest.writeParcelable(focusMode, flags)
        dest.writeParcelable(afAreaMode, flags)
        dest.writeParcelable(faceDetection, flags)
        dest.writeParcelable(vibrationReduction, flags)
        dest.writeParcelable(lowLightAf, flags)
        dest.writeParcelable(noiseReduction, flags)
        dest.writeParcelable(noiseReductionHiIso, flags)
        dest.writeParcelable(stillCaptureMode, flags)
        dest.writeParcelable(flickerReduction, flags)
        dest.writeParcelable(exposureProgramMode, flags)
        dest.writeParcelable(fNumber, flags)
        dest.writeParcelable(shutterSpeed, flags)
        dest.writeParcelable(exposureBiasCompensation, flags)
        // iso is the nineteenth and last entry, matching the last argument read in
        // createFromParcel.
        dest.writeParcelable(iso, flags)
    }
}
