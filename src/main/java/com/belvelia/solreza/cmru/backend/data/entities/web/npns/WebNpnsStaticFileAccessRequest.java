/*
 * Holds the fixed parameters of a static file access request. It pairs a document identifier and a
 * section enum with model, version and language strings and a boxed category id that may be null.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

/**
 * Unlike most types in this package, this class does not implement Parcelable.
 */
public class WebNpnsStaticFileAccessRequest extends WebNpnsRequest {
    public final WebNpnsStaticFileAccessInterfaceId ifId;

    public final String modelNumber;

    public final WebNpnsStaticFileAccessFwSection fwSection;

    public final String fwVersion;

    public final String language;

    /**
     * This is a boxed Integer, so it may hold null. A caller that unboxes the result of
     * getCameraCategoryId to int then gets a NullPointerException.
     */
    public final Integer cameraCategoryId;

    /**
     * Stores every argument as given, without checks, so any field may be null.
     */
    public WebNpnsStaticFileAccessRequest(final WebNpnsStaticFileAccessInterfaceId ifId, final String modelNumber,
                                          final WebNpnsStaticFileAccessFwSection fwSection, final String fwVersion,
                                          final String language, final Integer cameraCategoryId) {
        this.ifId = ifId;
        this.modelNumber = modelNumber;
        this.fwSection = fwSection;
        this.fwVersion = fwVersion;
        this.language = language;
        this.cameraCategoryId = cameraCategoryId;
    }

    public Integer getCameraCategoryId() {
        return this.cameraCategoryId;
    }

    public WebNpnsStaticFileAccessFwSection getFwSection() {
        return this.fwSection;
    }

    public String getFwVersion() {
        return this.fwVersion;
    }

    public WebNpnsStaticFileAccessInterfaceId getIfId() {
        return this.ifId;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }
}
