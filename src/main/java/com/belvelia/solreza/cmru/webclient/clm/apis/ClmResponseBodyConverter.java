/*
 * Converts a Retrofit response body to the target type with a Jackson reader bound in advance.
 * When the body is not valid JSON but contains the word Maintenance, it raises
 * ClmMaintenanceException instead.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Json変換。
 */

public class ClmResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader reader;

    public ClmResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read fully into a string first so it can still be inspected after a failed
        // parse, since string() consumes the body.
        final String responseJsonString = value.string();
        try {
            return reader.readValue(responseJsonString);
        } catch (final JsonParseException parseException) {
            // メンテナンスの場合はparseに失敗するので、そのときは独自例外をスロー。
            // (CLMのメンテナンス時はステータスコード200で来るので、Retrofitで独自例外をスローせずにJsonParseException時にマッピング）
            if (responseJsonString.contains("Maintenance")) {
                // Wrapping keeps the parse exception as the cause; ClmApi.maintenanceFallback
                // catches this type.
                throw new ClmMaintenanceException(parseException);
            }
            // Other parse failures propagate unchanged, as do exceptions that are not
            // JsonParseException, such as mapping errors.
            throw parseException;
        }
    }
}
