/*
 * Holds one camera category: its numeric id, name and description text, image paths and the
 * MasterCamera entries that belong to it. Fixed id constants cover the known categories. All
 * fields are final and are set either by the value constructor or by the Parcel constructor, which
 * reads them back in the same order writeToParcel writes them.
 */
package com.belvelia.solreza.cmru.backend.data.entities.master;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * カメラカテゴリマスタ情報
 * <pre>カメラカテゴリのデータの保持に使用されるデータオブジェクト。</pre>
 *
 */
public class MasterCameraCategory implements Parcelable {

    /**
     * カメラカテゴリーIDの値（D-SLR）.
     */
    public static final long CATEGORY_D_SLR = 1L;
    /**
     * カメラカテゴリーIDの値（COOLPIX）.
     */
    public static final long CATEGORY_COOLPIX_1 = 2L;
    /**
     * カメラカテゴリーIDの値（COOLPIX）.
     */
    public static final long CATEGORY_COOLPIX_2 = 3L;
    /**
     * カメラカテゴリーIDの値（ACTION CAMERA）.
     */
    public static final long CATEGORY_ACTION_CAMERA = 4L;
    /**
     * カメラカテゴリーIDの値（C･ML）.
     */
    public static final long CATEGORY_C_ML = 5L;
    /**
     * カメラカテゴリーIDの値（D-SLR）.
     */
    public static final long CATEGORY_D_SLR_2 = 6L;
    /**
     * カメラカテゴリーIDの値（C･ML）.
     */
    public static final long CATEGORY_C_ML_2 = 7L;
    /**
     * カメラカテゴリーIDの値（D-SLR）.
     */
    public static final long CATEGORY_WMU_D_SLR = 8L;
    /**
     * カメラカテゴリーIDの値（NIKON 1）.
     */
    public static final long CATEGORY_WMU_NIKON1 = 9L;

    /**
     * カメラカテゴリーIDの値（C･ML）.
     */
    public static final long CATEGORY_C_ML_3 = 10L;

    /**
     * カメラカテゴリ ID.
     */
    public final long                    id;
    /**
     * カメラカテゴリ の名前.
     */
    public final String                  name;
    /**
     * カメラカテゴリに該当するカメラ説明テキスト.
     */
    public final String                  camerasText;
    /**
     * カメラカテゴリ のイメージ画像のパス.
     */
    public final String                  categoryImageFilePath;
    /**
     * カメラカテゴリ の誘導画像のパス.
     */
    public final List<String>            inductionImageFilePaths;
    /**
     * カメラカテゴリに属するカメラのリスト.
     */
    public final List<MasterCamera>      cameras;

    /* begin public constructor */
    /**
     * コンストラクタ.
     *
     * @param id ID
     * @param name 名前
     * @param camerasText カメラ説明テキスト
     * @param categoryImageFilePath カテゴリイメージ画像のパス
     * @param inductionImageFilePaths 誘導画像のパス
     * @param cameras カメラリスト情報
     */
    public MasterCameraCategory(final long id,
                                final String name,
                                final String camerasText,
                                final String categoryImageFilePath,
                                final List<String> inductionImageFilePaths,
                                final List<MasterCamera> cameras) {
        // Both lists are stored as the references passed in, with no copy, so later edits by the
        // caller show through the final fields and the getters.
        this.id = id;
        this.name = name;
        this.camerasText = camerasText;
        this.categoryImageFilePath = categoryImageFilePath;
        this.inductionImageFilePaths = inductionImageFilePaths;
        this.cameras = cameras;
    }
    /* end public constructor */

    /* begin public method */
    /**
     * カメラカテゴリに該当するカメラ情報(マスター)を取得する.
     *
     * @return カメラカテゴリに該当するカメラ情報(マスター)
     */
    public List<MasterCamera> getCameras() {
        // Returns the stored list itself, so edits made through it change this category's camera
        // list.
        return cameras;
    }

    /**
     * カメラカテゴリに該当するカメラ説明テキストを取得する.
     *
     * @return カメラカテゴリに該当するカメラ説明テキスト
     */
    public String getCamerasText() {
        return camerasText;
    }

    /**
     * カメラカテゴリのイメージ画像のパスを取得する.
     *
     * @return カメラカテゴリのイメージ画像のパス
     */
    public String getCategoryImageFilePath() {
        return categoryImageFilePath;
    }

    /**
     * カメラカテゴリの ID を取得する.
     *
     * @return カメラカテゴリ の ID
     */
    public long getId() {
        return id;
    }

    /**
     * カメラカテゴリの誘導画像のパスを取得する.
     *
     * @return カメラカテゴリの誘導画像のパス
     */
    public List<String> getInductionImageFilePaths() {
        // Returns the same reference that was stored. It is null when the category was built with
        // null, or was read back from a parcel that held a null list.
        return inductionImageFilePaths;
    }

    /**
     * カメラカテゴリの名前を取得する.
     *
     * @return カメラカテゴリ の名前
     */
    public String getName() {
        return name;
    }
    /* end public method */

    /* begin Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Field order here is the wire format. The Parcel constructor reads a long, three strings,
        // a string list and a typed list in exactly this sequence, so adding or moving a field
        // needs the same change on both sides.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.camerasText);
        dest.writeString(this.categoryImageFilePath);
        // writeStringList stores a length and then each string; a null list is written as length
        // -1.
        dest.writeStringList(this.inductionImageFilePaths);
        // Each MasterCamera is written through its own writeToParcel without its class name, so
        // the reader must supply MasterCamera.CREATOR.
        dest.writeTypedList(this.cameras);
    }

    /**
     * コンストラクタ.
     *
     * @param parcel Parcelable
     */
    public MasterCameraCategory(final Parcel parcel) {
        // Reads in the same order writeToParcel writes. A mismatch would shift every later value
        // into the wrong field.
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.camerasText = parcel.readString();
        this.categoryImageFilePath = parcel.readString();
        // Yields a new ArrayList, or null if a null list was written.
        this.inductionImageFilePaths = parcel.createStringArrayList();
        // Rebuilds each element with MasterCamera.CREATOR. A null list written by writeTypedList
        // comes back as null.
        this.cameras = parcel.createTypedArrayList(MasterCamera.CREATOR);
    }

    /**
     * Android uses this to rebuild the class from a Parcel; it hands the parcel to the Parcel
     * constructor.
     */
    public static final Creator<MasterCameraCategory> CREATOR = new Creator<MasterCameraCategory>() {
        @Override
        public MasterCameraCategory createFromParcel(final Parcel parcel) {
            return new MasterCameraCategory(parcel);
        }

        @Override
        public MasterCameraCategory[] newArray(final int size) {
            return new MasterCameraCategory[size];
        }
    };
    /* end Parcelable */
}
