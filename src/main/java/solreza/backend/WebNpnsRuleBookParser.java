/*
 * Turns JSON text into the category or camera image master beans using Jackson, with a new
 * ObjectMapper on every call and no state kept between calls.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraImageMaster;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCategoryImageMaster;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Reads the NPNS rule book JSON into its beans; a text that does not parse gives null.
 */
public final class WebNpnsRuleBookParser implements MarkerInterfaceC {
    public final WebNpnsCategoryImageMaster parseWebNpnsCategoryImageMaster(String json) {
        try {
            return new ObjectMapper().readValue(json, WebNpnsCategoryImageMaster.class);
        } catch (IOException e) {
            // Jackson reports malformed or mismatched JSON as IOException subclasses, so the cause
            // is dropped here and the caller sees only null.
            return null;
        }
    }

    public final WebNpnsCameraImageMaster parseWebNpnsCameraImageMaster(String json) {
        try {
            return new ObjectMapper().readValue(json, WebNpnsCameraImageMaster.class);
        } catch (IOException e) {
            return null;
        }
    }
}
