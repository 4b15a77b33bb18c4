/*
 * Holds a NIS sign-in reply as Jackson reads it. The annotated constructor binds the top-level
 * "status", "Login" and "SystemError" keys to final fields, so no setters are needed. The nested
 * Details binds the login result fields the same way.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class is a data class representing NIS sign-in results.
 */
public class NisSignInResponse extends NisResponse {
    /**
     * The field annotations repeat the constructor's key names, so serializing an instance writes
     * the same keys it was read from.
     */
    @JsonProperty("status")
    private final NisResultStatus status;
    @JsonProperty("SystemError")
    private final NisSystemError systemError;
    @JsonProperty("Login")
    private final Details login;

    /**
     * Binding goes by the annotation names, not by position, so the parameter order can differ
     * from the field order. By default, a key missing from the JSON reaches its parameter as null,
     * and nothing here checks status against which part is present.
     */
    public NisSignInResponse(@JsonProperty("status") NisResultStatus status, @JsonProperty("Login") Details data,
            @JsonProperty("SystemError") NisSystemError systemError) {
        this.status = status;
        this.login = data;
        this.systemError = systemError;
    }

    public Details getLogin() {
        return login;
    }

    public NisResultStatus getStatus() {
        return status;
    }

    public NisSystemError getSystemError() {
        return systemError;
    }

    /**
     * The constructor binds each field by its JSON name, so tokenId coming second among the
     * parameters does not have to match the field order.
     */
    public static class Details {
        @JsonProperty("code")
        private final NisResultCode code;
        @JsonProperty("share")
        private final NisSharingStatus share;
        @JsonProperty("albumId")
        private final String albumId;
        @JsonProperty("itemId")
        private final String itemId;
        @JsonProperty("tokenId")
        private final String tokenId;

        public Details(@JsonProperty("code") NisResultCode code, @JsonProperty("tokenId") String tokenId,
                @JsonProperty("share") NisSharingStatus share, @JsonProperty("albumId") String albumId,
                @JsonProperty("itemId") String itemId) {
            this.code = code;
            this.tokenId = tokenId;
            this.share = share;
            this.albumId = albumId;
            this.itemId = itemId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public NisResultCode getCode() {
            return code;
        }

        public String getItemId() {
            return itemId;
        }

        public NisSharingStatus getShare() {
            return share;
        }

        public String getTokenId() {
            return tokenId;
        }
    }
}
