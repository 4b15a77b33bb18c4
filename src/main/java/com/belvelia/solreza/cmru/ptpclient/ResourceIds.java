/*
 * Holds a static resource id field for app_name; neither class can be instantiated.
 */
package com.belvelia.solreza.cmru.ptpclient;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2131821587;
    }
}
