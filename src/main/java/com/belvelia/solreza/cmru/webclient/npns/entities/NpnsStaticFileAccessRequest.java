/*
 * Parameter holder for a static file access call, with typed interface id and firmware section and
 * plain values for the rest. Unlike the other requests here it has no Jackson annotations. Its
 * only conversion is in the constructor, which turns the Integer category id into a zero-padded
 * string.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import java.util.Locale;

public class NpnsStaticFileAccessRequest extends NpnsRequest {

    private final NpnsStaticFileAccessInterfaceId ifId;
    private final String productName;
    private final NpnsStaticFileAccessFwSection fwSection;
    private final String fwVersion;
    private final String languageCode;
    private final String cameraCategoryId;

    public NpnsStaticFileAccessRequest(final NpnsStaticFileAccessInterfaceId ifId,
                                       final String productName,
                                       final NpnsStaticFileAccessFwSection fwSection,
                                       final String fwVersion,
                                       final String languageCode,
                                       final Integer cameraCategoryId) {
        this.ifId = ifId;
        this.productName = productName;
        this.fwSection = fwSection;
        this.fwVersion = fwVersion;
        this.languageCode = languageCode;
        // Null stays null; otherwise %04d pads to at least four digits: 7 gives "0007", 123 gives
        // "0123", 12345 stays "12345" since the width is a minimum, and -5 gives "-005". Locale.US
        // keeps the digits ASCII whatever the device locale.
        if (cameraCategoryId != null) {
            this.cameraCategoryId = String.format(Locale.US, "%04d", cameraCategoryId);
        } else {
            this.cameraCategoryId = null;
        }
    }

    public String getCameraCategoryId() {
        return cameraCategoryId;
    }

    public NpnsStaticFileAccessFwSection getFwSection() {
        return fwSection;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public NpnsStaticFileAccessInterfaceId getIfId() {
        return ifId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getProductName() {
        return productName;
    }
}
