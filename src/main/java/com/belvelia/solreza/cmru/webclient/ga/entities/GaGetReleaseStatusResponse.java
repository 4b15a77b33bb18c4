/*
 * Release status response holding only the flag, read from the JSON key releaseStatus into the
 * field releaseStatusFlg. It carries no status, error or fault codes.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class GaGetReleaseStatusResponse extends GaResponse {
    public GaGetReleaseStatusResponse(@JsonProperty("releaseStatus") final GaReleaseStatusFlg releaseStatusFlg) {
        this.releaseStatusFlg = releaseStatusFlg;
    }

    @JsonProperty("releaseStatus")
    private final GaReleaseStatusFlg releaseStatusFlg;
}
