/*
 * Request body recording whether the user agreed to the Terms of Service. It sends the agreed CLM
 * and NIS version strings and the agreement flag under agreed_version_clm, agreed_version_nis and
 * agree_status.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for registering the Terms of Service agreement.
 *
 */
public class ClmRegisterTermsOfServiceAgreementRequest extends ClmRequest {

    @JsonProperty("agreed_version_clm")
    private final String agreedVersionClm;
    @JsonProperty("agreed_version_nis")
    private final String agreedVersionNis;
    /**
     * Takes ClmAgreementStatus.YES or NO, which wrap "1" and "0". The key is agree_status, not
     * agreed_status.
     */
    @JsonProperty("agree_status")
    private final ClmAgreementStatus agreeStatus;

    /**
     * Arguments are stored as given, and nothing here checks the versions or the flag.
     */
    public ClmRegisterTermsOfServiceAgreementRequest(String agreedVersionClm, String agreedVersionNis,
            ClmAgreementStatus agreeStatus) {
        this.agreedVersionClm = agreedVersionClm;
        this.agreedVersionNis = agreedVersionNis;
        this.agreeStatus = agreeStatus;
    }

    public ClmAgreementStatus getAgreeStatus() {
        return agreeStatus;
    }

    public String getAgreedVersionClm() {
        return agreedVersionClm;
    }

    public String getAgreedVersionNis() {
        return agreedVersionNis;
    }
}
