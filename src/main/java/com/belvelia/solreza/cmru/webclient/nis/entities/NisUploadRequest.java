/*
 * Builds the body of a NIS upload request, which Jackson writes under the key "ClUploadItem".
 * Details keeps the size and dates as long and the thumbnail flag as a nullable Boolean for Java
 * callers. Private annotated getters emit those values to JSON as strings. The matching public
 * getters carry @JsonIgnore so that their implied property names do not compete with the string
 * getters.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NisUploadRequest extends NisRequest {
    public NisUploadRequest(Details data) {
        this.data = data;
    }

    @JsonProperty("ClUploadItem")
    private final Details data;

    public Details getUploadItem() {
        return data;
    }

    public static class Details {
        public Details(String fileName, long fileSize, long fileCreateDate, long fileModifyDate,
                Boolean thumbnail){
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.fileCreateDate = fileCreateDate;
            this.fileModifyDate = fileModifyDate;
            this.thumbnail = thumbnail;
        }

        @JsonProperty("fileName")
        private final String fileName;
        /**
         * These fields have no annotation; they reach the JSON only through the string getters
         * below.
         */
        private final long fileSize;
        private final long fileCreateDate;
        private final long fileModifyDate;
        private Boolean thumbnail;

        /**
         * The annotation lets Jackson use this private getter; for example, a long of 1234 is
         * written as the string "1234", not as a number.
         */
        @JsonProperty("fileCreateDate")
        private String getFileCreateDateString() {
            return String.valueOf(fileCreateDate);
        }

        @JsonProperty("fileModifyDate")
        private String getFileModifyDateString() {
            return String.valueOf(fileModifyDate);
        }

        @JsonProperty("fileSize")
        private String getFileSizeString() {
            return String.valueOf(fileSize);
        }

        /**
         * Thumbnail is checked for null first because calling toString on null would throw a
         * NullPointerException; a null flag comes back as null, and TRUE becomes "true".
         */
        @JsonProperty("thumbnail")
        private String getThumbnailString() {
        	if(thumbnail == null) {
        		return null;
        	}

            return thumbnail.toString();
        }

        /**
         * Ignored because its implied property name is "fileCreateDate", the same key the string
         * getter writes.
         */
        @JsonIgnore
        public long getFileCreateDate() {
            return fileCreateDate;
        }

        @JsonIgnore
        public long getFileModifyDate() {
            return fileModifyDate;
        }

        /**
         * This getter is not ignored, since it and the annotated field share the "fileName" key,
         * which stays a plain string.
         */
        public String getFileName() {
            return fileName;
        }

        @JsonIgnore
        public long getFileSize() {
            return fileSize;
        }

        @JsonIgnore
        public Boolean getThumbnail() {
            return thumbnail;
        }
    }
}
