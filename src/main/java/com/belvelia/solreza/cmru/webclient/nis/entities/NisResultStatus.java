/*
 * Declares the string-valued result status of NIS replies, with named instances for the wire
 * values "success" and "systemError".
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

@SuppressWarnings("CanBeFinal")
public class NisResultStatus extends WebApiSafetyEnum<String> {
    /**
     * Public, so values other than the two constants can be wrapped; the string goes to the
     * superclass unchanged.
     */
    public NisResultStatus(String value) {
        super(value);
    }

    public static final NisResultStatus
            SUCCESS = new NisResultStatus("success"),
            SYSTEM_ERROR = new NisResultStatus("systemError");
}
