/*
 * Extracts embedded images as byte arrays and checks whether an image is HLG, reading either a
 * file path or a content Uri through the manager obtained in the constructor. Every public method
 * starts a session, loads the tags, queries them and releases the session. For a Uri, readStream
 * first reads the whole stream into memory, which is then loaded with loadTagFromMemory. The
 * thumbnail methods map a ThumbnailSize to an int size type, ask for that image's size, allocate a
 * buffer of exactly that size and copy the image into it. They return null when the session, the
 * load or the size lookup fails.
 */
package com.belvelia.solreza.cmru.image.raw;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import solreza.image.JunoExifManager;

/**
 * サムネイル画像のバイナリーデータを取り出すためのクラス
 */
public class ThumbnailImageGetter {
    private final JunoExifManager imageSession;

    /**
     * コンストラクタ
     */
    public ThumbnailImageGetter() {
        imageSession = JunoExifManager.getInstance();
    }

    /**
     * InputStreamからバイナリデータを読み出す
     * @param in 外部からパースするInputStream
     * @throws IOException 読み出しに失敗。
     */
    private static byte[] readStream(final InputStream in) throws IOException {
        // A null stream gives null instead of an exception.
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buffer = new byte[4096];
        int l;

        // Reads up to 4096 bytes per pass until read returns -1 at end of stream; a 10000-byte
        // stream takes three passes of 4096, 4096 and 1808 bytes.
        while ((l = in.read(buffer)) != -1) {
            out.write(buffer, 0, l);
        }
        return out.toByteArray();
    }

    /**
     * サムネイルの種類を表す列挙型
     */
    public enum ThumbnailSize{
        THUMBNAIL,
        MONITOR,
        PREVIEW,
    }

    /**
     * ファイルからサムネイルを取り出す
     * @param szTarget サムネイルを取り出す対象ファイルのパス(入力)
     * @param typeSize 取り出したいサムネイルの種類
     * @return バイナリ形式で取り出されたサムネイル
     */
    public byte[] getThumbnailImage(final String szTarget, final ThumbnailSize typeSize){
        int sizeType,sizeTypeAlt;
        // THUMBNAIL maps to size type 2, MONITOR to 1 and PREVIEW to 0. sizeTypeAlt is 0 in every
        // case and is used only as the MONITOR fallback, so a MONITOR request with no type-1 image
        // falls back to type 0.
        switch(typeSize){
            case THUMBNAIL: sizeType = 2;
                sizeTypeAlt = 0;
                break;
            case MONITOR:   sizeType = 1;
                sizeTypeAlt = 0;
                break;
            case PREVIEW:   sizeType = 0;
                sizeTypeAlt = 0;
                break;
            default: sizeType = 2;
                sizeTypeAlt = 0;
                break;
        }

        // セッション開始
        if(imageSession.startJunoSession() == true){
            // ファイルロード
            if (imageSession.loadTagFromFile(szTarget) == false) {
                // The session was started, so every early return from here on releases it first.
                imageSession.release();
                return null;
            }
            // サムネイルサイズ取得
            int thumbImgSize = imageSession.getThumbImageSize(sizeType);
            // サムネイル無ければプレビュー画像を取得(MONITORのみ)
            if (0 == thumbImgSize){
                // Only MONITOR gets a second try; THUMBNAIL and PREVIEW with size 0 return null at
                // once.
                if (typeSize == ThumbnailSize.MONITOR){
                    sizeType = sizeTypeAlt;
                    thumbImgSize = imageSession.getThumbImageSize(sizeType);
                }else{
                    imageSession.release();
                    return null;
                }
                if (0 == thumbImgSize){
                    imageSession.release();
                    return null;
                }
            }
            // データ配列を用意
            ByteBuffer buffer = ByteBuffer.allocate(thumbImgSize);
            // サムネイルの取得
            imageSession.getThumbImage(buffer.array(), thumbImgSize, sizeType);
            // 解放
            imageSession.release();
            // The returned array is the buffer's backing array, sized to exactly thumbImgSize, for
            // example 20480 bytes when the size lookup returns 20480.
            return buffer.array();
        }
        else{
            return null;
        }
    }

    /**
     * ファイルからHLGかどうかを調べる
     * @param szTarget 対象ファイル
     * @return HLG: true, それ以外: false
     */
    public boolean isHLG(final String szTarget){
        boolean result = false;
        if(imageSession.startJunoSession() == true){
            if (imageSession.loadTagFromFile(szTarget) == true) {
                result = imageSession.isHlg();
            }
            // Release also happens after a failed load, and result stays false in that case.
            imageSession.release();
        }
        return result;
    }

    /**
     * Uriからパースしてhlgかどうかを調べる
     * @param context 取り出し用アプリ環境
     * @param uri   対象ファイルUri
     * @return HLG: true, それ以外: false
     */
    public boolean isHLG(final Context context, final Uri uri){
        boolean result = false;
        if(imageSession.startJunoSession() == true){
            // Errors from opening, reading or closing the stream land in the catch below, which
            // prints them; release still runs after it.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // The opened stream is closed when this block ends.
                if (in != null) {
                    if (imageSession.loadTagFromMemory(readStream(in)) == true) {
                        result = imageSession.isHlg();
                    }
                }
            }
            catch( IOException ex ){
                ex.printStackTrace();
            }
            imageSession.release();
        }
        return result;
    }

    /**
     * Uriからバイナリデータを取り出す
     * @param context 取り出し用アプリ環境
     * @param uri 対象ファイルUri
     * @param typeSize 取り出したいサムネイルの種類
     * @return バイナリ形式で取り出されたサムネイル
     */
    public byte[] getThumbnailImage(final Context context, final Uri uri, final ThumbnailSize typeSize){
        int sizeType,sizeTypeAlt;
        switch(typeSize){
            case THUMBNAIL: sizeType = 2;
                sizeTypeAlt = 0;
                break;
            case MONITOR:   sizeType = 1;
                sizeTypeAlt = 0;
                break;
            case PREVIEW:   sizeType = 0;
                sizeTypeAlt = 0;
                break;
            default: sizeType = 2;
                sizeTypeAlt = 0;
                break;
        }

        // セッション開始
        if(imageSession.startJunoSession() == true) {
            try{
                // The outer try exists for its finally. Every return below, including the early
                // null returns, releases the session there, whereas the file-path overload
                // releases before each return.
                try(InputStream in = context.getContentResolver().openInputStream(uri)){
                    if(in != null) {
                        if (imageSession.loadTagFromMemory(readStream(in)) == false) {
                            return null;
                        }
                    }
                    else {
                        return null;
                    }
                }catch( IOException ex ) {
                    ex.printStackTrace();
                    return null;
                }

                // The tags were loaded from memory, so the size lookup and fallback below match
                // the file-path overload step for step.
                int thumbImgSize = imageSession.getThumbImageSize(sizeType);
                // サムネイル無ければプレビュー画像を取得(MONITORのみ)
                if (0 == thumbImgSize){
                    if (typeSize == ThumbnailSize.MONITOR){
                        sizeType = sizeTypeAlt;
                        thumbImgSize = imageSession.getThumbImageSize(sizeType);
                    }else{
                        return null;
                    }
                    if (0 == thumbImgSize){
                        return null;
                    }
                }
                // データ配列を用意
                ByteBuffer buffer = ByteBuffer.allocate(thumbImgSize);
                // サムネイルの取得
                imageSession.getThumbImage(buffer.array(), thumbImgSize, sizeType);
                return buffer.array();
            }finally{
                imageSession.release();
            }
        }

        else{
            return null;
        }
    }
}
