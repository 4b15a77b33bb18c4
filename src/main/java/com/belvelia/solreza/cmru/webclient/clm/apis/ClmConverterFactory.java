package com.belvelia.solreza.cmru.webclient.clm.apis;

import webapi.DeferredIntUpdate;
import webapi.ListAction;

import converters.JacksonRequestConverter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.PermissionCallback;
import http.RequestBody;

/**
 * JSONコンバータFactory。
 */

public final class ClmConverterFactory extends ListAction.Factory {
    /**
     * Shared by request and response conversion so both use the same JSON configuration.
     */
    private final ObjectMapper mapper;
    private final JacksonRequestConverter requestConverter;

    private ClmConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
        // Request bodies are delegated to the plain Jackson converter; only responses need the
        // maintenance handling.
        this.requestConverter = new JacksonRequestConverter(mapper);
    }

    public static ClmConverterFactory create(ObjectMapper mapper) {
        return new ClmConverterFactory(mapper);
    }

    @Override
    public ListAction<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, DeferredIntUpdate retrofit) {
        return requestConverter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public ListAction<PermissionCallback, ?> responseBodyConverter(Type type, Annotation[] annotations, DeferredIntUpdate retrofit) {
        // Builds a reader for the exact declared return type so generic response types deserialize
        // correctly.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        // This converter turns a 200 maintenance page into ClmMaintenanceException.
        return new ClmResponseBodyConverter<>(reader);
    }
}
