/*
 * Clamps a Double or Float into a closed range and builds stepped or end-exclusive integer spans
 * from companion functions exposed to Java as statics. The clamping and stepping helpers check
 * their bounds first and throw IllegalArgumentException on an empty range or a non-positive step.
 */
package app.ranges

import util.cache.FileCacheHelper

open class RangeUtils protected constructor() : FileCacheHelper(0) {
    companion object {
        @JvmStatic
        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            // A NaN bound fails this comparison, so the check is skipped; a NaN value fails both
            // branch tests below and is returned unchanged.
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.".toString())
            }
            return when {
                // Example: coerceInDouble(5.0, 0.0, 3.0) returns 3.0, and coerceInDouble(-1.0,
                // 0.0, 3.0) returns 0.0.
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        @JvmStatic
        fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.".toString())
            }
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        @JvmStatic
        fun withStep(progression: IntSpan, step: Int): IntProgressionWithStep {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.".toString())
            }
            // The step's sign follows the direction of the given progression: a descending span
            // with step 2 gets -2, while first and last are kept as they are.
            return IntProgressionWithStep(progression.first, progression.last, if (progression.step > 0) step else -step)
        }

        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntSpan {
            // Subtracting 1 from Int.MIN_VALUE would wrap around to Int.MAX_VALUE, so that end
            // yields EMPTY instead; rangeUntil(2, 5) gives IntSpan(2, 4, 1).
            if (endExclusive <= Int.MIN_VALUE) return IntSpan.EMPTY
            return IntSpan(start, endExclusive - 1, 1)
        }
    }
}
