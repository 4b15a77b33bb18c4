package com.belvelia.solreza.cmru.backend.data.repositories.smartdevice;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Saves images to device storage and manages their protection, deletion and the storage checks
 * done before saving.
 */
public interface ImageStorageRepository {
    /**
     * 画像保存ルーティン
     *
     * @param fileName  ファイル名
     * @param mediaType メディアタイプ(image/jpeg など)
     * @param needCopyExif true の場合は EXIF情報をコピーする false の場合は EXIF情報はコピーしない
     * @param documentFile ドキュメントファイル
     * @throws IOException 入力元から保存先へコピー中にIOエラーが発生した場合
     */
    void saveImage(final String fileName, final String mediaType, final boolean needCopyExif, final androidx.documentfile.provider.DocumentFile documentFile) throws IOException;

    /**
     * 画像データ保存ルーティン
     *
     * @param fileName  ファイル名
     * @param sourceUri  入力元
     * @throws IOException 入力元から保存先へコピー中にIOエラーが発生した場合
     */
    void saveImage(final String fileName, final Uri sourceUri) throws IOException;

    /**
     * 画像の保存ディレクトリを取得
     * @return 保存先ディレクトリ
     */
    File getStorageDirectory();

    /**
     * Result of checkStorage: OK or NOT_ENOUGH_STORAGE for a capacity check, NOT_EXISTS when the
     * target URI is missing.
     */
    enum ResultCode {
        /** ストレージ容量は十分 */
        OK,
        /** ストレージの容量が不足 */
        NOT_ENOUGH_STORAGE,
        /** URIが存在しない */
        NOT_EXISTS,
    }

    /**
     * ストレージの状態を確認する
     * @param fileSizeInByte ファイルサイズ（バイト）
     * @return ResultCode
     */
    ResultCode checkStorage(final long fileSizeInByte);

    /**
     * ストレージ容量を取得する
     * @param fileSizeInByte ファイルサイズ（バイト）
     * @return true 十分なスペースがある false 十分なスペースがない
     */
    boolean hasEnoughStorage(final long fileSizeInByte);

    /**
     * 指定された画像データURIを削除する
     * @param imageDataUri 画像データURI
     */
    void deleteImage(final Uri imageDataUri);

    /**
     * サムネイルページで保護の切り替えを行う場合の、データ削除処理
     * 対象ファイルがライブラリに存在しない場合でも、ファイルとして存在していれば、削除処理を行う
     * @param imageDataUri 画像データURI
     */
    void deleteImageFile(final Uri imageDataUri);

    /**
     * 保護をONにするために対象ファイルが削除されていたので、再度コピーする
     * @param imageDataUri 画像データURI
     * @param backupFilePath ファイルがバックアップされているパス
     * @throws IOException コピー中にIOエラーが発生した場合
     */
    void copyFile(final Uri imageDataUri, final String backupFilePath) throws IOException;

    /**
     * ドキュメントにテキストデータを書き込む
     * @param docFile ドキュメントファイル
     * @param data テキストデータ
     * @throws IOException 書き込み中にIOエラーが発生した場合
     */
    void writeToDocument(final androidx.documentfile.provider.DocumentFile docFile, final String data) throws IOException;

    /**
     * 画像の保護を切り替える
     * @param imageDataUri 画像データURI
     * @param isOn true: 保護をON false: 保護をOFF
     */
    void setImageProtected(final Uri imageDataUri, final boolean isOn);

    /**
     * 指定されたパスのファイルを削除する
     * @param filePath 絶対パス
     */
    void deleteFileAt(final String filePath);

    /**
     * Opens a stream for writing a file with the given name; the caller owns the returned handle
     * and must close it. Throws FileNotFoundException when it cannot be opened.
     */
    FileHandle openOutputStream(final String fileName) throws FileNotFoundException;
}
