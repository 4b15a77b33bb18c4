/*
 * XML flavour of WebApi. createConverterFactory builds a Simple XML Persister for the converter
 * used on calls, with camel-case element names, a date transform and three-space indentation.
 * deserialize instead reads a string with a plain Persister.
 */
package com.belvelia.solreza.cmru.webclient.commons;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.filter.PlatformFilter;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.stream.CamelCaseStyle;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.Converter;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class WebXmlApi extends WebApi {

    /**
     * コンストラクタ
     *
     * @param baseUrl ベースURL
     */
    public WebXmlApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * コンストラクタ
     *
     * @param baseUrl ベースURL
     * @param sender  上位クラスへ渡すオブジェクト
     */
    public WebXmlApi(final String baseUrl, final OkHttpClient sender) {
        super(baseUrl, sender);
    }


    public SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    @Override
    public Converter.Factory createConverterFactory() {

        // Binding Date to XmlDateFormatTransformer makes every Date field read and write with the
        // yyyy-MM-dd HH:mm:ss pattern from createDateFormat, in the default locale.
        final RegistryMatcher registry = new RegistryMatcher();
        final SimpleDateFormat inputFormat = createDateFormat();
        final XmlDateFormatTransformer dateTransformer = new XmlDateFormatTransformer(inputFormat);
        registry.bind(Date.class, dateTransformer);
        final CamelCaseStyle style = new CamelCaseStyle();
        // The 3 is the indent width and the string is the prolog written before each document.
        final Format format = new Format(3, "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>", style);
        final TreeStrategy strategy = new TreeStrategy();
        final PlatformFilter filter = new PlatformFilter(null);
        final Persister serialiser = new Persister(strategy, filter, registry, format);
        return SimpleXmlConverterFactory.create(serialiser);
    }

    @Override
    public <T> T deserialize(final String xmlString, final Class<T> type) {
        if (xmlString == null) {
            return null;
        }
        try {
            // The default Persister has neither the camel-case style nor the date binding above,
            // and strict true makes unmapped elements fail; any failure prints a trace and returns
            // null.
            return new Persister().read(type, xmlString, true);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
