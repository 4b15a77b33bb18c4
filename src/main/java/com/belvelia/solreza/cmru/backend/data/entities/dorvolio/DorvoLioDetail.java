package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcelable;

/**
 * Common base for the per-type detail payloads; DorvoLioDetailSetting picks the concrete
 * subclass from the stamp type.
 */
public abstract class DorvoLioDetail implements Parcelable {
}
