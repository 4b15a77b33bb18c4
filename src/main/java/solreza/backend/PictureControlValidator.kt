/*
 * Validates picture-control settings by testing each incoming value against a set of accepted
 * values and throwing IllegalArgumentException when it is not a member. Every check builds its
 * allowed set anew on each call and passes it, with the value, to checkInSet, which holds the only
 * membership test and the error message. Several parameters have two checks: a narrow one that
 * accepts a single neutral value or five steps, and a wider "WithAuto" one. In the wider check, an
 * AUTO member is added only when the QuickSharp argument is QUICK_SHARP_AUTO. QuickSharp itself
 * may be AUTO only when checkQuickSharpWithFlag sees QuickSharpFlag.ENABLED, so the flag gates
 * AUTO for every wider check through the QuickSharp value callers pass along. Success is signalled
 * only by returning normally; no check returns a value.
 */
package solreza.backend

import collections.ByteArrayUtils
import collections.CollectionUtils
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.ApplyLevel
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Clarity
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.FilterEffects
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Hue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.MiddleRangeSharpening
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Sharpening
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Toning
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.ToningDensity

// Throws if target is not one of the allowed values in set.
fun checkInSet(set: Set<Wr>, target: Wr) {
	// Membership uses the set's own equality test on the values, so a value counts as valid only
	// if it equals a listed member. An empty set would reject every target. On success the
	// function simply returns.
	if (!set.contains(target)) {
		// The message is the simple runtime class name of the target, then " is invalid(", then
		// its value property, then ")". Callers that log or match on this text depend on that
		// exact layout.
		throw IllegalArgumentException(target.javaClass.simpleName + " is invalid(" + target.value + ")")
	}
}

fun checkApplyLevelValue(applyLevel: ApplyLevel) {
	// Only APPLY_LEVEL_0 passes; any other ApplyLevel throws.
	checkInSet(ByteArrayUtils.setOfOne(ApplyLevel.APPLY_LEVEL_0), applyLevel)
}

fun checkApplyLevel(applyLevel: ApplyLevel) {
	// The accepted set holds only APPLY_LEVEL_0, the same single value that checkApplyLevelValue
	// accepts.
	checkInSet(ByteArrayUtils.setOfOne(ApplyLevel.APPLY_LEVEL_0), applyLevel)
}

fun checkBrightnessRange(brightness: Brightness) {
	// Thirteen members are accepted, listed from BRIGHTNESS_MINUS_1_5 through BRIGHTNESS_0 up to
	// BRIGHTNESS_PLUS_1_50. checkBrightness further down accepts only BRIGHTNESS_0, so the two are
	// not interchangeable.
	checkInSet(CollectionUtils.setOfAll(
			Brightness.BRIGHTNESS_MINUS_1_5,
			Brightness.BRIGHTNESS_MINUS_1_25,
			Brightness.BRIGHTNESS_MINUS_1,
			Brightness.BRIGHTNESS_MINUS_0_75,
			Brightness.BRIGHTNESS_MINUS_0_50,
			Brightness.BRIGHTNESS_MINUS_0_25,
			Brightness.BRIGHTNESS_0,
			Brightness.BRIGHTNESS_PLUS_0_25,
			Brightness.BRIGHTNESS_PLUS_0_50,
			Brightness.BRIGHTNESS_PLUS_0_75,
			Brightness.BRIGHTNESS_PLUS_1,
			Brightness.BRIGHTNESS_PLUS_1_25,
			Brightness.BRIGHTNESS_PLUS_1_50), brightness)
}

fun checkQuickSharp(quickSharp: QuickSharp) {
	// Five steps from QUICK_SHARP_MINUS_2 to QUICK_SHARP_PLUS_2 are accepted. QUICK_SHARP_AUTO is
	// not in this set and throws here; checkQuickSharpWithFlag can also accept it.
	checkInSet(CollectionUtils.setOfAll(
			QuickSharp.QUICK_SHARP_MINUS_2,
			QuickSharp.QUICK_SHARP_MINUS_1,
			QuickSharp.QUICK_SHARP_0,
			QuickSharp.QUICK_SHARP_PLUS_1,
			QuickSharp.QUICK_SHARP_PLUS_2), quickSharp)
}

fun checkHueRange(hue: Hue) {
	// Twenty-five members are accepted, listed from HUE_MINUS_3 through HUE_0 to HUE_PLUS_3.
	// checkHue below accepts only HUE_0.
	checkInSet(CollectionUtils.setOfAll(
			Hue.HUE_MINUS_3,
			Hue.HUE_MINUS_2_75,
			Hue.HUE_MINUS_2_50,
			Hue.HUE_MINUS_2_25,
			Hue.HUE_MINUS_2,
			Hue.HUE_MINUS_1_75,
			Hue.HUE_MINUS_1_50,
			Hue.HUE_MINUS_1_25,
			Hue.HUE_MINUS_1,
			Hue.HUE_MINUS_0_75,
			Hue.HUE_MINUS_0_50,
			Hue.HUE_MINUS_0_25,
			Hue.HUE_0,
			Hue.HUE_PLUS_0_25,
			Hue.HUE_PLUS_0_50,
			Hue.HUE_PLUS_0_75,
			Hue.HUE_PLUS_1,
			Hue.HUE_PLUS_1_25,
			Hue.HUE_PLUS_1_50,
			Hue.HUE_PLUS_1_75,
			Hue.HUE_PLUS_2,
			Hue.HUE_PLUS_2_25,
			Hue.HUE_PLUS_2_50,
			Hue.HUE_PLUS_2_75,
			Hue.HUE_PLUS_3), hue)
}

fun checkQuickSharpWithFlag(quickSharp: QuickSharp, quickSharpFlag: QuickSharpFlag) {
	// The set is mutable so that AUTO can be added below. It is a local built per call, so the
	// addition never leaks into other calls.
	val set = CollectionUtils.mutableSetOfAll(
			QuickSharp.QUICK_SHARP_MINUS_2,
			QuickSharp.QUICK_SHARP_MINUS_1,
			QuickSharp.QUICK_SHARP_0,
			QuickSharp.QUICK_SHARP_PLUS_1,
			QuickSharp.QUICK_SHARP_PLUS_2)
	// For example, QUICK_SHARP_AUTO with ENABLED passes, because the set grows to six members.
	// QUICK_SHARP_AUTO with any other flag value throws, because only the five numeric steps
	// remain.
	if (quickSharpFlag == QuickSharpFlag.ENABLED) {
		set.add(QuickSharp.QUICK_SHARP_AUTO)
	}

	// The membership test runs only after the set is complete, so the flag must already be decided
	// when this line is reached.
	checkInSet(set, quickSharp)
}

fun checkFilterEffectsOff(filterEffects: FilterEffects) {
	// Only FilterEffects.OFF passes.
	checkInSet(ByteArrayUtils.setOfOne(FilterEffects.OFF), filterEffects)
}

fun checkToningBlackAndWhite(toning: Toning) {
	// Only Toning.BLACK_AND_WHITE passes; every other toning value throws.
	checkInSet(ByteArrayUtils.setOfOne(Toning.BLACK_AND_WHITE), toning)
}

fun checkSharpening(sharpening: Sharpening) {
	// Five steps from SHARPENING_MINUS_2 to SHARPENING_PLUS_2 are accepted, and SHARPENING_AUTO is
	// not among them. checkSharpeningWithAuto accepts a much wider list.
	checkInSet(CollectionUtils.setOfAll(
			Sharpening.SHARPENING_MINUS_2,
			Sharpening.SHARPENING_MINUS_1,
			Sharpening.SHARPENING_0,
			Sharpening.SHARPENING_PLUS_1,
			Sharpening.SHARPENING_PLUS_2), sharpening)
}

fun checkToningDensityDefault(toningDensity: ToningDensity) {
	// Only TONING_DENSITY_0 passes.
	checkInSet(ByteArrayUtils.setOfOne(ToningDensity.TONING_DENSITY_0), toningDensity)
}

fun checkSharpeningWithAuto(sharpening: Sharpening, quickSharp: QuickSharp) {
	// Forty-nine members are listed, from SHARPENING_MINUS_3 through SHARPENING_0 up to
	// SHARPENING_PLUS_9. The range is not symmetric: twelve members lie below zero and thirty-six
	// above.
	val set = CollectionUtils.mutableSetOfAll(
			Sharpening.SHARPENING_MINUS_3,
			Sharpening.SHARPENING_MINUS_2_75,
			Sharpening.SHARPENING_MINUS_2_50,
			Sharpening.SHARPENING_MINUS_2_25,
			Sharpening.SHARPENING_MINUS_2,
			Sharpening.SHARPENING_MINUS_1_75,
			Sharpening.SHARPENING_MINUS_1_50,
			Sharpening.SHARPENING_MINUS_1_25,
			Sharpening.SHARPENING_MINUS_1,
			Sharpening.SHARPENING_MINUS_0_75,
			Sharpening.SHARPENING_MINUS_0_50,
			Sharpening.SHARPENING_MINUS_0_25,
			Sharpening.SHARPENING_0,
			Sharpening.SHARPENING_PLUS_0_25,
			Sharpening.SHARPENING_PLUS_0_50,
			Sharpening.SHARPENING_PLUS_0_75,
			Sharpening.SHARPENING_PLUS_1,
			Sharpening.SHARPENING_PLUS_1_25,
			Sharpening.SHARPENING_PLUS_1_50,
			Sharpening.SHARPENING_PLUS_1_75,
			Sharpening.SHARPENING_PLUS_2,
			Sharpening.SHARPENING_PLUS_2_25,
			Sharpening.SHARPENING_PLUS_2_50,
			Sharpening.SHARPENING_PLUS_2_75,
			Sharpening.SHARPENING_PLUS_3,
			Sharpening.SHARPENING_PLUS_3_25,
			Sharpening.SHARPENING_PLUS_3_50,
			Sharpening.SHARPENING_PLUS_3_75,
			Sharpening.SHARPENING_PLUS_4,
			Sharpening.SHARPENING_PLUS_4_25,
			Sharpening.SHARPENING_PLUS_4_50,
			Sharpening.SHARPENING_PLUS_4_75,
			Sharpening.SHARPENING_PLUS_5,
			Sharpening.SHARPENING_PLUS_5_25,
			Sharpening.SHARPENING_PLUS_5_50,
			Sharpening.SHARPENING_PLUS_5_75,
			Sharpening.SHARPENING_PLUS_6,
			Sharpening.SHARPENING_PLUS_6_25,
			Sharpening.SHARPENING_PLUS_6_50,
			Sharpening.SHARPENING_PLUS_6_75,
			Sharpening.SHARPENING_PLUS_7,
			Sharpening.SHARPENING_PLUS_7_25,
			Sharpening.SHARPENING_PLUS_7_50,
			Sharpening.SHARPENING_PLUS_7_75,
			Sharpening.SHARPENING_PLUS_8,
			Sharpening.SHARPENING_PLUS_8_25,
			Sharpening.SHARPENING_PLUS_8_50,
			Sharpening.SHARPENING_PLUS_8_75,
			Sharpening.SHARPENING_PLUS_9)
	// AUTO depends on the QuickSharp argument, not on Sharpening itself. For example,
	// SHARPENING_AUTO with QUICK_SHARP_AUTO passes against fifty members. SHARPENING_AUTO with
	// QUICK_SHARP_0 throws.
	if (quickSharp == QuickSharp.QUICK_SHARP_AUTO) {
		set.add(Sharpening.SHARPENING_AUTO)
	}

	checkInSet(set, sharpening)
}

fun checkMiddleRangeSharpening(middleRangeSharpening: MiddleRangeSharpening) {
	// Five steps from MIDDLE_RANGE_SHARPENING_MINUS_2 to MIDDLE_RANGE_SHARPENING_PLUS_2 are
	// accepted; the AUTO member is never accepted here.
	checkInSet(CollectionUtils.setOfAll(
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_2,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_1,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_0,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_1,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_2), middleRangeSharpening)
}

fun checkMiddleRangeSharpeningWithAuto(middleRangeSharpening: MiddleRangeSharpening, quickSharp: QuickSharp) {
	// Forty-one members are listed, symmetric from MIDDLE_RANGE_SHARPENING_MINUS_5 to
	// MIDDLE_RANGE_SHARPENING_PLUS_5, with twenty on each side of zero.
	val set = CollectionUtils.mutableSetOfAll(
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_5,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_4_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_4_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_4_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_4,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_3_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_3_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_3_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_3,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_2_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_2_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_2_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_2,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_1_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_1_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_1_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_1,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_0_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_0_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_MINUS_0_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_0,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_0_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_0_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_0_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_1,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_1_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_1_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_1_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_2,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_2_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_2_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_2_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_3,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_3_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_3_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_3_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_4,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_4_25,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_4_50,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_4_75,
			MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_PLUS_5)
	// MIDDLE_RANGE_SHARPENING_AUTO becomes the forty-second member only when quickSharp is
	// QUICK_SHARP_AUTO; otherwise it throws.
	if (quickSharp == QuickSharp.QUICK_SHARP_AUTO) {
		set.add(MiddleRangeSharpening.MIDDLE_RANGE_SHARPENING_AUTO)
	}

	checkInSet(set, middleRangeSharpening)
}

fun checkClarity(clarity: Clarity) {
	// Five steps from CLARITY_MINUS_2 to CLARITY_PLUS_2 are accepted, with no AUTO.
	checkInSet(CollectionUtils.setOfAll(
			Clarity.CLARITY_MINUS_2,
			Clarity.CLARITY_MINUS_1,
			Clarity.CLARITY_0,
			Clarity.CLARITY_PLUS_1,
			Clarity.CLARITY_PLUS_2), clarity)
}

fun checkClarityWithAuto(clarity: Clarity, quickSharp: QuickSharp) {
	// Forty-one members are listed, from CLARITY_MINUS_5 to CLARITY_PLUS_5, the same span as the
	// middle-range sharpening list.
	val set = CollectionUtils.mutableSetOfAll(
			Clarity.CLARITY_MINUS_5,
			Clarity.CLARITY_MINUS_4_75,
			Clarity.CLARITY_MINUS_4_50,
			Clarity.CLARITY_MINUS_4_25,
			Clarity.CLARITY_MINUS_4,
			Clarity.CLARITY_MINUS_3_75,
			Clarity.CLARITY_MINUS_3_50,
			Clarity.CLARITY_MINUS_3_25,
			Clarity.CLARITY_MINUS_3,
			Clarity.CLARITY_MINUS_2_75,
			Clarity.CLARITY_MINUS_2_50,
			Clarity.CLARITY_MINUS_2_25,
			Clarity.CLARITY_MINUS_2,
			Clarity.CLARITY_MINUS_1_75,
			Clarity.CLARITY_MINUS_1_50,
			Clarity.CLARITY_MINUS_1_25,
			Clarity.CLARITY_MINUS_1,
			Clarity.CLARITY_MINUS_0_75,
			Clarity.CLARITY_MINUS_0_50,
			Clarity.CLARITY_MINUS_0_25,
			Clarity.CLARITY_0,
			Clarity.CLARITY_PLUS_0_25,
			Clarity.CLARITY_PLUS_0_50,
			Clarity.CLARITY_PLUS_0_75,
			Clarity.CLARITY_PLUS_1,
			Clarity.CLARITY_PLUS_1_25,
			Clarity.CLARITY_PLUS_1_50,
			Clarity.CLARITY_PLUS_1_75,
			Clarity.CLARITY_PLUS_2,
			Clarity.CLARITY_PLUS_2_25,
			Clarity.CLARITY_PLUS_2_50,
			Clarity.CLARITY_PLUS_2_75,
			Clarity.CLARITY_PLUS_3,
			Clarity.CLARITY_PLUS_3_25,
			Clarity.CLARITY_PLUS_3_50,
			Clarity.CLARITY_PLUS_3_75,
			Clarity.CLARITY_PLUS_4,
			Clarity.CLARITY_PLUS_4_25,
			Clarity.CLARITY_PLUS_4_50,
			Clarity.CLARITY_PLUS_4_75,
			Clarity.CLARITY_PLUS_5)
	// CLARITY_AUTO passes only together with QUICK_SHARP_AUTO, following the same rule as the
	// other wider checks.
	if (quickSharp == QuickSharp.QUICK_SHARP_AUTO) {
		set.add(Clarity.CLARITY_AUTO)
	}

	checkInSet(set, clarity)
}

fun checkContrast(contrast: Contrast) {
	// Five steps from CONTRAST_MINUS_2 to CONTRAST_PLUS_2 are accepted, with no AUTO.
	checkInSet(CollectionUtils.setOfAll(
			Contrast.CONTRAST_MINUS_2,
			Contrast.CONTRAST_MINUS_1,
			Contrast.CONTRAST_0,
			Contrast.CONTRAST_PLUS_1,
			Contrast.CONTRAST_PLUS_2), contrast)
}

fun checkContrastWithAuto(contrast: Contrast, quickSharp: QuickSharp) {
	// Twenty-five members are listed, from CONTRAST_MINUS_3 to CONTRAST_PLUS_3.
	val set = CollectionUtils.mutableSetOfAll(
			Contrast.CONTRAST_MINUS_3,
			Contrast.CONTRAST_MINUS_2_75,
			Contrast.CONTRAST_MINUS_2_50,
			Contrast.CONTRAST_MINUS_2_25,
			Contrast.CONTRAST_MINUS_2,
			Contrast.CONTRAST_MINUS_1_75,
			Contrast.CONTRAST_MINUS_1_50,
			Contrast.CONTRAST_MINUS_1_25,
			Contrast.CONTRAST_MINUS_1,
			Contrast.CONTRAST_MINUS_0_75,
			Contrast.CONTRAST_MINUS_0_50,
			Contrast.CONTRAST_MINUS_0_25,
			Contrast.CONTRAST_0,
			Contrast.CONTRAST_PLUS_0_25,
			Contrast.CONTRAST_PLUS_0_50,
			Contrast.CONTRAST_PLUS_0_75,
			Contrast.CONTRAST_PLUS_1,
			Contrast.CONTRAST_PLUS_1_25,
			Contrast.CONTRAST_PLUS_1_50,
			Contrast.CONTRAST_PLUS_1_75,
			Contrast.CONTRAST_PLUS_2,
			Contrast.CONTRAST_PLUS_2_25,
			Contrast.CONTRAST_PLUS_2_50,
			Contrast.CONTRAST_PLUS_2_75,
			Contrast.CONTRAST_PLUS_3)
	// CONTRAST_AUTO is accepted only when quickSharp is QUICK_SHARP_AUTO.
	if (quickSharp == QuickSharp.QUICK_SHARP_AUTO) {
		set.add(Contrast.CONTRAST_AUTO)
	}

	checkInSet(set, contrast)
}

fun checkBrightness(brightness: Brightness) {
	// Only BRIGHTNESS_0 passes, unlike checkBrightnessRange, which accepts thirteen members.
	checkInSet(ByteArrayUtils.setOfOne(Brightness.BRIGHTNESS_0), brightness)
}

fun checkSaturation(saturation: Saturation) {
	// Five steps from SATURATION_MINUS_2 to SATURATION_PLUS_2 are accepted, with no AUTO.
	checkInSet(CollectionUtils.setOfAll(
			Saturation.SATURATION_MINUS_2,
			Saturation.SATURATION_MINUS_1,
			Saturation.SATURATION_0,
			Saturation.SATURATION_PLUS_1,
			Saturation.SATURATION_PLUS_2), saturation)
}

fun checkSaturationWithAuto(saturation: Saturation, quickSharp: QuickSharp) {
	// Twenty-five members are listed, from SATURATION_MINUS_3 to SATURATION_PLUS_3, matching the
	// contrast span.
	val set = CollectionUtils.mutableSetOfAll(
			Saturation.SATURATION_MINUS_3,
			Saturation.SATURATION_MINUS_2_75,
			Saturation.SATURATION_MINUS_2_50,
			Saturation.SATURATION_MINUS_2_25,
			Saturation.SATURATION_MINUS_2,
			Saturation.SATURATION_MINUS_1_75,
			Saturation.SATURATION_MINUS_1_50,
			Saturation.SATURATION_MINUS_1_25,
			Saturation.SATURATION_MINUS_1,
			Saturation.SATURATION_MINUS_0_75,
			Saturation.SATURATION_MINUS_0_50,
			Saturation.SATURATION_MINUS_0_25,
			Saturation.SATURATION_0,
			Saturation.SATURATION_PLUS_0_25,
			Saturation.SATURATION_PLUS_0_50,
			Saturation.SATURATION_PLUS_0_75,
			Saturation.SATURATION_PLUS_1,
			Saturation.SATURATION_PLUS_1_25,
			Saturation.SATURATION_PLUS_1_50,
			Saturation.SATURATION_PLUS_1_75,
			Saturation.SATURATION_PLUS_2,
			Saturation.SATURATION_PLUS_2_25,
			Saturation.SATURATION_PLUS_2_50,
			Saturation.SATURATION_PLUS_2_75,
			Saturation.SATURATION_PLUS_3)
	// SATURATION_AUTO passes only with QUICK_SHARP_AUTO. For example, SATURATION_AUTO with
	// QUICK_SHARP_PLUS_1 throws.
	if (quickSharp == QuickSharp.QUICK_SHARP_AUTO) {
		set.add(Saturation.SATURATION_AUTO)
	}

	checkInSet(set, saturation)
}

fun checkHue(hue: Hue) {
	// Only HUE_0 passes, whereas checkHueRange accepts twenty-five members.
	checkInSet(ByteArrayUtils.setOfOne(Hue.HUE_0), hue)
}

fun checkFilterEffects(filterEffects: FilterEffects) {
	// The accepted set is again the single value FilterEffects.OFF.
	checkInSet(ByteArrayUtils.setOfOne(FilterEffects.OFF), filterEffects)
}

fun checkToning(toning: Toning) {
	// Only Toning.BLACK_AND_WHITE is accepted.
	checkInSet(ByteArrayUtils.setOfOne(Toning.BLACK_AND_WHITE), toning)
}

fun checkToningDensity(toningDensity: ToningDensity) {
	// Only TONING_DENSITY_0 is accepted; any other density throws with the message built in
	// checkInSet.
	checkInSet(ByteArrayUtils.setOfOne(ToningDensity.TONING_DENSITY_0), toningDensity)
}
