/*
 * Offers a SharedPreferences-like API over a named preference file that is reached through
 * NkLPreferencesContentProvider; no values are held here. Each getter builds a provider URI from
 * the file name, a type code and the key, queries it, and falls back to the caller's default when
 * no row comes back. Writes go through the inner Editor, which buffers puts and removals in a map
 * and sends one update or delete per key when apply runs. Float values are refused on both the
 * read and write paths.
 */
package com.belvelia.solreza.cmru.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

/**
 * This class can access to SharedPreferences in another app by using
 * NkLPreferencesContentProvider.
 *
 */
public class NkLPreferences {
	/**
	 * Used only to reach the ContentResolver. The constructor rejects null.
	 */
	private final Context context;
	/**
	 * Becomes the first URI path segment. It must be non-empty, since the provider's parser
	 * returns nothing for an empty first segment.
	 */
	private final String name;

	/**
	 * Constructor.
	 */
	public NkLPreferences(Context context, String name) {
		super();
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException("name is empty");
		}
		this.context = context;
		this.name = name;
	}

	/**
	 * Closes only a cursor that exists and is still open. Callers can therefore pass the null that
	 * a query returns for a missing key.
	 */
	private static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Same intention of android.content.SharedPreferences.Editor.
	 */
	public class Editor {
		/**
		 * The outer instance, used as the lock in apply. Applies from different editors of the
		 * same preferences then neither interleave with each other nor with the synchronized
		 * getters, which lock the same object.
		 */
		private NkLPreferences owner = NkLPreferences.this;

		/**
		 * Last write wins per key, because putting a key again replaces its entry. remove stores
		 * the editor itself as the value to mark a deletion.
		 */
		private final Map<String, Object> pendingValues = new ArrayMap<>();

		public void apply() {
			// Entries are sent in map order. Each typed value becomes an update on its typed URI,
			// with key and value in ContentValues; the removal marker becomes a delete.
			synchronized (owner) {
				for (Map.Entry<String, Object> pendingValue : pendingValues
						.entrySet()) {
					String key = pendingValue.getKey();
					Object value = pendingValue.getValue();
					if (value instanceof String) {
						Uri uri = NkLPreferencesContentProvider.buildUri(
								owner.name,
								NkLPreferencesContentProvider.PREF_STRING, key);
						ContentValues values = new ContentValues();
						values.put(NkLPreferencesContentProvider.PREF_KEY, key);
						values.put(NkLPreferencesContentProvider.PREF_VALUE,
								(String) value);
						owner.context.getContentResolver().update(uri, values,
								null, null);
					} else if (value instanceof Integer) {
						Uri uri = NkLPreferencesContentProvider.buildUri(
								owner.name,
								NkLPreferencesContentProvider.PREF_INT, key);
						ContentValues values = new ContentValues();
						values.put(NkLPreferencesContentProvider.PREF_KEY, key);
						values.put(NkLPreferencesContentProvider.PREF_VALUE,
								(Integer) value);
						owner.context.getContentResolver().update(uri, values,
								null, null);
					} else if (value instanceof Long) {
						Uri uri = NkLPreferencesContentProvider.buildUri(
								owner.name,
								NkLPreferencesContentProvider.PREF_LONG, key);
						ContentValues values = new ContentValues();
						values.put(NkLPreferencesContentProvider.PREF_KEY, key);
						values.put(NkLPreferencesContentProvider.PREF_VALUE,
								(Long) value);
						owner.context.getContentResolver().update(uri, values,
								null, null);
					} else if (value instanceof Float) {
						// A buffered float stops apply here. Entries already sent stay written,
						// and the clear below is not reached, so the buffer keeps its contents.
						throw new UnsupportedOperationException(
								"Unsupported operation");
					} else if (value instanceof Boolean) {
						Uri uri = NkLPreferencesContentProvider.buildUri(
								owner.name,
								NkLPreferencesContentProvider.PREF_BOOLEAN, key);
						ContentValues values = new ContentValues();
						values.put(NkLPreferencesContentProvider.PREF_KEY, key);
						values.put(NkLPreferencesContentProvider.PREF_VALUE,
								(Boolean) value);
						owner.context.getContentResolver().update(uri, values,
								null, null);
					} else if (value == this) {
						Uri uri = NkLPreferencesContentProvider.buildUri(
								owner.name,
								NkLPreferencesContentProvider.PREF_STRING, key);
						owner.context.getContentResolver().delete(uri, null,
								null);
					} else {
						// Reached for a null value, e.g. putString(key, null). instanceof is false
						// for null, and null is not the marker.
						throw new IllegalStateException("Unsupported type");
					}
				}
			}

			// Runs outside the lock and only after every entry was sent, so an editor reused after
			// a full apply starts empty.
			pendingValues.clear();
		}

		/**
		 * Put methods lock the editor, while apply locks the owner, so buffering and sending use
		 * different monitors.
		 */
		public synchronized Editor putBoolean(String key, boolean value) {
			pendingValues.put(key, value);
			return this;
		}

		/**
		 * Accepted into the buffer, but apply throws UnsupportedOperationException when it reaches
		 * this entry.
		 */
		public synchronized Editor putFloat(String key, float value) {
			pendingValues.put(key, value);
			return this;
		}

		public synchronized Editor putInt(String key, int value) {
			pendingValues.put(key, value);
			return this;
		}

		public synchronized Editor putLong(String key, long value) {
			pendingValues.put(key, value);
			return this;
		}

		public synchronized Editor putString(String key, String value) {
			pendingValues.put(key, value);
			return this;
		}

		/**
		 * The editor instance works as the removal marker because no value passed by a caller can
		 * be identical to it.
		 */
		public synchronized Editor remove(String key) {
			pendingValues.put(key, this);
			return this;
		}
	}

	/**
	 * @see android.content.SharedPreferences#edit()
	 */
	public Editor edit() {
		// Each call returns a fresh, empty editor. Buffered changes stay invisible to the getters
		// until apply.
		return new Editor();
	}

	/**
	 * @see android.content.SharedPreferences#getBoolean(String, boolean)
	 */
	public synchronized boolean getBoolean(String key, boolean defValue) {
		Uri uri = NkLPreferencesContentProvider.buildUri(name,
				NkLPreferencesContentProvider.PREF_BOOLEAN, key);
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);

		// The provider returns booleans as 1 or 0, so the default is encoded the same way.
		// Example: defValue true with no row gives 1, and then true.
		int value = defValue ? 1 : 0;
		// A null cursor means the file lacks the key. moveToFirst also guards against an empty
		// cursor.
		if (cursor != null && cursor.moveToFirst()) {
			value = cursor
					.getInt(cursor
							.getColumnIndex(NkLPreferencesContentProvider.PREF_VALUE));
		}
		closeCursor(cursor);

		// Only 1 reads as true. Any other stored number reads as false.
		return value == 1;
	}

	/**
	 * @see android.content.SharedPreferences#getFloat(String, float)
	 */
	public synchronized float getFloat(String key, float defValue) {
		// Floats have no URI type, so every read is refused, whatever the key.
		throw new UnsupportedOperationException("Unsupported operation");
	}

	/**
	 * @see android.content.SharedPreferences#getInt(String, int)
	 */
	public synchronized int getInt(String key, int defValue) {
		// The stored entry must be an int: the provider's SharedPreferences.getInt throws
		// ClassCastException for a key held under another type.
		Uri uri = NkLPreferencesContentProvider.buildUri(name,
				NkLPreferencesContentProvider.PREF_INT, key);
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);

		int value = defValue;
		if (cursor != null && cursor.moveToFirst()) {
			value = cursor
					.getInt(cursor
							.getColumnIndex(NkLPreferencesContentProvider.PREF_VALUE));
		}
		closeCursor(cursor);

		return value;
	}

	/**
	 * @see android.content.SharedPreferences#getLong(String, long)
	 */
	public synchronized long getLong(String key, long defValue) {
		Uri uri = NkLPreferencesContentProvider.buildUri(name,
				NkLPreferencesContentProvider.PREF_LONG, key);
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);

		// Same pattern with the long type segment. The default survives only when the key is
		// absent.
		long value = defValue;
		if (cursor != null && cursor.moveToFirst()) {
			value = cursor
					.getLong(cursor
							.getColumnIndex(NkLPreferencesContentProvider.PREF_VALUE));
		}
		closeCursor(cursor);

		return value;
	}

	/**
	 * @see android.content.SharedPreferences#getString(String, String)
	 */
	public synchronized String getString(String key, String defValue) {
		Uri uri = NkLPreferencesContentProvider.buildUri(name,
				NkLPreferencesContentProvider.PREF_STRING, key);
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);

		// The default is used only when the key is absent. A stored empty string is returned as
		// is.
		String value = defValue;
		if (cursor != null && cursor.moveToFirst()) {
			value = cursor
					.getString(cursor
							.getColumnIndex(NkLPreferencesContentProvider.PREF_VALUE));
		}
		closeCursor(cursor);

		return value;
	}
}
