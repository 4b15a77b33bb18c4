/*
 * Constants for the save_photo table, its columns and a content URI; the private constructor
 * prevents instances, and BaseColumns adds _ID and _COUNT.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.net.Uri;
import android.provider.BaseColumns;

public class NkLLiveViewDatabaseColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.belvelia.solreza.cmru/user");
    public static final String FILENAME = "file_name";
    public static final String PATH = "user";
    public static final String PICTDATA = "bdata";
    public static final String TABLE = "save_photo";

    private NkLLiveViewDatabaseColumns() {
    }
}
