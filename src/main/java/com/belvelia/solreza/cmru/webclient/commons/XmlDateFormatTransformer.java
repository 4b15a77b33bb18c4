/*
 * Adapts a DateFormat to Simple XML's Transform so Date values are parsed and formatted with one
 * pattern; a parse failure is not caught and reaches the caller as ParseException.
 */
package com.belvelia.solreza.cmru.webclient.commons;

import org.simpleframework.xml.transform.Transform;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class XmlDateFormatTransformer implements Transform<Date> {
    private final DateFormat dateFormat;

    public XmlDateFormatTransformer(final DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public Date read(final String value) throws ParseException {
        return dateFormat.parse(value);
    }

    @Override
    public String write(final Date value) {
        return dateFormat.format(value);
    }
}
