package com.belvelia.solreza.cmru.ptpclient.definitions

class OperationCodes {
    companion object {
        // Each code is the unsigned 16-bit value (shown in hex) stored as a signed Short
        const val FACTORY_RESET: Short = -0x6afa     // 0x9506
        const val MIGRATE_CONNECTION_PATH: Short = -0x6acd   // 0x9533
        const val POWER_ZOOM_BY_FOCAL_LENGTH: Short = -0x6be2    // 0x941E
        const val ZOOM_CONTROL_OPERATION: Short = -0x6fea    // 0x9016
        const val SET_LSS_CURRENT_DATE_TIME: Short = -0x6ad6     // 0x952A
        const val SET_LOCATION_INFO: Short = -0x6add // 0x9523
        const val ZZOOM_DRIVE: Short = -0x6b9c   // 0x9464
        const val RESET_DEVICE_OPERATION: Short = -0x6af9    // 0x9507
        const val SET_PROP_VALUE: Short = -0x6afb        // 0x9505
        const val GET_PROP_VALUE: Short = -0x6afc        // 0x9504

        /**
         * This code sits in the 0x98xx range, unlike the 0x9xxx codes above it.
         */
        const val GET_OBJECT_PROP_LIST: Short = -0x67fb      // 0x9805
    }
}
