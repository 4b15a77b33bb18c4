/*
 * String-valued firmware section selector for static file requests. The wire value is the wrapped
 * string, not declaration order: CAMERA_BODY is "1" and DISTORTION_CORRECTION is "0".
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class NpnsStaticFileAccessFwSection extends WebApiSafetyEnum<String> {

    public static final NpnsStaticFileAccessFwSection CAMERA_BODY = new NpnsStaticFileAccessFwSection("1");
    public static final NpnsStaticFileAccessFwSection DISTORTION_CORRECTION = new NpnsStaticFileAccessFwSection("0");

    public NpnsStaticFileAccessFwSection(String value) {
        super(value);
    }
}
