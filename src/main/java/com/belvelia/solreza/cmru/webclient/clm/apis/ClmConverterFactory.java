/*
 * Retrofit converter factory for CLM. Request bodies are serialized by a stock
 * JacksonConverterFactory over the same mapper. Response bodies are read by
 * ClmResponseBodyConverter, so that an unparsable maintenance page can be recognized.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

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
 * JSONコンバータFactory。
 */

public final class ClmConverterFactory extends Converter.Factory {
    private final ObjectMapper mapper;
    private final JacksonConverterFactory requestConverter;

    /**
     * Instances come only from create.
     */
    private ClmConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
        // Built once per factory and reused for every request converter Retrofit asks for.
        this.requestConverter = JacksonConverterFactory.create(mapper);
    }

    public static ClmConverterFactory create(ObjectMapper mapper) {
        return new ClmConverterFactory(mapper);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestConverter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The reader is bound to the declared response type here, so ClmResponseBodyConverter
        // needs no type information of its own.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new ClmResponseBodyConverter<>(reader);
    }
}
