/*
 * Models the body the server returns on failure: a top-level Error object whose Message and Code
 * members Jackson passes to the annotated constructors, with the code text held as a ClmErrorCode.
 * Unlike the success responses, it has no result field.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error response.
 *
 */
public class ClmErrorResponse extends ClmResponse {

    /**
     * Nested type, because the JSON puts message and code inside an object under the capitalised
     * Error key, while the other responses use lowercase keys.
     */
    public static class Error {

        @JsonProperty("Message")
        private final String message;
        @JsonProperty("Code")
        private final ClmErrorCode code;

        public Error(@JsonProperty("Message") String message,
                @JsonProperty("Code") ClmErrorCode code) {
            this.message = message;
            this.code = code;
        }

        public ClmErrorCode getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    @JsonProperty("Error")
    private final Error error;

    public ClmErrorResponse(@JsonProperty("Error") Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
