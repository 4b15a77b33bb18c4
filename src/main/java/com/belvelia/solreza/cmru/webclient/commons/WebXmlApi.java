package com.belvelia.solreza.cmru.webclient.commons;

import D4.h_2;

import J4.c_2;

import L4.i_2;

import M4.k_2;

import R4.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.core.Persister;

import retrofit2.Converter;

import u4.s_2;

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
    public WebXmlApi(final String baseUrl, final s_2 sender) {
        super(baseUrl, sender);
    }


    public SimpleDateFormat createDateFormat() {
        // Dates are written and parsed as "yyyy-MM-dd HH:mm:ss" using the device's default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    @Override
    public Converter.Factory createConverterFactory() {

        final k_2 registry = new k_2();
        final SimpleDateFormat inputFormat = createDateFormat();
        final XmlDateFormatTransformer dateTransformer = new XmlDateFormatTransformer(inputFormat);
        // Registers the transformer so that Date fields use the format above when read and
        // written.
        registry.a.put(Date.class, dateTransformer);
        final A.d_2 style = new A.d_2();
        // Every serialized document starts with this UTF-8 XML declaration.
        final i_2 format = new i_2("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>", style);
        final h_2 strategy = new h_2();
        final c_2 filter = new c_2(null);
        final Persister serialiser = new Persister(strategy, filter, registry, format);
        return new a_2(serialiser);
    }

    @Override
    public <T> T deserialize(final String xmlString, final Class<T> type) {
        if (xmlString == null) {
            return null;
        }
        try {
            // A separate Persister is used here, not the converter's, so the Date transformer
            // registered above does not apply. Failures print a stack trace and return null.
            return new Persister(1).read(type, xmlString, true);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
