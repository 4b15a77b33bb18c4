/*
 * JSON flavour of WebApi that supplies the Jackson converter used for calls and a deserialize
 * method for strings. Both build their mapper from createObjectMapper, which leaves null fields
 * out when writing and ignores unknown keys when reading.
 */
package com.belvelia.solreza.cmru.webclient.commons;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class WebJsonApi extends WebApi {

    /**
     * コンストラクタ
     *
     * @param baseUrl ベースURL
     */
    public WebJsonApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * コンストラクタ
     *
     * @param baseUrl ベースURL
     * @param sender  上位クラスへ渡すオブジェクト
     */
    public WebJsonApi(final String baseUrl, final OkHttpClient sender) {
        super(baseUrl, sender);
    }

    public ObjectMapper createObjectMapper() {
        return new ObjectMapper()
                .setSerializationInclusion(JsonInclude.Include.NON_NULL)
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    @Override
    public Converter.Factory createConverterFactory() {
        final ObjectMapper mapper = createObjectMapper();
        return JacksonConverterFactory.create(mapper);
    }

    @Override
    public <T> T deserialize(final String jsonString, final Class<T> type) {
        if (jsonString == null) {
            return null;
        }
        // A new mapper is built on every call and any exception is swallowed. Null therefore comes
        // back alike for null input, unparseable text or a JSON null, and the caller cannot tell
        // these apart.
        try {
            return createObjectMapper().readValue(jsonString, type);
        } catch (final Exception ignored) {
        }
        return null;
    }
}
