/*
 * String-valued result code that Simple XML reads from and writes as element text, with constants
 * SUCCESS for 0 and ERROR for 1.
 */
package com.belvelia.solreza.cmru.webclient.nms.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

import org.simpleframework.xml.Text;

public class NmsResultCode extends WebApiSafetyEnum<String> {

    public static final NmsResultCode ERROR = new NmsResultCode("1");

    public static final NmsResultCode SUCCESS = new NmsResultCode("0");

    /**
     * Private, yet Simple can call it to build codes from parsed text.
     */
    private NmsResultCode(@Text String str) {
        super(str);
    }

    @Text
    public String getText() {
        return getValue();
    }
}
