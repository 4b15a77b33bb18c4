/*
 * Simple XML binding for a fwInfoIndex root whose repeated fwInfoURL children map straight into
 * urlList with no wrapping element; strict mode makes the parse fail on elements this class does
 * not declare.
 */
package com.belvelia.solreza.cmru.presentation.entity;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fwInfoIndex", strict = true)
public final class IndexFileData {

    private List<FwInfoURL> urlList;

    @ElementList(entry = "fwInfoURL", inline = true)
    public final List<FwInfoURL> getUrlList() {
        return this.urlList;
    }

    @ElementList(entry = "fwInfoURL", inline = true)
    public final void setUrlList(List<FwInfoURL> list) {
        this.urlList = list;
    }
}
