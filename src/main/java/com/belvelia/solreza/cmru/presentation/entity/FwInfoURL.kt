/*
 * Binds one fwInfoURL XML element: five required attributes give the OS, product name, language
 * and version range, and the element's text body fills fwInfoURL.
 */
package com.belvelia.solreza.cmru.presentation.entity

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Text

@Element(name = "fwInfoURL")
class FwInfoURL {
    /**
     * If any of these five attributes is missing, the read fails because each has required = true.
     */
    @get:Attribute(name = "os", required = true)
    @set:Attribute(name = "os", required = true)
    var os: String = ""

    @get:Attribute(name = "productName", required = true)
    @set:Attribute(name = "productName", required = true)
    var productName: String = ""

    @get:Attribute(name = "lang", required = true)
    @set:Attribute(name = "lang", required = true)
    var lang: String = ""

    @get:Attribute(name = "initialVersion", required = true)
    @set:Attribute(name = "initialVersion", required = true)
    var initialVersion: String = ""

    @get:Attribute(name = "latestVersion", required = true)
    @set:Attribute(name = "latestVersion", required = true)
    var latestVersion: String = ""

    /**
     * Bound to the element's text content rather than an attribute; it stays null until a read
     * sets it.
     */
    @get:Text
    @set:Text
    var fwInfoURL: String? = null
}
