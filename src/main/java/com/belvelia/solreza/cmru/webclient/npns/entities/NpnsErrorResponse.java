/*
 * Error body whose JSON nests one Error object under the capitalized key Error, which holds a
 * Message string and a Code. None of these properties is marked required, so Jackson passes null
 * for any key missing from the JSON.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NpnsErrorResponse extends NpnsResponse {

    @JsonProperty("Error")
    private final Error error;

    public NpnsErrorResponse(@JsonProperty("Error") final Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    /**
     * Static nested, so Jackson can create it without an enclosing NpnsErrorResponse instance.
     */
    public static class Error {

        @JsonProperty("Message")
        private final String message;

        @JsonProperty("Code")
        private final NpnsErrorCode code;

        public Error(
                @JsonProperty("Message") final String message,
                @JsonProperty("Code") final NpnsErrorCode code) {
            this.message = message;
            this.code = code;
        }

        public NpnsErrorCode getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }
    }

}
