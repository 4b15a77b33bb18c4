/*
 * Names the string codes "0" through "8" that a NIS upload can report, from SUCCESS to
 * STORAGE_SHORTAGE.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class NisUploadStatus extends WebApiSafetyEnum<String> {
    /**
     * The constructor is private, unlike the other status types, so code outside this class cannot
     * create values beyond the nine constants.
     */
    private NisUploadStatus(String value) {
        super(value);
    }

    public static final NisUploadStatus
    		 SUCCESS = new NisUploadStatus("0")
            ,EMPTY  =  new NisUploadStatus("1")
    		,INVALID_EXTENSION  =  new NisUploadStatus("2")
    		,SYSTEM_ERROR  =  new NisUploadStatus("3")
    		,BINARY_PROCESS_ERROR  =  new NisUploadStatus("4")
    		,DATABASE_ERROR  =  new NisUploadStatus("5")
    		,UNSUPPORTED_FORMAT  =  new NisUploadStatus("6")
    		,DUPLICATION_ERROR  =  new NisUploadStatus("7")
    		,STORAGE_SHORTAGE  =  new NisUploadStatus("8")
            ;
}
