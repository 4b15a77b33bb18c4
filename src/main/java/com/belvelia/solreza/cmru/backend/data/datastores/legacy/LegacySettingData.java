/*
 * Holds a logger created once in a static initializer and a package-private enum naming four
 * preference value types.
 */
package com.belvelia.solreza.cmru.backend.data.datastores.legacy;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public class LegacySettingData {
    private static final BackendLogger logger;

    static {
        logger = new BackendLogger(LegacySettingData.class);
    }

    enum PrefType {
        PREF_BOOLEAN,
        PREF_INT,
        PREF_LONG,
        PREF_STRING
    }

}
