/*
 * Lazily builds one shared NkLBLEInterface and returns it to every caller. It picks
 * NkLBLEConnectionL on API level 21 or higher and NkLBLEConnectionK below that.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import android.content.Context;
import android.os.Build;

public class NkLBLECreator {

    private static NkLBLEInterface instance = null;

    private NkLBLECreator() {
    }

    public static NkLBLEInterface getBLEInterface(Context context, NkLBLECallback callback) {
        // Only the first call's context and callback are used; later calls get the existing
        // instance back unchanged.
        if (null == instance) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance = new NkLBLEConnectionL(context, callback);
            } else {
                instance = new NkLBLEConnectionK(context, callback);
            }
        }
        return instance;
    }
}
