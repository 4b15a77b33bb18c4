/*
 * Exposes an app's SharedPreferences files through content URIs shaped authority/name/type/key.
 * buildUri produces those URIs, the UriMatcher maps the type segment to a type code, and
 * PreferenceInfo takes the file name and key from the first and third segments. query answers with
 * a one-column, one-row cursor or null, update writes one typed entry read from ContentValues, and
 * delete removes a key. insert and getType do nothing. Every entry point except onCreate is
 * synchronized on the provider instance.
 */
package com.belvelia.solreza.cmru.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * <p>
 * This content provider can access to SharedPreferences in another app by using
 * Uri with the following specification.
 * </p>
 *
 * <p>
 * <h3>Uri format</h3>
 *
 * </p>
 *
 * <pre>
 * content://com.belvelia.solreza.cmru.preferencescontentprovider/<preferences_name>/<data_type>/<key>
 *  <preferences_name> : SharedPreferences name. (String)
 *  <data_type> : Type of Value. (String)
 *                "boolean"
 *                "string"
 *                "integer"
 *                "long"
 *                Note: data_type must be the same with type of STORED DATA.
 *  <key> : Key name of SharedPreferences. (String)
 * </pre>
 *
 * <p>
 * <h3>Insert</h3>
 * </p>
 * <p>
 * <pre>
 * Not implemented. Return value is null.
 * </pre>
 *
 * </p>
 *
 * <p>
 * <h3>Update</h3>
 * </p>
 * <p>
 * <pre>
 * ContentValues has two entries. <key, key_name> and <value, value>.
 *
 * <key, key_name>
 *     key_name is the name of key.
 *     This entry is used to identify data.
 * <value, value>
 *     value is the value of data.
 * </pre>
 *
 * </p>
 *
 * <p>
 * <h3>Query</h3>
 * </p>
 * <p>
 * <pre>
 * If specific data is not exist, this returns null.
 * If exist, this returns Cursor. Cursor has a single value like below.
 *
 * Cursor: value
 *         <Data>
 * </pre>
 *
 * </p>
 *
 * <p>
 * <h3>Delete</h3>
 * </p>
 * <p>
 * <pre>
 * Clear data.
 *
 * Uri uri = NkLPreferencesContentProvider.buildUri("XXX",
 *      NkLPreferencesContentProvider.PREF_STRING, "ZZZ");
 * getContentResolver().delete(uri, null, null);
 * </pre>
 *
 * </p>
 *
 */
public class NkLPreferencesContentProvider extends ContentProvider {
    /**
     * Names shared with NkLPreferences. PREF_KEY labels the key in ContentValues; PREF_VALUE
     * labels both the update value and the only cursor column.
     */
    public static final String PREF_KEY = "key";
    public static final String PREF_VALUE = "value";
    /**
     * These codes are both buildUri inputs and UriMatcher results, so each must differ from
     * UriMatcher.NO_MATCH, which is -1.
     */
    public static final int PREF_BOOLEAN = 1;
    public static final int PREF_INT = 2;
    public static final int PREF_LONG = 3;
    public static final int PREF_STRING = 4;
    private static final UriMatcher uriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);
    /**
     * The single column of every result cursor. NkLPreferences looks this column up by the name
     * "value".
     */
    private static final String[] projection = { PREF_VALUE };
    static {
        // Each pattern has three segments, with wildcards for name and key. Since '*' matches one
        // segment, a key containing '/' splits into extra segments and matches nothing.
        uriMatcher.addURI(
                "com.belvelia.solreza.cmru.preferencescontentprovider",
                "*/boolean/*",
                PREF_BOOLEAN);
        uriMatcher.addURI(
                "com.belvelia.solreza.cmru.preferencescontentprovider",
                "*/integer/*",
                PREF_INT);
        uriMatcher.addURI(
                "com.belvelia.solreza.cmru.preferencescontentprovider",
                "*/long/*",
                PREF_LONG);
        uriMatcher.addURI(
                "com.belvelia.solreza.cmru.preferencescontentprovider",
                "*/string/*",
                PREF_STRING);
    }

    /**
     * Returns null for an empty name or when no context is attached. Otherwise it opens the named
     * file in private mode.
     */
    private SharedPreferences getPreferences(String name) {
        SharedPreferences pref = null;
        if (!TextUtils.isEmpty(name)) {
            Context context = getContext();
            if (context != null) {
                pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        }
        return pref;
    }

    /**
     * Generic so that int, long and String share one path. The result has capacity 1 and one row
     * under the "value" column.
     */
    private static <T> MatrixCursor createSingleRowCursor(T value) {
        MatrixCursor result = new MatrixCursor(projection, 1);
        MatrixCursor.RowBuilder builder = result.newRow();
        builder.add(value);
        return result;
    }

    public static Uri buildUri(String name, int type, String key) {
        StringBuilder builder = new StringBuilder();
        builder.append("content://")
                .append("com.belvelia.solreza.cmru.preferencescontentprovider")
                .append("/").append(name).append("/");

        String typeString;
        switch (type) {
            case PREF_BOOLEAN:
                typeString = "boolean";
                break;
            case PREF_STRING:
                typeString = "string";
                break;
            case PREF_INT:
                typeString = "integer";
                break;
            case PREF_LONG:
                typeString = "long";
                break;
            // Unknown codes, such as 0 or 5, throw here before any URI is built.
            default:
                throw new IllegalStateException(
                        "getTypeString: Unsupported type = " + type);
        }

        builder.append(typeString).append("/").append(key);
        return Uri.parse(builder.toString());
    }

    @Override
    public synchronized int delete(Uri uri, String selection,
            String[] selectionArgs) {
        // Any of the four typed patterns is accepted because removal ignores type. A URI outside
        // them throws.
        int match = uriMatcher.match(uri);
        switch (match) {
            case PREF_BOOLEAN:
            case PREF_INT:
            case PREF_LONG:
            case PREF_STRING:
                // fromUri returns null for an empty name or key, and then nothing is removed.
                PreferenceInfo info = PreferenceInfo.fromUri(uri);
                if (info != null) {
                    SharedPreferences pref = getPreferences(info
                            .getPreferencesName());
                    if (pref != null) {
                        pref.edit().remove(info.getKey()).apply();
                    }
                }
                break;
            default:
                throw new IllegalStateException("Unsupported URI = " + uri);
        }
        // Always reports 0, whether or not a key was removed.
        return 0;
    }

    @Override
    public synchronized String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Writes go through update instead, where a putX call adds the key if it is absent.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Creation succeeds only when a context is attached.
        return getContext() != null;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        Cursor result = null;

        // The path is checked before the type. A URI with an unknown type segment whose file holds
        // the key reaches the default branch and yields null.
        PreferenceInfo info = PreferenceInfo.fromUri(uri);
        if (info != null) {
            SharedPreferences pref = getPreferences(info.getPreferencesName());
            // The contains check makes a missing key return null. The fallbacks passed below
            // (false, -1, "") therefore never reach a caller.
            if (pref != null && pref.contains(info.getKey())) {
                int match = uriMatcher.match(uri);
                switch (match) {
                    case PREF_BOOLEAN:
                        // Encoded as 1 or 0 so the reader's getInt followed by a test for 1 works.
                        int valueBoolean = pref.getBoolean(info.getKey(), false) ? 1
                                : 0;
                        result = createSingleRowCursor(valueBoolean);
                        break;
                    case PREF_INT:
                        // SharedPreferences.getInt throws ClassCastException when the key holds
                        // another type, so the URI type must match the stored one.
                        int valueInt = pref.getInt(info.getKey(), -1);
                        result = createSingleRowCursor(valueInt);
                        break;
                    case PREF_LONG:
                        long valueLong = pref.getLong(info.getKey(), -1);
                        result = createSingleRowCursor(valueLong);
                        break;
                    case PREF_STRING:
                        String valueString = pref.getString(info.getKey(), "");
                        result = createSingleRowCursor(valueString);
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {
        PreferenceInfo info = PreferenceInfo.fromUri(uri);
        if (info != null) {
            SharedPreferences pref = getPreferences(info.getPreferencesName());
            if (pref != null) {
                // ContentValues getters return null for a missing entry. Unboxing into the
                // primitive locals below then throws NullPointerException, so both entries must be
                // present.
                int dataType = uriMatcher.match(uri);
                switch (dataType) {
                    case PREF_BOOLEAN: {
                        // The written key comes from ContentValues, not from the URI's key
                        // segment. NkLPreferences puts the same key in both.
                        String key = values.getAsString(PREF_KEY);
                        boolean value = values.getAsBoolean(PREF_VALUE);
                        pref.edit().putBoolean(key, value).apply();
                    }
                        break;
                    case PREF_INT: {
                        String key = values.getAsString(PREF_KEY);
                        int value = values.getAsInteger(PREF_VALUE);
                        pref.edit().putInt(key, value).apply();
                    }
                        break;
                    case PREF_LONG: {
                        String key = values.getAsString(PREF_KEY);
                        long value = values.getAsLong(PREF_VALUE);
                        pref.edit().putLong(key, value).apply();
                    }
                        break;
                    case PREF_STRING: {
                        String key = values.getAsString(PREF_KEY);
                        String value = values.getAsString(PREF_VALUE);
                        pref.edit().putString(key, value).apply();
                    }
                        break;
                    // An unknown type segment is ignored silently here, whereas delete throws for
                    // it.
                    default:
                        break;
                }
            }
        }
        // Always reports 0, even after a successful write.
        return 0;
    }

    /**
     * Holds the file name and key parsed from a URI. The constructor rejects empty values, so
     * every instance has both.
     */
    static class PreferenceInfo {

        private final String preferencesName;
        private final String key;

        public PreferenceInfo(String preferencesName, String key) {
            super();
            if (TextUtils.isEmpty(preferencesName)) {
                throw new IllegalArgumentException("preferencesName is empty");
            }
            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("key is empty");
            }
            this.preferencesName = preferencesName;
            this.key = key;
        }

        /**
         * Takes segment 0 as the file name and segment 2 as the key, skipping the type. Example:
         * path /p/long/k gives name p and key k. Fewer than three segments, or an empty name or
         * key, gives null instead of an exception. Segments after the third are ignored.
         */
        public static PreferenceInfo fromUri(Uri uri) {
            PreferenceInfo result = null;
            List<String> segments = uri.getPathSegments();
            if (segments != null && segments.size() >= 3) {
                String preferencesName = segments.get(0);
                if (!TextUtils.isEmpty(preferencesName)) {
                    String key = segments.get(2);
                    if (!TextUtils.isEmpty(key)) {
                        result = new PreferenceInfo(preferencesName, key);
                    }
                }
            }
            return result;
        }

        public String getKey() {
            return key;
        }

        public String getPreferencesName() {
            return preferencesName;
        }
    }
}
