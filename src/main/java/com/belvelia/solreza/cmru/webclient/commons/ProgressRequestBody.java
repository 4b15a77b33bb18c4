/*
 * OkHttp request body that copies an InputStream to the outgoing sink in fixed-size chunks. After
 * each chunk it reports the cumulative byte count to an optional listener. The declared length and
 * media type are returned exactly as the caller gave them. The class never measures the stream, so
 * contentLength only matches the bytes sent if the caller passed the true size.
 */
package com.belvelia.solreza.cmru.webclient.commons;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * アップロード進捗を表示する為のRequestBody
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * InputStreamの長さ
     */
    private final long bodyLength;

    /**
     * 進捗格納オブジェクト
     */
    private final FileTransferProgressListener progressListener;

    /**
     * MediaType型文字列
     */
    private final MediaType mediaType;

    /**
     * バイト配列のバッファサイズ
     */
    private final int bufferSize;

    /**
     * 送信元のInputStream
     */
    private final InputStream inputStream;

    /**
     * ProgressRequestBodyコンストラクタ
     *
     * @param mediaType 対象のMediaType型指定
     * @param bodyLength AbstractInputStreamの長さを指定
     * @param inputStream 対象のAbstractInputStream
     * @param listener 進捗格納オブジェクト
     */
    public ProgressRequestBody(final MediaType mediaType,
                               final long bodyLength,
                               final InputStream inputStream,
                               final FileTransferProgressListener listener) {
        // The shorter constructor defaults the chunk buffer to 4096 bytes.
        this(mediaType, bodyLength, inputStream, listener, 4096);
    }

    /**
     * ProgressRequestBodyコンストラクタ(サイズ指定版)
     *  @param multipartBody 対象のMediaType型指定
     * @param bodyLength AbstractInputStreamの長さを指定
     * @param inputStream 対象のAbstractInputStream
     * @param listener 進捗格納オブジェクト
     * @param bufferSize バイト配列のバッファサイズ
     */
    public ProgressRequestBody(final MediaType multipartBody,
                               final long bodyLength,
                               final InputStream inputStream,
                               final FileTransferProgressListener listener,
                               final int bufferSize) {
        this.mediaType = multipartBody;
        this.bodyLength = bodyLength;
        this.inputStream = inputStream;
        this.progressListener = listener;
        this.bufferSize = bufferSize;
    }

    @Override
    public long contentLength() {
        return bodyLength;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        // uploaded is cumulative, not per chunk: a 10000-byte stream read in full 4096-byte chunks
        // reports 4096, then 8192, then 10000; a read that returns fewer bytes simply gives a
        // smaller step.
        long uploaded = 0;
        final byte[] buffer = new byte[bufferSize];
        int readCount = inputStream.read(buffer);
        // The loop stops when read returns -1 at end of stream, and also on 0, which a zero-length
        // buffer always yields, so a bufferSize of 0 writes nothing. The stream is not closed or
        // rewound here; that is left to the caller.
        while (readCount > 0) {
            sink.write(buffer, 0, readCount);
            uploaded += readCount;
            if (progressListener != null) {
                progressListener.onProgress(uploaded);
            }
            readCount = inputStream.read(buffer);
        }
    }
}
