/*
 * Static data-access helpers for camera rows stored through DBFlow, converting between the stored
 * NpnsCameraRecord form and the NpnsCamera entity. Versions are floats in the entity but longs
 * scaled by 1000 in the table, so insertCamera and saveCamera multiply by 1000 and truncate,
 * toNpnsCamera divides, and listCamerasForKey scales its argument the same way before comparing.
 * Reads join camera rows to CameraDataManagementTable, and for key lookups also to CameraCategory,
 * then map each row through toNpnsCamera. Both write methods save through the object obtained from
 * a caller-supplied TransactionData; saveCamera keeps the entity's own id and updatedAt, while
 * insertCamera stamps the current time.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCamera;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * カメラのDB永続化クラス。
 */
public final class CameraRepository {

    /**
     * カメラのリストを取得する。
     *
     * @param npnsCameraCategoryId カメラのカテゴリーID
     * @param language キー言語
     * @return カメラのリスト
     */
    public static ArrayList listCameras(long npnsCameraCategoryId, String language) {

        // Columns are qualified with their table because two tables are joined. A camera is
        // returned only when category and language match and both enable flags, the
        // NpnsCameraColumns one and the CameraDataColumns one, are true; rows come back in
        // ascending camera id order.
        List<NpnsCameraRecord> cameras = SQLite.select(
            CameraDataColumns.idField.withTable(),
            CameraDataColumns.cameraDataManagementIdField.withTable(),
            CameraDataColumns.cameraIdField.withTable(),
            CameraDataColumns.modelNumberField.withTable(),
            CameraDataColumns.versionField.withTable(),
            CameraDataColumns.nameImageField.withTable(),
            CameraDataColumns.bodyImageField.withTable(),
            CameraDataColumns.orderField.withTable(),
            CameraDataColumns.isEnableField.withTable(),
            CameraDataColumns.updatedAtField.withTable()
        )
            .from(NpnsCameraRecord.class)
            .innerJoin(CameraDataManagementTable.class)
            .on(CameraDataColumns.cameraDataManagementIdField.withTable().eq(NpnsCameraColumns.idProperty.withTable()))
            .where(
                NpnsCameraColumns.cameraCategoryIdProperty.withTable().eq(npnsCameraCategoryId),
                NpnsCameraColumns.languageProperty.withTable().eq(language),
                NpnsCameraColumns.isEnableProperty.withTable().eq(true),
                CameraDataColumns.isEnableField.withTable().eq(true)
            )
            .orderBy(CameraDataColumns.idField.withTable(), true)
            .queryList();

        // An empty query result gives an empty list, not null.
        ArrayList<NpnsCamera> ret = new ArrayList<>();
        for (NpnsCameraRecord camera: cameras) {
            ret.add(toNpnsCamera(camera));
        }
        return ret;
    }

    /**
     * カメラをinsertする。 カメラ管理IDとカメラIDをキーとして入力値と同じデータが既にテーブルに存在する場合はinsertを実行しない。
     *
     * @param data トランザクション
     * @param cameraDataManagementId カメラ管理ID
     * @param cameraId カメラID
     * @param modelNumber 機種コード
     * @param version バージョン(1000倍してlongで保持)
     * @param nameImage 機種名画像
     * @param bodyImage ボディ画像
     * @param order 並び順
     * @param enable 有効/無効
     */
    public static void insertCamera(
        TransactionData data,
        long cameraDataManagementId,
        long cameraId,
        String modelNumber,
        float version,
        String nameImage,
        String bodyImage,
        int order,
        boolean enable
    ) {
        // 重複チェック
        NpnsCameraRecord record = SQLite.select()
            .from(NpnsCameraRecord.class)
            .where(
                CameraDataColumns.cameraDataManagementIdField.eq(cameraDataManagementId),
                CameraDataColumns.cameraIdField.eq(cameraId)
            )
            .querySingle();
        // The duplicate check keys only on management ID plus camera ID, so a repeat call with the
        // same pair but a different model number, version or images leaves the stored row
        // unchanged. Otherwise a record is built with id -1, the version scaled by 1000 and
        // truncated (1.25 becomes 1250, 1.2345 becomes 1234), and the current time as updatedAt.
        if (record != null) {
            // 重複ありの場合何もせず終了
            return;
        }
        // カメラ情報を生成
        record = new NpnsCameraRecord(
            -1L,
            cameraDataManagementId,
            cameraId,
            modelNumber,
            Float.valueOf(1000.0F * version).longValue(), // バージョンを1000倍してlongにキャスト
            nameImage,
            bodyImage,
            order,
            enable,
            new Date()
        );
        // カメラ情報をINSERTする
        record.save(TransactionDataCodec.cast(data).data);
    }

    /**
     * カメラを検索する。
     *
     * @param cameraDataManagementId カメラ管理ID
     * @param cameraId カメラID
     * @return 検索結果
     */
    public static NpnsCamera findCameraByIds(long cameraDataManagementId, long cameraId) {
        // Matches the same management ID and camera ID pair that insertCamera uses for its
        // duplicate check, with no language or enable filter; querySingle yields null when nothing
        // matches.
        NpnsCameraRecord record = SQLite.select()
            .from(NpnsCameraRecord.class)
            .where(
                // カメラ情報を絞り込む
                CameraDataColumns.cameraDataManagementIdField.eq(cameraDataManagementId),
                CameraDataColumns.cameraIdField.eq(cameraId)
            )
            .querySingle();
        // A missing row passes through toNpnsCamera as null.
        return toNpnsCamera(record);
    }

    /**
     * カメラを更新する。
     *
     * @param data トランザクション
     * @param camera npnsCamera
     */
    public static void saveCamera(TransactionData data, NpnsCamera camera) {
        // カメラ情報の生成
        NpnsCameraRecord record = new NpnsCameraRecord(
            camera.getId(),
            camera.getCameraDataManagementId(),
            camera.getCameraId(),
            camera.getModelNumber(),
            Float.valueOf(camera.getVersion() * 1000.0F).longValue(),
            camera.getNameImage(),
            camera.getBodyImage(),
            camera.getOrder(),
            camera.isEnable(),
            camera.getUpdatedAt()
        );
        // カメラ情報を更新する
        record.save(TransactionDataCodec.cast(data).data);
    }

    /**
     * カメラ、カメラカテゴリリレーション を内部結合して、カメラリストを返す
     *
     * @param language 言語設定
     * @param cameraCategoryId カテゴリID
     * @param cameraId カメラID
     * @param version バージョン(DBにはバージョン*1000を保存)
     * @return カメラリスト
     */
    public static ArrayList listCamerasForKey(String language, long cameraCategoryId, long cameraId, float version) {

        // 入力バージョンを1000倍してlongにキャストする。
        long castVersion = Float.valueOf(1000.0F * version).longValue();

        // The stored long is compared for exact equality with castVersion, so a version of 2.5
        // matches only rows holding 2500. The category filter applies to the cameraCategoryId
        // column of CameraCategory, reached through the second join. Unlike listCameras, no enable
        // flag is checked and no sort order is set.
        List<NpnsCameraRecord> cameras = SQLite.select(
            CameraDataColumns.idField.withTable(),
            CameraDataColumns.cameraDataManagementIdField.withTable(),
            CameraDataColumns.cameraIdField.withTable(),
            CameraDataColumns.modelNumberField.withTable(),
            CameraDataColumns.versionField.withTable(),
            CameraDataColumns.nameImageField.withTable(),
            CameraDataColumns.bodyImageField.withTable(),
            CameraDataColumns.orderField.withTable(),
            CameraDataColumns.isEnableField.withTable(),
            CameraDataColumns.updatedAtField.withTable()
        )
            .from(NpnsCameraRecord.class)
            // カメラ、カメラ管理IDで内部結合、カメラ管理とカメラカテゴリのリレーションIDでカメラリレーションとカメラカテゴリで内部結合
            .innerJoin(CameraDataManagementTable.class)
            .on(CameraDataColumns.cameraDataManagementIdField.withTable().eq(NpnsCameraColumns.idProperty.withTable()))
            .innerJoin(CameraCategory.class)
            .on(NpnsCameraColumns.cameraCategoryIdProperty.withTable().eq(CameraCategoryColumns.idProperty.withTable()))
            .where(
                CameraDataColumns.cameraIdField.withTable().eq(cameraId)
            )
            .and(NpnsCameraColumns.languageProperty.withTable().eq(language))
            // DBにはバージョンを1000倍して保存しているのに注意
            .and(CameraDataColumns.versionField.withTable().eq(castVersion))
            .and(CameraCategoryColumns.cameraCategoryIdProperty.withTable().eq(cameraCategoryId))
            .queryList();

        // Each row is converted with toNpnsCamera, and no matches yield an empty list.
        ArrayList<NpnsCamera> ret = new ArrayList<>();
        for (NpnsCameraRecord camera: cameras) {
            ret.add(toNpnsCamera(camera));
        }
        return ret;
    }

    /**
     * カメラModelをNpnsCameraに変換する。
     *
     * @param record カメラModel
     * @return Npnsカメラ
     */
    public static NpnsCamera toNpnsCamera(NpnsCameraRecord record) {
        // Null input, such as a querySingle that found no row, returns null instead of throwing.
        if (record == null) {
            return null;
        }

        // Dividing by 1000.0F reverses the scaling used on write: a stored 1250 becomes 1.25.
        // Digits dropped by truncation on write, such as a fourth decimal, are not restored.
        return new NpnsCamera(
            record.id,
            record.cameraDataManagementId,
            record.cameraId,
            record.modelNumber,
            // DBにはversionを1000倍して保存しているので、1000で割る
            record.version / 1000.0F,
            record.nameImage,
            record.bodyImage,
            record.order,
            record.enable,
            record.updatedAt
        );
    }

    /**
     * カメラを検索する。 条件は以下の通り。 1.言語 2.有効無効 3.モデルナンバーが一致する 上記条件をすべて満たすカメラが複数件存在した場合、 カテゴリID降順、バージョン降順に並べてレコード1件目を返却する。
     *
     * @param language 言語設定
     * @param modelNumber 機種コード
     * @return カメラ
     */
    public static NpnsCamera findCameraByNames(String language, String modelNumber) {
        // Both sorts are descending, and category ID is sorted first, so version only breaks ties
        // within a category. querySingle then takes the first row: if matches exist in categories
        // 3 and 5, a category-5 row wins even when a category-3 row has a higher version.
        NpnsCameraRecord record = SQLite.select(
            CameraDataColumns.idField.withTable(),
            CameraDataColumns.cameraDataManagementIdField.withTable(),
            CameraDataColumns.cameraIdField.withTable(),
            CameraDataColumns.modelNumberField.withTable(),
            CameraDataColumns.versionField.withTable(),
            CameraDataColumns.nameImageField.withTable(),
            CameraDataColumns.bodyImageField.withTable(),
            CameraDataColumns.orderField.withTable(),
            CameraDataColumns.isEnableField.withTable(),
            CameraDataColumns.updatedAtField.withTable()
        )
            .from(NpnsCameraRecord.class)
            .innerJoin(CameraDataManagementTable.class)
            .on(CameraDataColumns.cameraDataManagementIdField.withTable().eq(NpnsCameraColumns.idProperty.withTable()))
            .where(
                NpnsCameraColumns.languageProperty.withTable().eq(language),
                NpnsCameraColumns.isEnableProperty.withTable().eq(true),
                CameraDataColumns.modelNumberField.withTable().eq(modelNumber),
                CameraDataColumns.isEnableField.withTable().eq(true)
            )
            .orderBy(NpnsCameraColumns.categoryIdProperty.withTable(), false)
            .orderBy(CameraDataColumns.versionField.withTable(), false)
            .querySingle();

        // Null when no enabled camera matches the language and model number.
        return toNpnsCamera(record);
    }
}
