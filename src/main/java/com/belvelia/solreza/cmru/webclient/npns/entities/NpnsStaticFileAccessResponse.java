/*
 * Holds the location string returned for a static file access call, stored as given with no
 * parsing or checks.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

public class NpnsStaticFileAccessResponse extends NpnsResponse {

    private final String location;

    public NpnsStaticFileAccessResponse(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
