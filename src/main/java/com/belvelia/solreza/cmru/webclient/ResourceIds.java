/*
 * Holds a fixed numeric resource id for the application name, nested as string.app_name the way
 * Android's generated R class is.
 */
package com.belvelia.solreza.cmru.webclient;

/**
 * リソースファイル
 */

public final class ResourceIds {
    /**
     * Private constructors keep both holders from being instantiated.
     */
    private ResourceIds(){

    }

    /**
     * 文字列リソース
     */
    public static final class string {
        /**
         * アプリケーション名
         */
        public static int app_name = 2131821587;
        private string(){

        }
    }
}
