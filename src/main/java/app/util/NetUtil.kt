package app.util

import a4.p_2
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import h4.n_2
import java.net.IDN
import java.net.InetAddress
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import k4.z_2
import p.ActiveDLightingSetting16
import p.ActiveDLightingSetting8
import p4.t_2
import w0.w_2
import w0.x_2
import x2.i_2
import x2.j_2
import x4.b_2
import x4.c_2

/**
 * Shared helpers. An instance also serves as a factory for an empty collection chosen by [type].
 */
class NetUtil(@JvmField val type: Int) : j_2<Any> {

    /** Creates the empty collection selected by [type]. */
    override fun a(): Any = when (type) {
        // Codes outside 11..18 get an i_2. The sorted kinds need mutually comparable elements, and
        // ConcurrentHashMap rejects null keys and values.
        11 -> TreeSet<Any?>()
        12 -> LinkedHashSet<Any?>()
        13 -> ArrayDeque<Any?>()
        14 -> ArrayList<Any?>()
        15 -> ConcurrentSkipListMap<Any?, Any?>()
        16 -> ConcurrentHashMap<Any?, Any?>()
        17 -> TreeMap<Any?, Any?>()
        18 -> LinkedHashMap<Any?, Any?>()
        else -> i_2<Any?, Any?>()
    }

    companion object {

        /**
         * This is the piecewise sRGB transfer curve. 2.4000000953674316 is 2.4f widened to double.
         */
        @JvmStatic
        fun srgbToLinear(value: Float): Float =
            if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()

        /**
         * These constants are the float values of 1/2.4, 1.055 and 0.055 widened to double.
         */
        @JvmStatic
        fun linearToSrgb(value: Float): Float =
            if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()

        /** Inserts a [key] [value] pair at the specified [index], shifting up the following pairs */
        @JvmStatic
        fun Array<Any?>.insertTwo(index: Int, key: Any?, value: Any?): Array<Any?> = arrayOfNulls<Any?>(size + 2).also {
            // The result is two longer and index may be 0..size. For [k0, v0] and index 0 the
            // result is [key, value, k0, v0].
            System.arraycopy(this, 0, it, 0, index) // Copy elements before the specified index

            it[index] = key // Insert key at the specified index

            it[index + 1] = value // Insert value at the specified index

            System.arraycopy(this, index, it, index + 2, size - index) // Copy elements after the specified index
        }

        /** Logs [message] for [task] running on [queue]. */
        @JvmStatic
        fun log(task: x4.a_2, queue: b_2, message: String) {
            // "%-22s" left-justifies and pads the message to 22 characters so the task text lines
            // up.
            c_2.i.fine(queue.b + " " + String.format("%-22s", message) + ": " + task.a)
        }

        /** Returns the index of the lowest set bit of [x], or -1 if no bit is set. */
        @JvmStatic
        fun trailingZeroBits(x: Long): Int {
            // Each step tests the low 32, 16, 8 and then 4 bits and shifts them away when they are
            // zero. For 0x100 only the 8-bit step fires, giving 8.
            var num = x
            var n: Int
            if ((num and 0xffffffffL) == 0L) {
                n = 32
                num = num shr 32
            } else {
                n = 0
            }
            if ((num and 0xffffL) == 0L) {
                n += 16
                num = num shr 16
            }
            if ((num and 0xffL) == 0L) {
                n += 8
                num = num shr 8
            }
            if ((num and 0xfL) == 0L) {
                n += 4
                num = num shr 4
            }
            // Only a zero input reaches this point with its four low bits clear, after 60 bits
            // were shifted away, so it returns -1.
            if ((num and 1L) == 0L) {
                n = when {
                    (num and 2L) != 0L -> n + 1
                    (num and 4L) != 0L -> n + 2
                    (num and 8L) != 0L -> n + 3
                    else -> -1
                }
            }
            return n
        }

        /** Removes a [key] [value] pair at the specified [index], shifting down the following pairs */
        @JvmStatic
        fun Array<Any?>.removeTwo(index: Int): Array<Any?> = arrayOfNulls<Any?>(size - 2).also {
            // index must leave a whole pair to remove, so it ranges over 0..size-2.
            System.arraycopy(this, 0, it, 0, index) // Copy elements before the specified index

            System.arraycopy(this, index + 2, it, index, size - index - 2) // Copy elements after the removed pair
        }

        /** Removes an element at the specified [index], shifting down the following elements */
        @JvmStatic
        fun Array<Any?>.removeAt(index: Int): Array<Any?> = arrayOfNulls<Any?>(size - 1).also {
            // index must be 0..size-1.
            System.arraycopy(this, 0, it, 0, index) // Copy elements before the specified index

            System.arraycopy(this, index + 1, it, index, size - index - 1) // Copy elements after the removed one
        }

        /** Returns the index of [value] in the sorted [array], or -(insertion point + 1) if absent. */
        @JvmStatic
        fun binarySearch(value: Int, array: IntArray): Int {
            var high = array.size - 1
            var low = 0
            while (low <= high) {
                // ushr keeps the midpoint correct even when low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (value > midValue) {
                    low = mid + 1
                    continue
                }
                if (value >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            // For [1, 3, 5], searching for 4 ends with low at 2 and returns -3.
            return -(low + 1)
        }

        /** Shifts [bits] into the three-bit slot selected by [slot]. */
        @JvmStatic
        fun bitsForSlot(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Decodes an IPv6 address, optionally ending in an IPv4 suffix, from [input] between [pos] and [limit].
         * Returns null if the text is not a valid address.
         */
        @JvmStatic
        fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
            val address = ByteArray(16)
            var index = pos
            var byteCount = 0
            var compressAt = -1
            var groupStart = -1
            parse@ while (index < limit) {
                // Any text left after 16 bytes are filled makes the address invalid.
                if (byteCount == 16) return null
                val afterDoubleColon = index + 2
                if (afterDoubleColon <= limit && input.startsWith("::", index)) {
                    // "::" may appear only once
                    if (compressAt != -1) return null
                    // The "::" claims one zero group at once, so eight groups plus "::" overrun
                    // the 16-byte check and are rejected.
                    byteCount += 2
                    compressAt = byteCount
                    if (afterDoubleColon == limit) break
                    groupStart = afterDoubleColon
                } else {
                    // Every group after the first must follow a colon. A dot instead means the
                    // previous group began an IPv4 address.
                    if (byteCount != 0) {
                        if (!input.startsWith(":", index)) {
                            if (input.startsWith(".", index)) {
                                // Re-read the last group as the start of an embedded IPv4 address
                                val outStart = byteCount - 2
                                var out = outStart
                                var p = groupStart
                                while (p < limit) {
                                    if (out == 16) return null
                                    if (out != outStart) {
                                        if (input[p] != '.') return null
                                        p++
                                    }
                                    var octet = 0
                                    var q = p
                                    while (q < limit) {
                                        val c = input[q]
                                        if (c < '0' || c > '9') break
                                        // Leading zeros are not allowed
                                        if (octet == 0 && p != q) return null
                                        octet = octet * 10 + (c - '0')
                                        if (octet > 255) return null
                                        q++
                                    }
                                    if (q - p == 0) return null
                                    address[out] = octet.toByte()
                                    out++
                                    p = q
                                }
                                if (out == byteCount + 2) {
                                    byteCount += 2
                                    break@parse
                                }
                            }
                            return null
                        }
                        index++
                    }
                    groupStart = index
                }
                index = groupStart
                var value = 0
                while (index < limit) {
                    val digit = v4.b_2.q(input[index])
                    if (digit == -1) break
                    value = (value shl 4) + digit
                    index++
                }
                val groupLength = index - groupStart
                // A group needs one to four hex digits, so its value fits in 16 bits. A character
                // mapped to -1 ends the group.
                if (groupLength == 0 || groupLength > 4) return null
                address[byteCount] = (value ushr 8 and 0xff).toByte()
                address[byteCount + 1] = (value and 0xff).toByte()
                byteCount += 2
            }
            if (byteCount != 16) {
                if (compressAt == -1) return null
                val tail = byteCount - compressAt
                // This expands "::": the groups parsed after it move to the end and the gap is
                // zeroed. For "1::2", byteCount is 6 and compressAt 4, so bytes 4..5 move to
                // 14..15 and bytes 4..13 become zero.
                System.arraycopy(address, compressAt, address, 16 - tail, tail)
                Arrays.fill(address, compressAt, 16 - byteCount + compressAt, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        @JvmName("interpolateColor")
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors return unchanged, skipping the float round trip.
            if (startColor == endColor) return startColor

            // Decompose start color
            val startA = (startColor shr 24 and 0xff) / PIXEL_DEPTH
            // Color channels blend in linear light but alpha blends as stored. Halfway from black
            // to white gives about 188 per channel, not 128.
            val startR = srgbToLinear((startColor shr 16 and 0xff) / PIXEL_DEPTH)
            val startG = srgbToLinear((startColor shr 8 and 0xff) / PIXEL_DEPTH)
            val startB = srgbToLinear((startColor and 0xff) / PIXEL_DEPTH)

            // Decompose end color
            val endA = (endColor shr 24 and 0xff) / PIXEL_DEPTH
            val endR = srgbToLinear((endColor shr 16 and 0xff) / PIXEL_DEPTH)
            val endG = srgbToLinear((endColor shr 8 and 0xff) / PIXEL_DEPTH)
            val endB = srgbToLinear((endColor and 0xff) / PIXEL_DEPTH)

            // Calculate interpolated color
            val interpolatedA = startA + fraction * (endA - startA)
            val interpolatedR = startR + fraction * (endR - startR)
            val interpolatedG = startG + fraction * (endG - startG)
            val interpolatedB = startB + fraction * (endB - startB)

            // Convert each channel back to sRGB and then scale to 8-bit color
            val srgbR = linearToSrgb(interpolatedR) * PIXEL_DEPTH
            val srgbG = linearToSrgb(interpolatedG) * PIXEL_DEPTH
            val srgbB = linearToSrgb(interpolatedB) * PIXEL_DEPTH

            // Combine the color channels into a single integer
            val a = Math.round(interpolatedA * PIXEL_DEPTH) shl 24
            val r = Math.round(srgbR) shl 16
            val g = Math.round(srgbG) shl 8
            val b = Math.round(srgbB)
            return a or r or g or b
        }

        private const val PIXEL_DEPTH: Float = 255f

        /**
         * This throws IllegalStateException when no element of the sequence passes the filter.
         */
        @JvmStatic
        fun findNavControllerForView(view: View): w0.j_2 =
            generateSequence(view, w0.k_2.g).map(w0.k_2.h).filter(n_2.c).firstOrNull()
                ?: throw IllegalStateException("View $view does not have a NavController set")

        /**
         * Finds a [w0.j_2] given a local [Fragment].
         *
         * This walks up the fragment's parents, returning the controller of the first [NavHostFragment]
         * found either as the fragment itself or as its parent manager's primary navigation fragment.
         * Otherwise it uses the controller set on the fragment's view, or on its dialog's decor view.
         *
         * @throws IllegalStateException if no view to look the controller up on is available.
         */
        @JvmStatic
        fun findNavControllerForFragment(fragment: Fragment): w0.j_2 {

            // Walk up the fragment hierarchy looking for a NavHostFragment
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.X as w0.j_2
                }
                val primaryNavigationFragment = current.n().x
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.X as w0.j_2
                }
                current = current.v
            }

            // Fallback to using a ViewNavController directly
            val view = fragment.view ?: (fragment as? DialogFragment)?.dialog?.window?.decorView
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")

            // Any IllegalStateException from the view lookup propagates to the caller.
            return findNavControllerForView(view)
        }

        @JvmStatic
        fun Long.formatDuration(): String = when {
            // The input is nanoseconds. Adding or subtracting half a unit before integer division
            // rounds half away from zero, so 1_500_000 gives "2 ms". Thresholds sit at 999.5 units
            // so a value that would round to 1000 moves to the next unit. Seconds carry a trailing
            // space to match the width of "ms" and "µs".
            this <= -999500000 -> "${(this - 500000000) / 1000000000} s " // -1s     .. -999.5ms
            this <= -999500 -> "${(this - 500000) / 1000000} ms" // -999.5ms .. -999.5us
            this <= 0 -> "${(this - 500) / 1000} \u00B5s" // -999.5us .. -0.001us
            this < 999500 -> "${(this + 500) / 1000} \u00B5s" // 0us      .. 999.499us
            this < 999500000 -> "${(this + 500000) / 1000000} ms" // 999.5us  .. 999.4995ms
            else -> "${(this + 500000000) / 1000000000} s " // 999.5ms  ..
        }.let {
            // The text is right-aligned in six characters.
            String.format("%6s", it)
        }

        /** Returns the five bits of [bits] starting at bit [shift]. */
        @JvmStatic
        fun extractFiveBits(
            bits: Int,
            shift: Int
        ): Int = (bits shr shift) and 0x1f

        /**
         * Both null and "" give false.
         */
        @JvmStatic
        fun isNonEmpty(bytesSelection: String?) = bytesSelection != null && bytesSelection != "" && bytesSelection.length > 0

        /** Builds a [w_2] from a lambda that configures an [x_2]. */
        @JvmStatic
        fun buildNavOptions(optionsBuilder: x_2.() -> Unit): w_2 {
            return x_2().apply { optionsBuilder.invoke(this) }.run {
                w_2(
                    b,
                    false,
                    c,
                    false,
                    d,
                    a.a,
                    a.b,
                    -1,
                    -1
                )
            }
        }

        /** True if a request with this [method] may have a request body. */
        @JvmStatic
        fun permitsRequestBody(method: String) = when (method) {
            "GET" -> false
            "HEAD" -> false
            else -> true
        }

        /**
         * Returns `true` if [target] is null or both arguments are [ActiveDLightingSetting8].
         */
        @JvmStatic
        fun isSameTarget(target: ActiveDLightingSetting16?, other: ActiveDLightingSetting16?) = when {
            target == null -> true
            target !is ActiveDLightingSetting8 || other !is ActiveDLightingSetting8 -> false
            else -> true
        }

        /** Runs [block] without dispatching and returns its result, or [S3.a_2.COROUTINE_SUSPENDED]. */
        @JvmStatic
        fun runUndispatched(coroutine: t_2, receiver: t_2, block: p_2<Any?, Any?, Any?>): Any? {
            // A throw from block is caught and passed on as a k4.m_2 result. It reaches
            // coroutine.O like any value and is rethrown only when O hands it back.
            val result = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                k4.m_2(e, false)
            }
            // A suspended block returns before O is called, so the coroutine is not completed yet.
            if (result === S3.a_2.COROUTINE_SUSPENDED) return S3.a_2.COROUTINE_SUSPENDED
            val state = coroutine.O(result)
            if (state === z_2.e) return S3.a_2.COROUTINE_SUSPENDED
            if (state is k4.m_2) throw state.a
            return z_2.i(state)
        }

        @JvmStatic
        fun canonicalizeHost(host: String): String? {
            // A colon marks an IPv6 literal, with or without surrounding brackets.
            val percentDecoded = if (":" in host) {
                val inetAddress = when {
                    host.startsWith("[") && host.endsWith("]") -> decodeIpv6(
                        1, host.length - 1, host
                    )
                    else -> decodeIpv6(0, host.length, host)
                } ?: return null
                val address = inetAddress.address
                if (address.size == 16) {
                    // Find the longest run of at least two zero groups to write as "::"
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address.size) {
                        val runStart = i
                        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val runLength = i - runStart
                        // A run needs at least four bytes, meaning two zero groups. The strict ">"
                        // keeps the leftmost of equally long runs.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart
                            longestRunLength = runLength
                        }
                        // This steps past the nonzero group that ended the run, or past the end.
                        i += 2
                    }
                    val result = G4.e_2()
                    i = 0
                    while (i < address.size) {
                        // This colon plus the separator written before the next group make "::". A
                        // run reaching the end gets its second colon here, so all zeros give "::".
                        if (i == longestRunOffset) {
                            result.Z(':'.code)
                            i += longestRunLength
                            if (i == 16) result.Z(':'.code)
                        } else {
                            if (i > 0) result.Z(':'.code)
                            val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                            result.b0(group.toLong())
                            i += 2
                        }
                    }
                    return result.L()
                }
                // InetAddress.getByAddress returns a 4-byte address for IPv4-mapped input, so that
                // case is written in dotted form.
                if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.

                throw AssertionError("Invalid IPv6 address: '$host'")
            } else {
                try {
                    // Locale.US keeps lowercasing free of locale rules such as the Turkish dotless
                    // i. IDN.toASCII throws IllegalArgumentException on an invalid label, which
                    // becomes null.
                    IDN.toASCII(host).lowercase(Locale.US)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            if (percentDecoded == null || percentDecoded.isEmpty()) return null

            // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
            val length = percentDecoded.length
            for (i in 0 until length) {
                val c = percentDecoded[i]
                // This rejects control characters, non-ASCII characters and characters that
                // delimit parts of a URL.
                if (c.code <= 0x1f || c.code >= 0x7f || " #%/:?@[\\]".indexOf(c) != -1) return null
            }
            return percentDecoded
        }

        /** Returns the wrapper class for a primitive [type], or [type] itself otherwise. */
        @JvmStatic
        fun wrap(type: Class<*>): Class<*> = when (type) {
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Char::class.javaPrimitiveType -> Char::class.javaObjectType
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Short::class.javaPrimitiveType -> Short::class.javaObjectType
            // Void.TYPE, the primitive void, maps to the Void class. Non-primitive types are
            // returned unchanged.
            Void.TYPE -> Void::class.java
            else -> type
        }
    }
}
