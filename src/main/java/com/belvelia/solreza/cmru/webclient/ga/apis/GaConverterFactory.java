/*
 * Retrofit converter factory for GA calls that shares one ObjectMapper in both directions. Request
 * bodies are delegated to Jackson's stock JacksonConverterFactory. Response bodies get a
 * GaResponseBodyConverter built around an ObjectReader for the exact declared type. Instances come
 * only from the static create method, because the constructor is private.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * APIのリクエストおよびレスポンスボディをJSONオブジェクトに変換するメタコンバーターです。
 */
public final class GaConverterFactory extends Converter.Factory {

    /** リクエストJSONボディ変換用コンバータ */
    private final JacksonConverterFactory requestConverter;

    /** JSONパーサ */
    private final ObjectMapper objectMapper;

    /**
     * {@link GaConverterFactory} のインスタンスを作成します。
     * @param objectMapper {@link ObjectMapper} インスタンス。
     */
    private GaConverterFactory(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        // Built once here, so every request body converter reuses the same mapper settings as
        // response parsing.
        this.requestConverter = JacksonConverterFactory.create(objectMapper);
    }

    /**
     * デフォルトのコンバータファクトリーを作成します。
     * @param objectMapper {@link ObjectMapper} インスタンス。
     * @return コンバータファクトリー。
     */
    public static GaConverterFactory create(ObjectMapper objectMapper) {
        return new GaConverterFactory(objectMapper);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestConverter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                Annotation[] annotations, Retrofit requestBuilder) {
        // Turning the reflective Type into a JavaType keeps generic parameters: a List<String>
        // return type, for example, keeps its String element type, so the reader binds nested
        // types rather than raw maps.
        JavaType javaType = this.objectMapper.getTypeFactory().constructType(type);
        ObjectReader reader = this.objectMapper.readerFor(javaType);
        return new GaResponseBodyConverter<>(reader);
    }
}
