package com.belvelia.solreza.cmru.ui.camera;

/**
 * Entry type of the gallery's shared LRU cache (NkLCellData.sLruCacheMap), which is only
 * queried by key.
 */
public class NkLCacheData {
}
