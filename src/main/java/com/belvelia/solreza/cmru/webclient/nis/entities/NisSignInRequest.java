package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>
 * This class is a data class representing NIS sign-in request.
 * </p>
 */
public class NisSignInRequest extends NisRequest {
    /**
     * This serializes under the capitalised key "Login", and the server's JSON key must keep that
     * exact case.
     */
    @JsonProperty("Login")
    private final Details login;

    /**
     * Constructor
     *
     * @param login The request data
     */
    public NisSignInRequest(Details login) {
        this.login = login;
    }

    /**
     * Returns request data
     *
     * @return request data
     */
    public Details getLogin() {
        return login;
    }

    /**
     * The payload nested under "Login". It holds three immutable fields that are set only by the
     * constructor.
     */
    public static class Details {
        @JsonProperty("gdata")
        private final String gdata;
        @JsonProperty("tokenId")
        private final String tokenId;
        /**
         * The JSON key is spelled "referer" while the Java field is named referrer. Only the
         * annotation decides the key on the wire.
         */
        @JsonProperty("referer")
        private final NisReferrer referrer;

        public Details(String gdata, String tokenId, NisReferrer referrer) {
            this.gdata = gdata;
            this.tokenId = tokenId;
            this.referrer = referrer;
        }

        public String getGdata() {
            return gdata;
        }

        public NisReferrer getReferrer() {
            return referrer;
        }

        public String getTokenId() {
            return tokenId;
        }
    }
}
