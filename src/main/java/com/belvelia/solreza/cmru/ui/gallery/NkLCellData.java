/*
 * Holds one gallery cell, built either from a local file's name and path or from a camera object
 * handle, together with its position index, checked flag, media type, thumbnail and object info. A
 * static map ordered by access keeps cached data under integer keys and is capped at 50 entries,
 * dropping the least recently accessed.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.camera.NkLCacheData;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class NkLCellData implements Serializable{
    private String bitmapImageName;
    private String bitmapImagePath;
    private boolean checked;
    private int index;
    private NkLImageObject largeThumbnail;
    /**
     * True until the file-based constructor sets it false; handle-based cells keep it until
     * setErrorImage changes it.
     */
    private boolean errorImage = true;
    private int handle = 0;
    /**
     * -1 until set; FullScreenActivity treats 1 as an image and 3 as a video.
     */
    private int mediaType = -1;
    private NkLObjectInfo objectInfo;
    /**
     * Kept apart from mediaType and null until setMediaType(NKL_SIZE_FORMAT) is called.
     */
    private NkLImageInfo.NKL_SIZE_FORMAT mediaTypeEnum = null;
    /**
     * Shared by all cells and, being static, not part of any cell's serialized state.
     */
    public static Map<Integer, NkLCacheData> sLruCacheMap = new LruCacheMap<Integer, NkLCacheData>();

    static class LruCacheMap<K, V> extends LinkedHashMap<K, V> {
        public LruCacheMap() {
            // 15 はそのハッシュマップのデフォルトキャパシティ
            // 0.75 ロードファクタ
            // true 挿入順か、アクセス順かを指定。trueを設定すると最近アクセスされた順に並び替えられる
            super(15, 0.75f, true);
        }

        // 自動的に実行される
        @Override
        protected boolean removeEldestEntry(final Map.Entry<K, V> eldest) {
            new StringBuilder("removeEldestEntry k:").append(eldest.getKey());
            // With access order on, a put that takes the map past 50 entries evicts the least
            // recently accessed one, so after each put it holds at most 50.
            return size() > 50;
        }
    }

    public NkLCellData(int index, int handle, int type) {
        this.index = index;
        this.handle = handle;
        mediaType = type;
    }

    public NkLCellData(String bitmapImageName, String bitmapImagePath, boolean checked, int index, int type) {
        this.bitmapImageName = bitmapImageName;
        this.bitmapImagePath = bitmapImagePath;
        this.checked = checked;
        this.index = index;
        mediaType = type;
        errorImage = false;
    }

    public String getBitmapImageName() {
        return bitmapImageName;
    }

    public String getBitmapImagePath() {
        return bitmapImagePath;
    }

    public int getHandle() {
        return handle;
    }

    /**
     * Position used by FullScreenActivity to find this cell; it renumbers these after a deletion.
     */
    public int getIndex() {
        return index;
    }

    public NkLImageObject getLargeThumbnail() {
        return largeThumbnail;
    }

    public int getMediaType() {
        return mediaType;
    }

    public NkLImageInfo.NKL_SIZE_FORMAT getMediaTypeEnum() {
        return mediaTypeEnum;
    }

    public NkLObjectInfo getObjectInfo() {
        return objectInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isErrorImage() {
        return errorImage;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
        }
    }

    public void setErrorImage(boolean errorImage) {
        this.errorImage = errorImage;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLargeThumbnail(NkLImageObject thumbnail) {
        largeThumbnail = thumbnail;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaType(NkLImageInfo.NKL_SIZE_FORMAT type) {
        mediaTypeEnum = type;
    }

    public void setObjectInfo(NkLObjectInfo objectInfo) {
        this.objectInfo = objectInfo;
    }
}
