/*
 * Holds a NIS upload reply as Jackson reads it. The annotated constructor binds the top-level
 * "status", "ClUploadItem" and "SystemError" keys. The nested Details binds the item's result
 * code, item id and upload status. Nothing here ties the status to which part is present, so any
 * getter may return null.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NisUploadResponse extends NisResponse {
    @JsonProperty("status")
    private final NisResultStatus status;
    @JsonProperty("SystemError")
    private final NisSystemError systemError;
    @JsonProperty("ClUploadItem")
    private final Details uploadItem;

    /**
     * Parameters are matched by their annotation names, so their order does not have to follow the
     * field declarations.
     */
    public NisUploadResponse(@JsonProperty("status") NisResultStatus status,
            @JsonProperty("ClUploadItem") Details uploadItem,
            @JsonProperty("SystemError") NisSystemError systemError) {
        this.status = status;
        this.uploadItem = uploadItem;
        this.systemError = systemError;
    }

    public NisResultStatus getStatus() {
        return status;
    }

    public NisSystemError getSystemError() {
        return systemError;
    }

    public Details getUploadItem() {
        return uploadItem;
    }

    public static class Details {
        @JsonProperty("code")
        private final NisResultCode code;
        @JsonProperty("itemId")
        private final String itemId;
        @JsonProperty("uploadStatus")
        private final NisUploadStatus uploadStatus;

        /**
         * Binding is by name, so uploadStatus coming before itemId among the parameters does not
         * matter.
         */
        public Details(@JsonProperty("code") NisResultCode code, @JsonProperty("uploadStatus") NisUploadStatus uploadStatus,
        		@JsonProperty("itemId") String itemId) {
            this.code = code;
            this.uploadStatus = uploadStatus;
            this.itemId = itemId;
        }

        public NisResultCode getCode() {
            return code;
        }

        public String getItemId() {
            return itemId;
        }

		public NisUploadStatus getUploadStatus() {
			return uploadStatus;
		}
    }
}
