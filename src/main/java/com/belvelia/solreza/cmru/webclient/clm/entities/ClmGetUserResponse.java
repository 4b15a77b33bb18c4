/*
 * Holds a user's profile as returned by the server: result status, customer ID, email, country of
 * residence, time zone, language and account duration. Jackson passes each snake_case key to the
 * matching constructor parameter, and every field is final, so the object does not change
 * afterwards.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response for the user information.
 *
 */
public class ClmGetUserResponse extends ClmResponse {

    @JsonProperty("result")
    private final ClmResponseResult result;
    @JsonProperty("customer_id")
    private final String customerId;
    @JsonProperty("email")
    private final String email;
    /**
     * Country, time zone and language are plain strings here, not the Country, Timezone or
     * Language entry types of ClmGetMasterResponse.
     */
    @JsonProperty("country_of_residence")
    private final String countryOfResidence;
    @JsonProperty("timezone")
    private final String timezone;
    @JsonProperty("language")
    private final String language;
    /**
     * Primitive int, as in the products and product registration responses, so an absent key reads
     * as 0 under default Jackson settings.
     */
    @JsonProperty("account_duration")
    private final int accountDuration;

    public ClmGetUserResponse(@JsonProperty("result") ClmResponseResult result,
            @JsonProperty("customer_id") String customerId,
            @JsonProperty("email") String email,
            @JsonProperty("country_of_residence") String countryOfResidence,
            @JsonProperty("timezone") String timezone,
            @JsonProperty("language") String language,
            @JsonProperty("account_duration") int accountDuration) {
        this.result = result;
        this.customerId = customerId;
        this.email = email;
        this.countryOfResidence = countryOfResidence;
        this.timezone = timezone;
        this.language = language;
        this.accountDuration = accountDuration;
    }

    public int getAccountDuration() {
        return accountDuration;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public ClmResponseResult getResult() {
        return result;
    }

    public String getTimezone() {
        return timezone;
    }
}
