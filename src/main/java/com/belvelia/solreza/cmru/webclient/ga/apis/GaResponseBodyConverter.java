/*
 * Reads the whole response body as one string and binds it with the ObjectReader that
 * GaConverterFactory built for the target type; Jackson parse failures surface from convert as
 * IOException.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 独自制御をではなく基本的な処理だけのレスポンスコンバータです。
 * @param <T> ターゲットの型。
 */
public class GaResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader reader;

    public GaResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Json文字列を取得
        String content = value.string();
        // Jsonパース
        return reader.readValue(content);
    }
}
