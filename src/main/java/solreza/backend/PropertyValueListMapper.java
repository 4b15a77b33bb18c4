/*
 * Converts lists of raw numeric camera property values into lists of parameter wrappers, with one
 * static method per property and bit width. Each method walks the input in order and narrows every
 * number to a byte, short or int. It picks the first enum constant, in values() order, whose value
 * equals the narrowed number, and wraps each match in that property's parameter class. A single
 * value with no matching constant aborts the whole call with NoSuchElementException, so no partial
 * list is returned; an empty input never reaches that throw. Duplicate inputs give duplicate
 * wrappers.
 */
package solreza.backend;

import collections.CollectionSizes;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue16;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue8;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue32;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue8;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue32;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue8;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusModeDeviceParameter$StillFocusModePropertyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class PropertyValueListMapper {
    /**
     * Both the constant and the input are narrowed with shortValue, so an input of 65537 compares
     * as 1 and matches the constant whose value narrows to 1.
     */
    public static final ArrayList mapActiveDLighting16(List list) {
        // matched is the list returned by ParameterChecks.checkNotNullAndCreateList for the input;
        // it gathers constants before they are wrapped.
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue16 value : ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue16.values()) {
                if (value.getValue().shortValue() == number.shortValue()) {
                    matched.add(value);
                    // continue outer skips the throw below and moves to the next input as soon as
                    // one constant matches.
                    continue outer;
                }
            }
            // Reached only when no constant matched the current number; everything matched so far
            // is discarded with the exception.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // The size helper only sets the initial capacity; result gets exactly one
        // ActiveDLightingCaptureParameter16 per matched constant, in input order.
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue16 value : (ArrayList<ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue16>) matched) {
            result.add(new ActiveDLightingCaptureParameter16(value));
        }
        return result;
    }

    /**
     * Byte variant: both sides use byteValue, so inputs of 257 and 1 both compare as 1.
     */
    public static final ArrayList mapActiveDLighting8(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue8 value : ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue8.values()) {
                // Narrowing both sides keeps the comparison within byte range whatever boxed type
                // the input has, Integer, Long or Double alike.
                if (value.getValue().byteValue() == number.byteValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue8 value : (ArrayList<ActiveDLightingCaptureParameter$ActiveDLightingPropertyValue8>) matched) {
            result.add(new ActiveDLightingCaptureParameter8(value));
        }
        return result;
    }

    /**
     * Only the input is narrowed with byteValue; the constant's getValue result is compared as
     * returned, so an input of 258 is tested as 2.
     */
    public static final ArrayList mapAfModeAtLiveView(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue value : AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue.values()) {
                if (value.getValue() == number.byteValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue value : (ArrayList<AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue>) matched) {
            // Each matched constant becomes one AfModeAtLiveViewParameter, so two equal inputs
            // give two wrappers of the same constant.
            result.add(new AfModeAtLiveViewParameter(value));
        }
        return result;
    }

    /**
     * The input is narrowed with shortValue and compared with getValue as returned; for example,
     * 70000 is tested as 4464 (70000 minus 65536).
     */
    public static final ArrayList mapFocusMeteringMode(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue value : FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.values()) {
                if (value.getValue() == number.shortValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            // The first input that matches no constant ends the call here, and later inputs are
            // never examined.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue value : (ArrayList<FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue>) matched) {
            result.add(new FocusMeteringModeParameter(value));
        }
        return result;
    }

    /**
     * 32-bit variant comparing intValue on both sides; a Long of 4294967297 narrows to 1, and a
     * Double of 3.9 truncates to 3.
     */
    public static final ArrayList mapIsoAutoHighLimit32(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue32 value : ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue32.values()) {
                if (value.getValue().intValue() == number.intValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue32 value : (ArrayList<ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue32>) matched) {
            // Wraps each matched constant in ISOAutoHighLimitValue32, keeping input order.
            result.add(new ISOAutoHighLimitValue32(value));
        }
        return result;
    }

    /**
     * Byte variant: with byteValue on both sides, inputs 5 and 261 select the same constant (261
     * minus 256 is 5).
     */
    public static final ArrayList mapIsoAutoHighLimit8(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue8 value : ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue8.values()) {
                if (value.getValue().byteValue() == number.byteValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            // The same exception is thrown whether the unmatched value is the first element or the
            // last.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue8 value : (ArrayList<ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue8>) matched) {
            result.add(new ISOAutoHighLimitValue8(value));
        }
        return result;
    }

    /**
     * Compares intValue on both sides; if two constants share an int value, the one declared first
     * wins because the inner loop stops at the first hit.
     */
    public static final ArrayList mapIsoAutoShutterTime32(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue32 value : ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue32.values()) {
                if (value.getValue().intValue() == number.intValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue32 value : (ArrayList<ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue32>) matched) {
            // One SelectableISOAutoShutterTimeDeviceParameter32 is created per matched constant.
            result.add(new SelectableISOAutoShutterTimeDeviceParameter32(value));
        }
        return result;
    }

    /**
     * Byte variant: inputs of 255 and -1 both narrow to -1 and therefore select the same constant.
     */
    public static final ArrayList mapIsoAutoShutterTime8(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue8 value : ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue8.values()) {
                if (value.getValue().byteValue() == number.byteValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            // Ends the call on the first input with no byte-equal constant.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue8 value : (ArrayList<ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue8>) matched) {
            result.add(new SelectableISOAutoShutterTimeDeviceParameter8(value));
        }
        return result;
    }

    /**
     * shortValue on both sides: an input of 32768 narrows to -32768 before the comparison.
     */
    public static final ArrayList mapNoiseReductionHiIso16(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16 value : NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16.values()) {
                if (value.getValue().shortValue() == number.shortValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16 value : (ArrayList<NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16>) matched) {
            // Matches are wrapped in NoiseReductionHiIsoParameter16, in input order.
            result.add(new NoiseReductionHiIsoParameter16(value));
        }
        return result;
    }

    /**
     * byteValue on both sides: an input of 128 narrows to -128.
     */
    public static final ArrayList mapNoiseReductionHiIso8(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8 value : NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8.values()) {
                if (value.getValue().byteValue() == number.byteValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8 value : (ArrayList<NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8>) matched) {
            // Wrapped in NoiseReductionHiIsoValue8, unlike the NoiseReductionHiIsoParameter16 that
            // the 16-bit variant uses.
            result.add(new NoiseReductionHiIsoValue8(value));
        }
        return result;
    }

    /**
     * Same shape as mapFocusMeteringMode: the input is narrowed with shortValue and compared with
     * getValue as returned, here against the still-focus enum.
     */
    public static final ArrayList mapStillFocusMeteringMode(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue value : StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.values()) {
                if (value.getValue() == number.shortValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue value : (ArrayList<StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue>) matched) {
            // Each match becomes one StillFocusMeteringModeParameter.
            result.add(new StillFocusMeteringModeParameter(value));
        }
        return result;
    }

    /**
     * Only the input is narrowed with byteValue; for example, 256 is tested as 0.
     */
    public static final ArrayList mapStillFocusMode(List list) {
        ArrayList matched = ParameterChecks.checkNotNullAndCreateList(list, "<this>");
        outer:
        for (Number number : (List<Number>) list) {
            for (StillFocusModeDeviceParameter$StillFocusModePropertyValue value : StillFocusModeDeviceParameter$StillFocusModePropertyValue.values()) {
                if (value.getValue() == number.byteValue()) {
                    matched.add(value);
                    continue outer;
                }
            }
            // Like the other mappers, the call ends on the first unmatched input.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ArrayList result = new ArrayList(CollectionSizes.sizeOrDefault(matched));
        for (StillFocusModeDeviceParameter$StillFocusModePropertyValue value : (ArrayList<StillFocusModeDeviceParameter$StillFocusModePropertyValue>) matched) {
            result.add(new StillFocusModeParameter(value));
        }
        return result;
    }
}
