/*
 * Serves a single SQLite table, save_photo, through the content provider interface, accepting only
 * the "user" path under AUTHORITY and rejecting any other URI with IllegalArgumentException. The
 * database helper is created once in onCreate and each query, insert, delete or update opens the
 * database through it on every call. Insert, delete and update notify observers afterwards, so
 * cursors watching these URIs can reload.
 */
package com.belvelia.solreza.cmru;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.belvelia.solreza.cmru.ui.background.NkLLiveViewDatabaseColumns;
import com.belvelia.solreza.cmru.ui.background.NkLLiveViewDatabaseOpenHelper;

public class NkLLiveViewContentProvider extends ContentProvider
{
	public static final String AUTHORITY			= "com.belvelia.solreza.cmru";
	/**
	 * Maps incoming URIs to the codes below; any URI not registered in the static block matches
	 * NO_MATCH (-1) and falls to the default branches.
	 */
	private static UriMatcher uriMatcher		= new UriMatcher(UriMatcher.NO_MATCH);
	private static final int USR				= 1;

	static
	{
		uriMatcher.addURI(AUTHORITY, "user", USR);
	}

	private NkLLiveViewDatabaseOpenHelper dbHelper;

	@Override
	public boolean onCreate()
	{
		dbHelper	= new NkLLiveViewDatabaseOpenHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		SQLiteQueryBuilder qb			= new SQLiteQueryBuilder();

		switch (uriMatcher.match(uri))
		{
		case USR:
			qb.setTables("save_photo");
			// The read happens only after the URI has matched, so an unknown URI never opens the
			// database here.
			SQLiteDatabase mSQLiteDatabase	= dbHelper.getReadableDatabase();
			// Grouping and having are passed as null, so callers can only filter and sort, not
			// aggregate.
			Cursor cur					= qb.query(mSQLiteDatabase, projection, selection, selectionArgs, null, null, sortOrder);
			return cur;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri)
	{
		// No case is listed, so every URI, the "user" one included, reaches the exception.
		switch (uriMatcher.match(uri))
		{
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		switch (uriMatcher.match(uri))
		{
		case USR:
			Uri noneUri					= NkLLiveViewDatabaseColumns.CONTENT_URI;
			SQLiteDatabase db			= dbHelper.getWritableDatabase();
			long rowId					= db.insert("save_photo", null, values);
			// SQLiteDatabase.insert returns -1 when the row cannot be written; a row id of 0 is
			// also treated as failure here.
			if (rowId > 0)
			{
				// For row id 5 this gives CONTENT_URI with "/5" appended, and observers are told
				// about that row URI rather than the incoming one.
				noneUri					= ContentUris.withAppendedId(NkLLiveViewDatabaseColumns.CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(noneUri, null);
				return noneUri;
			}
			else
			{
				throw new IllegalArgumentException("Failed to insert row into " + uri);
			}
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// The database is opened before the URI check, so an unknown URI still opens it before the
		// exception is thrown.
		SQLiteDatabase db	= dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri))
		{
		case USR:
			count			= db.delete("save_photo", selection, selectionArgs);
			// Observers are notified even when no row matched and count is 0.
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		SQLiteDatabase db	= dbHelper.getWritableDatabase();
		if (uriMatcher.match(uri) != USR)
			throw new IllegalArgumentException("Unknown URI " + uri);
		int count			= db.update("save_photo", values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
