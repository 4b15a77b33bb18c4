/*
 * Implements a file-backed cache with an expiry check, plus unrelated static helpers. saveCache
 * writes an entry's byte stream to a path built from the app cache directory, a fixed base folder,
 * the cache name and a transformed key, then writes a JSON metadata file beside it. loadCache
 * needs both the data file and readable metadata and drops entries whose "expiryInMillis" has
 * passed. deleteCache removes the data file and then its metadata. The two callback methods change
 * behaviour with the variant given at construction, and the companion holds stateless helpers for
 * views, coroutines, durations, strings, JSON and ranges, plus one mutable counter.
 */
package util.cache

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import util.cache.m_2
import util.cache.n_2
import com.adobe.marketing.mobile.Event
import com.google.android.material.appbar.MaterialToolbar
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import k0.u_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Stores cache entries as files under the app cache directory, addressed by cache name and
 * cache key, each with a metadata file beside it. Also holds callback hooks and assorted
 * static helpers.
 */
open class FileCacheHelper(@JvmField val variant: Int) : V4.c_2<Any?, Any?>, V4.b_2<Any?> {

    /**
     * Casts the argument to Throwable, so any other type throws ClassCastException, then calls b()
     * on m_2.f and only reads the result's class.
     */
    override fun call_2(o: Any?) {
        val error = o as Throwable
        m_2.f.b().javaClass
    }

    /**
     * Dispatches on variant: 0 calls a() and returns the Throwable, 2 returns the T4.e_2 event,
     * and 3 returns the action after making sure a hook is installed. Every other value, for
     * example 1, takes the else branch, calls c() and returns the Throwable. In every branch a
     * wrong argument type throws ClassCastException.
     */
    override fun call(o: Any?): Any? {
        return when (variant) {
            0 -> {
                val error = o as Throwable
                m_2.f.a().javaClass
                error
            }
            2 -> {
                val event = o as T4.e_2
                m_2.f.c().javaClass
                event
            }
            3 -> {
                val action = o as V4.a_2
                // The hook reference is static state, shared by every instance and thread.
                val schedulersHook: AtomicReference<n_2> = m_2.f.e
                if (schedulersHook.get() == null) {
                    // An n_2 supplied by m_2.d is preferred, and the fallback n_2.a is used only
                    // when that lookup returns null.
                    val configured: Any? = m_2.d(n_2::class.java, m_2.f())
                    // Install the hook unless another thread already did
                    if (configured == null) {
                        val defaultHook = n_2.a
                        // The empty loop ends as soon as this thread's compareAndSet succeeds or
                        // another thread's value shows up. The first hook stored wins, and the
                        // losing candidate is dropped.
                        while (!schedulersHook.compareAndSet(null, defaultHook) && schedulersHook.get() == null) {
                        }
                    } else {
                        val hook = configured as n_2
                        while (!schedulersHook.compareAndSet(null, hook) && schedulersHook.get() == null) {
                        }
                    }
                }
                // At this point the reference is non-null, because this thread or a racing one
                // filled it.
                schedulersHook.get().javaClass
                action
            }
            else -> {
                val error = o as Throwable
                m_2.f.c().javaClass
                error
            }
        }
    }

    /**
     * Writes the data file, then the metadata file, and returns true only when both writes
     * succeed. On metadata failure the data file is deleted again, so a saved entry always has its
     * metadata beside it.
     */
    fun saveCache(cacheName: String?, cacheKey: String?, cacheResult: B1.j_2): Boolean {
        val nameIsEmpty = i1.e_2.d(cacheName)
        var cacheDir: File? = null
        if (!nameIsEmpty) {
            // The bucket is resolved only when i1.e_2.d(cacheName) is false. Otherwise cacheDir
            // stays null and the method fails below.
            val appCacheDir: File? = b1.u_2.a_2.a.a.a()
            if (appCacheDir != null && appCacheDir.isDirectory && appCacheDir.canWrite()) {
                // The bucket is appCacheDir/<base folder>/<cacheName>. For example, the name
                // "images" gives a directory named images inside the base folder.
                val bucket = File(appCacheDir, CACHE_BASE_DIR_NAME + File.separator + cacheName)
                // An existing bucket is reused. mkdirs runs only when it is missing, and its
                // failure leaves cacheDir null.
                if (!bucket.exists() && !bucket.mkdirs()) {
                    b1.m_2.a("Services", CACHE_FILE_MANAGER_TAG, CACHE_FILE_CREATION_FAILED_ERROR)
                } else {
                    cacheDir = bucket
                }
            } else {
                b1.m_2.a("Services", CACHE_FILE_MANAGER_TAG, CACHE_DIR_NOT_WRITABLE_ERROR)
            }
        }
        // Reached for a rejected name, an absent or unwritable app cache directory, or a failed
        // mkdirs.
        if (cacheDir == null) {
            b1.m_2.a("Services", FILE_CACHE_SERVICE_TAG, CACHE_DIR_CREATION_FAILED_ERROR)
            return false
        }

        // The key is checked only after the bucket exists, so a call with an empty key can still
        // create the directory before returning false.
        if (!areNonEmpty(cacheName, cacheKey)) {
            return false
        }

        // The path is rebuilt from the app cache directory rather than from cacheDir. The same
        // string is stored in the metadata under "pathToFile".
        val path: String? = getCacheFilePath(cacheName, cacheKey)
        if (path == null) {
            b1.m_2.a(
                "Services",
                CACHE_FILE_MANAGER_TAG,
                CACHE_ENTRY_PATH_NULL_ERROR,
                cacheName,
                cacheKey
            )
            return false
        }
        val f: File = File(path)

        // The entry's b must be a ByteArrayInputStream, or the cast throws. A false result from
        // the write logs and aborts before any metadata is written.
        if (!V0.c_2.i(
                f,
                cacheResult.b as ByteArrayInputStream
            )
        ) {
            b1.m_2.a(
                "Services",
                CACHE_FILE_MANAGER_TAG,
                CACHE_FILE_SAVE_FAILED_ERROR,
                cacheName,
                cacheKey
            )
            return false
        }
        val metaPath: String? = getMetadataFilePath(cacheName, cacheKey)
        var metaSaved = false
        // When i1.e_2.d rejects the metadata path, metaSaved stays false and the data file is
        // removed below.
        if (!i1.e_2.d(metaPath)) {
            val metaData: HashMap<String, Any?> = HashMap()

            // "pathToFile" goes in first, so an extra with the same key from cacheResult.c
            // replaces it when putAll runs.
            metaData[CACHE_PATH_KEY] = path
            val metadataExtras = cacheResult.c as HashMap<String, Any?>?
            if (metadataExtras != null) {
                metaData.putAll(metadataExtras)
            }

            try {
                // The map becomes one JSON object written as UTF-8 text. Extras such as
                // {"expiryInMillis": "5000"} end up as top-level fields that loadCache can read
                // back.
                val json = JSONObject(metaData as Map<*, *>)
                val metaStream =
                    ByteArrayInputStream(json.toString().toByteArray(StandardCharsets.UTF_8))
                metaSaved = V0.c_2.i(
                    File(metaPath),
                    metaStream
                )
            } catch (metaException: Exception) {
                b1.m_2.a(
                    "Services",
                    CACHE_FILE_MANAGER_TAG,
                    META_CREATION_FAILED_ERROR,
                    metaException
                )
                metaSaved = false
            }
        }

        if (metaSaved) {
            return true
        }

        // Shared failure path for a rejected metadata path, a thrown exception and a write that
        // returned false.
        b1.m_2.a(
            "Services", CACHE_FILE_MANAGER_TAG, META_SAVE_FAILED_ERROR, cacheName, cacheKey
        )

        // Cleanup partially saved cache for corrupted metadata
        V0.c_2.b(f)

        return false
    }

    /**
     * Returns null when the data file is missing, the metadata can't be read, or the entry has
     * expired. The last two cases also delete the entry.
     */
    fun loadCache(cacheName: String?, cacheKey: String?): B1.j_2? {
        // Load cache file
        val path: String? = getCacheFilePath(cacheName, cacheKey)
        var cacheFile: File? = path?.let { File(it) }

        // A missing data file returns null without logging and without touching any stale
        // metadata.
        if (cacheFile == null || !cacheFile.exists()) {
            return null
        }

        // Load cached metadata
        val metadata = getMetadata(cacheName, cacheKey)

        // Unreadable metadata makes the whole entry unusable, so both files are removed.
        if (metadata == null) {
            b1.m_2
                .a("Services", FILE_CACHE_SERVICE_TAG, META_NOT_FOUND_ERROR)
            deleteCache(cacheName, cacheKey)
            return null
        }

        // Verify timeout
        val expiryInMillisString = metadata[CACHE_EXPIRY_KEY] as String?
        val cacheExpiry: C.b_2 = try {
            // With no expiry stored, the date is null and the entry never expires.
            if (expiryInMillisString == null) {
                C.b_2(null, 24)
            } else {
                // The string is taken as epoch milliseconds. For example, "5000" becomes
                // Date(5000).
                C.b_2(Date(expiryInMillisString.toLong()), 24)
            }
        } catch (e: NumberFormatException) {
            b1.m_2.a("Services", FILE_CACHE_SERVICE_TAG, EXPIRY_PARSE_FAILED_ERROR)
            // A value that isn't numeric becomes Date(0), which is always in the past, so the
            // entry is treated as expired and deleted.
            C.b_2(Date(0L), 24)
        }
        // The check uses >=, so an entry whose expiry equals the current millisecond already
        // counts as expired.
        val expiry = cacheExpiry.b as Date?
        if (expiry != null && System.currentTimeMillis() >= expiry.time) {
            b1.m_2
                .a("Services", FILE_CACHE_SERVICE_TAG, CACHE_ENTRY_EXPIRED_ERROR)
            deleteCache(cacheName, cacheKey)
            return null
        }
        // The metadata handed back holds only strings, as getMetadata produces them.
        return B1.j_2(19, cacheFile, metadata)
    }

    /**
     * Returns null for a rejected name or key, a null metadata path, an unreadable file or invalid
     * JSON. Otherwise it returns a map of every top-level JSON key.
     */
    private fun getMetadata(cacheName: String?, cacheKey: String?): HashMap<String, Any?>? {
        var metaData: HashMap<String, Any?>? = null

        if (areNonEmpty(cacheName, cacheKey)) {
            val cacheMetaFilePath: String? = getMetadataFilePath(cacheName, cacheKey)
            if (cacheMetaFilePath == null) {
                b1.m_2.a(
                    "Services",
                    CACHE_FILE_MANAGER_TAG,
                    METADATA_FILE_PATH_NULL_ERROR,
                    cacheName,
                    cacheKey
                )
            } else {
                val cacheMetaFile = File(cacheMetaFilePath)
                // A null result from the read is logged as missing metadata and leaves the method
                // returning null.
                val stringMeta: String? = V0.c_2.h(cacheMetaFile)

                if (stringMeta == null) {
                    b1.m_2.a(
                        "Services",
                        CACHE_FILE_MANAGER_TAG,
                        METADATA_STORED_FILE_PATH_NULL_ERROR,
                        cacheName,
                        cacheKey
                    )
                } else {
                    try {
                        // The map is created before parsing, and the catch below resets it to null
                        // so a half-filled map is never returned.
                        metaData = HashMap()
                        val json =
                            JSONObject(JSONTokener(stringMeta))
                        val keys: Iterator<*> = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next() as String
                            // optString turns every value into text: numbers become their digits
                            // and nested objects their JSON text. That is why loadCache can cast
                            // the expiry to String.
                            metaData[key] = json.optString(key)
                        }
                    } catch (metaException: JSONException) {
                        b1.m_2.a(
                            "Services",
                            CACHE_FILE_MANAGER_TAG,
                            META_CREATION_FAILED_WITH_NAME_ERROR,
                            cacheName,
                            cacheKey,
                            metaException.message
                        )
                        metaData = null
                    }
                }
            }
        }
        return metaData
    }

    /**
     * Deletes the cache file and the associated metadata file for the given `cacheName` and
     * `cacheKey`.
     *
     * @param cacheName the name of the cache file to delete
     * @param cacheKey  the key of the cache file to delete
     */
    fun deleteCache(cacheName: String?, cacheKey: String?) {
        // Nothing is deleted for a rejected name or key, and no log is written.
        if (!areNonEmpty(cacheName, cacheKey)) {
            return
        }
        val cachePath: String? = getCacheFilePath(cacheName, cacheKey)
        val cacheFile: File? = cachePath?.let { File(it) }

        // Without a data file the method returns early, so a metadata file that exists on its own
        // is left in place.
        if (cacheFile == null || !cacheFile.exists()) {
            b1.m_2.a("Services", CACHE_FILE_MANAGER_TAG, CACHE_DELETE_ERROR)
            return
        }

        // The metadata file is attempted only after the data file is gone, so a failed data delete
        // keeps the entry whole.
        val isCacheDeleted: Boolean =
            V0.c_2.b(cacheFile)
        if (!isCacheDeleted) {
            b1.m_2.a(
                "Services",
                CACHE_FILE_MANAGER_TAG,
                CACHE_FILE_DELETE_FAILED_ERROR,
                cacheName,
                cacheKey
            )
            return
        }

        // delete metadata file
        val metaCachePath: String? = getMetadataFilePath(cacheName, cacheKey)
        if (metaCachePath != null) {
            b1.m_2
                .a(
                    "Services",
                    CACHE_FILE_MANAGER_TAG,
                    CACHE_METADATA_FILE_DELETE_FAILED_ERROR,
                    cacheName,
                    cacheKey
                )
            // The result of deleting the metadata file is not checked.
            V0.c_2.b(File(metaCachePath))
        }
    }

    /**
     * The base implementation always throws NullPointerException, so only an override can supply a
     * corner path.
     */
    open fun getCornerPath(shapePath: m2.l_2, angle: Float, radius: Float) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Mutable static shared across threads and updated by decrementCounter with a plain
         * read-modify-write.
         */
        @JvmField
        var counter: Int = 0

        private const val CACHE_FILE_MANAGER_TAG: String = "CacheFileManager"
        private const val FILE_CACHE_SERVICE_TAG: String = "FileCacheService"
        private const val CACHE_BASE_DIR_NAME: String = "aepsdkcache"
        private const val CACHE_DIR_NOT_WRITABLE_ERROR: String =
            "App cache directory is not writable."
        private const val CACHE_DIR_CREATION_FAILED_ERROR: String =
            "Could not set value for key: [%s] in cache: [%s].Cache creation failed."
        private const val CACHE_FILE_CREATION_FAILED_ERROR: String = "Cannot create cache bucket."
        private const val CACHE_FILE_SAVE_FAILED_ERROR: String =
            "Failed to save cache file for cache name: [%s], cache key [%s]."
        private const val META_CREATION_FAILED_ERROR: String = "Cannot create cache metadata %s"
        private const val META_SAVE_FAILED_ERROR: String =
            "Failed to save metadata forcache name: [%s], cache key [%s]."
        private const val META_NOT_FOUND_ERROR: String =
            "Could not find metadata for key: [%s] in cache: [%s]."
        private const val META_CREATION_FAILED_WITH_NAME_ERROR: String =
            "Cannot create cache metadata forcache name: [%s], cache key: [%s] due to %s"
        private const val EXPIRY_PARSE_FAILED_ERROR: String =
            "Failed to parse expiry from stored metadata. Marking as expired"
        private const val CACHE_ENTRY_EXPIRED_ERROR: String =
            "Cache entry for key: [%s] in cache: [%s] has expired."
        private const val METADATA_FILE_PATH_NULL_ERROR: String =
            "Metadata location forcache name: [%s], cache key [%s] is null."
        private const val METADATA_STORED_FILE_PATH_NULL_ERROR: String =
            "Metadata stored forcache name: [%s], cache key [%s] is null."
        private const val CACHE_ENTRY_PATH_NULL_ERROR: String =
            "Entry location for cache name: [%s], cache key [%s] is null."
        private const val CACHE_DELETE_ERROR: String = "Cannot delete cache file. No file to delete."
        private const val CACHE_FILE_DELETE_FAILED_ERROR: String =
            "Failed to delete cache file for cache name [%s], key: [%s]"
        private const val CACHE_METADATA_FILE_DELETE_FAILED_ERROR: String =
            "Failed to delete cache metadata file for cache name [%s], key: [%s]"
        /**
         * Always written by saveCache with the data file's path.
         */
        private const val CACHE_PATH_KEY: String = "pathToFile"
        /**
         * Read by loadCache as a string of epoch milliseconds. It is present only if the caller's
         * extras supplied it.
         */
        private const val CACHE_EXPIRY_KEY: String = "expiryInMillis"

        /**
         * Acts only when the drawable state's b is non-null and its flag a is true. It sums
         * u_2.b_2.e over every ancestor that is a View and stops at the first parent that isn't.
         * For example, ancestors giving 4 and 2 store 6 in l, and m() runs only when the stored
         * value changes.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: m2.f_2) {
            val overlayProvider: f2.a_2? = drawable.a.b
            if (overlayProvider != null && overlayProvider.a) {
                var parent: ViewParent? = view.parent
                var absoluteElevation = 0.0f
                while (parent is View) {
                    val parentView = parent as View
                    absoluteElevation += u_2.b_2.e(parentView)
                    parent = parentView.parent
                }
                val drawableState: m2.f_2.b_2 = drawable.a
                if (drawableState.l != absoluteElevation) {
                    drawableState.l = absoluteElevation
                    drawable.m()
                }
            }
        }

        /**
         * Creates the coroutine from block, which must be a T3.a_2 or the cast throws, and hands
         * it on with M3.j_2.a. Any Throwable raised while creating or starting it is delivered to
         * completion as M3.g_2.a(e) and then rethrown, so the caller sees the failure too.
         */
        @JvmStatic
        fun startCoroutineCancellable(block: a4.p_2<*, *, *>, receiver: k4.a_2<Any?>, completion: k4.a_2<Any?>) {
            try {
                p4.a_2.f(O0.c_2.B((block as T3.a_2).create(receiver, completion)), M3.j_2.a)
            } catch (e: Throwable) {
                completion.resumeWith(M3.g_2.a(e))
                throw e
            }
        }

        /**
         * Null maps to null; otherwise the value is taken as epoch milliseconds.
         */
        @JvmStatic
        fun toDate(value: Long?): Date? {
            return if (value != null) Date(value) else null
        }

        /** Encodes a duration of five [unit]s. */
        @JvmStatic
        fun durationOfFive(unit: j4.c_2): Long {
            val duration: Long
            // Units that compare at or below SECONDS always fit, and they are stored as
            // nanoseconds shifted left by one, so the low bit is 0. For example, five seconds
            // gives 5000000000 ns and an encoded 10000000000.
            if (unit.compareTo(j4.c_2.SECONDS) <= 0) {
                duration = convertDurationUnit(5, unit, j4.c_2.NANOSECONDS) shl 1
            } else {
                val value = 5L
                val nanoseconds = j4.c_2.NANOSECONDS
                // The largest value representable in this unit comes from converting a fixed
                // nanosecond bound into it.
                var maxInUnit = convertDurationUnit(4611686018426999999L, nanoseconds, unit)
                val minInUnit = -maxInUnit
                // Any long % 1L is 0, so difference is 0 and maxInUnit keeps its converted value.
                if (minInUnit < maxInUnit) {
                    val maxRemainder = maxInUnit % 1L
                    val maxMod = if (maxRemainder < 0L) maxRemainder + 1L else maxRemainder
                    val minRemainder = minInUnit % 1L
                    val difference = (maxMod - (if (minRemainder < 0L) minRemainder + 1L else minRemainder)) % 1L
                    maxInUnit -= if (difference < 0L) difference + 1L else difference
                }
                // When 5 fits the nanosecond range, it uses the same nanosecond encoding with low
                // bit 0.
                if (minInUnit <= value && value <= maxInUnit) {
                    duration = convertDurationUnit(value, unit, nanoseconds) shl 1
                } else {
                    // Otherwise the value is converted to milliseconds, clamped to
                    // ±4611686018427387903 and stored with low bit 1, so the bit tells which unit
                    // the rest holds.
                    val milliseconds = j4.c_2.MILLISECONDS
                    var millis = milliseconds.a.convert(value, unit.a)
                    var bound = -4611686018427387903L
                    if (millis >= -4611686018427387903L) {
                        bound = 4611686018427387903L
                        if (millis > 4611686018427387903L) {
                            millis = bound
                        }
                    } else {
                        millis = bound
                    }
                    duration = (millis shl 1) + 1L
                }
            }
            return duration
        }

        /**
         * Capacity is computed from second.toString(), which is "null" for a null argument,
         * matching what append writes. For example, ("a", null) gives "a:null".
         */
        @JvmStatic
        fun joinWithColon(first: String, second: String?): String {
            val length = second.toString().length
            return StringBuilder(first.length + 1 + length).append(first).append(":").append(second).toString()
        }

        /**
         * Same as joinWithColon with three parts. For example, ("x", "y", null) gives "x:y:null".
         */
        @JvmStatic
        fun joinThreeWithColons(first: String, second: String?, third: String?): String {
            val length = second.toString().length
            val length1 = third.toString().length
            return StringBuilder(first.length + 2 + length + length1).append(first).append(":").append(second)
                .append(":").append(third).toString()
        }

        /**
         * An element goes through transform when one is given. Null or a CharSequence is appended
         * as is, a Char as a single character, and anything else via toString. IOException is
         * declared only because Appendable declares it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: a4.l_2<Any?, *>?) {
            if (transform != null) {
                (builder as Appendable).append(transform.invoke(element) as CharSequence?)
            } else if (element == null || element is CharSequence) {
                (builder as Appendable).append(element as CharSequence?)
            } else if (element is Char) {
                (builder as Appendable).append(element)
            } else {
                (builder as Appendable).append(element.toString())
            }
        }

        /**
         * Both values must be rejected by i1.e_2.d as false. Every path builder and cache
         * operation in this class goes through this check.
         */
        @JvmStatic
        fun areNonEmpty(cacheName: String?, cacheKey: String?): Boolean {
            return !i1.e_2.d(cacheName) && !i1.e_2.d(cacheKey)
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * The lower bound is the literal 2 and the upper bound is the range's b. A radix of 37,
         * for example, throws with the range's text in the message.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            val validRange: f4.a_2 = f4.c_2(2, 36, 1)
            if (2 > radix || radix > validRange.b) {
                throw IllegalArgumentException(
                    StringBuilder("radix ").append(radix).append(" was not in valid range ")
                        .append(f4.c_2(2, 36, 1)).toString()
                )
            }
        }

        /**
         * min is tested before max, so when min > max a small value returns min. For example,
         * clamp(5, 10, 3) returns 10.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Returns null when the event has no e data. Otherwise it passes that data, the key
         * "triggeredconsequence" and a null fallback to i1.b_2.k.
         */
        @JvmStatic
        fun getTriggeredConsequence(event: Event): Map<*, *>? {
            val eventData = event.e ?: return null
            return i1.b_2.k(Any::class.java, eventData, "triggeredconsequence", null)
        }

        /**
         * Argument order matters: the target unit's a converts from the source unit's a.
         */
        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: j4.c_2, targetUnit: j4.c_2): Long {
            return targetUnit.a.convert(value, sourceUnit.a)
        }

        /**
         * Nested objects are converted recursively. Arrays are skipped with a log, and any other
         * value, including the JSON null marker, is stored unchanged. A key whose value throws is
         * logged and skipped, and the rest of the keys are still processed.
         */
        @JvmStatic
        fun jsonToMap(json: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                try {
                    val value = json.get(key)
                    if (value is JSONObject) {
                        map[key] = jsonToMap(value)
                        continue
                    }
                    if (value is JSONArray) {
                        b1.m_2.b("UserProfile", "JSONUtils", "Profile Data doesn't support Array value.")
                        continue
                    }
                    map[key] = value
                } catch (e: Exception) {
                    b1.m_2.b("UserProfile", "JSONUtils", "The value of [%s] is not supported: %s", key, e)
                }
            }
            return map
        }

        /**
         * Only family 1 yields m2.d_2(24); 0 and every other value yield m2.h_2().
         */
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): FileCacheHelper {
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return m2.h_2()
                }
                return m2.d_2(24)
            }
            return m2.h_2()
        }

        /**
         * The lookup receives whatever getTriggeredConsequence returned, including null.
         */
        @JvmStatic
        fun getTriggeredConsequenceDetail(event: Event): Map<*, *>? {
            return i1.b_2.k(Any::class.java, getTriggeredConsequence(event), "detail", null)
        }

        /**
         * The counter never goes below zero: a value of 0 stays 0.
         */
        @JvmStatic
        fun decrementCounter() {
            var value = counter
            if (value > 0) {
                value--
                counter = value
            }
        }

        /**
         * Exact equality short-circuits. With ignoreCase, it compares upper-case forms and then
         * the lower case of those, which also matches characters whose upper-case forms differ but
         * whose lower-case forms agree.
         */
        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        /** Formats the date part of an EXIF date-time with the device's date format. */
        @JvmStatic
        fun formatExifDateTime(exifDateTime: String, context: N2.j_2): String {
            val dateTime = exifDateTime.split(" ").toTypedArray()
            // The input is split on single spaces and needs at least two parts. Parts after the
            // second are dropped from the result.
            if (dateTime.size >= 2) {
                val osFormat: DateFormat = android.text.format.DateFormat.getDateFormat(context)
                val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                val formatted: String
                try {
                    // The first part must be in yyyy/MM/dd form. A parse failure returns the input
                    // unchanged instead of throwing.
                    val date: Date = dateFormat.parse(dateTime[0])
                    formatted = osFormat.format(date)
                } catch (e: ParseException) {
                    return exifDateTime
                }
                return formatted + " " + dateTime[1]
            }
            return exifDateTime
        }

        /**
         * Returns null for a rejected name or key. Otherwise it joins the app cache directory
         * path, the base folder, cacheName and V0.f_2.a(cacheKey) with the platform separator.
         */
        @JvmStatic
        fun getCacheFilePath(cacheName: String?, cacheKey: String?): String? {
            if (!areNonEmpty(cacheName, cacheKey)) {
                return null
            }
            val cachePath = V0.f_2.a(cacheKey)
            val separator = File.separator
            return b1.u_2.a_2.a.a.a().path + separator + CACHE_BASE_DIR_NAME + separator + cacheName +
                separator + cachePath
        }

        /**
         * Passes the attribute id, the view's context and its class's canonical name to j2.b_2.b.
         */
        @JvmStatic
        fun getColor(view: View, colorAttributeResId: Int): Int {
            return j2.b_2.b(colorAttributeResId, view.context, view.javaClass.canonicalName)
        }

        /**
         * The metadata path is the data path plus "_metadata.txt", so it sits in the same bucket
         * directory.
         */
        @JvmStatic
        fun getMetadataFilePath(cacheName: String?, cacheKey: String?): String? {
            if (!areNonEmpty(cacheName, cacheKey)) {
                return null
            }
            return getCacheFilePath(cacheName, cacheKey) + "_metadata.txt"
        }

        /**
         * Searches only direct children and returns the first TextView whose text matches via
         * TextUtils.equals, where two nulls count as equal.
         */
        @JvmStatic
        fun findTextViewWithText(toolbar: MaterialToolbar, text: CharSequence?): TextView? {
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    if (TextUtils.equals(child.text, text)) {
                        return child
                    }
                }
            }
            return null
        }

        /**
         * Lower-casing with an English locale keeps locale-specific case rules from changing the
         * comparison against the two fixed names.
         */
        @JvmStatic
        fun isLgeOrSamsungDevice(): Boolean {
            val manufacturer = Build.MANUFACTURER
            val locale = Locale.ENGLISH
            return manufacturer.lowercase(locale) == "lge" || manufacturer.lowercase(locale) == "samsung"
        }

        /**
         * Accepts characters that either test marks as space. For example, U+00A0 passes because
         * isSpaceChar is true even though isWhitespace is false.
         */
        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * The input first goes through n3.a_2.a, and a null result gives a null parameter. Any
         * Throwable from conversion, parsing or the cast is swallowed and yields null.
         */
        @JvmStatic
        fun parseCameraParameter(json: String?): CameraParameter? {
            var parameter: CameraParameter? = null
            try {
                val converted: String? = n3.a_2.a(json)
                val gson = v2.d_2()
                val typeToken = C2.a_2<CameraParameter>(CameraParameter::class.java)
                val parsed: Any? = if (converted == null) null else gson.b(StringReader(converted), typeToken)
                parameter = q4.a_2.x(CameraParameter::class.java).cast(parsed) as CameraParameter?
            } catch (e: Throwable) {
            }
            return parameter
        }

        /**
         * The overlay's own alpha is scaled by alpha and rounded before the colours are combined.
         * For example, overlay alpha 200 with alpha 0.5 gives 100.
         */
        @JvmStatic
        fun layer(alpha: Float, backgroundColor: Int, overlayColor: Int): Int {
            return c0.a_2.b(c0.a_2.d(overlayColor, Math.round(Color.alpha(overlayColor) * alpha)), backgroundColor)
        }

        /**
         * The range is inclusive at both ends, and an empty range throws before any draw.
         */
        @JvmStatic
        fun nextInt(random: d4.c_2.a_2, range: f4.c_2): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            var first = range.a
            var last = range.b
            val result: Int
            // When last can grow without overflow, c receives last + 1. For example, the range
            // 1..6 calls c(1, 7).
            if (last < Int.MAX_VALUE) {
                last++
                result = d4.c_2.b.c(first, last)
            } else if (first > Int.MIN_VALUE) {
                // When last is Int.MAX_VALUE, the lower bound moves down by one and 1 is added
                // back, so the result shifts into first..last.
                first--
                result = d4.c_2.b.c(first, last) + 1
            } else {
                // Only the full Int range reaches this branch, where both bounds are at their
                // limits.
                result = d4.c_2.b.b()
            }
            return result
        }

        /**
         * NaN throws. Other values use Math.round, which rounds halves upward and clamps
         * infinities to the Int limits.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }
    }
}
