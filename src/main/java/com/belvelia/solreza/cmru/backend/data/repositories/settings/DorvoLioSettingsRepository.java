package com.belvelia.solreza.cmru.backend.data.repositories.settings;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

/**
 * クレジットスタンプ、クレジットスタンプ詳細設定を扱う
 */
public interface DorvoLioSettingsRepository {

    /**
     * Returned by setDetailSetting; INVALID_FREE_COMMENT indicates the free comment value was
     * rejected.
     */
    enum DetailSettingResult {
        /** 成功 */
        SUCCESS,
        /**フリーコメントの値が不正 */
        INVALID_FREE_COMMENT
    }

    /**
     * クレジットスタンプ詳細設定取得
     * @param dorvoLioType クレジットスタンプタイプ
     * @return クレジットスタンプ詳細設定の値
     */
    DorvoLioDetailSetting getDetailSetting(final DorvoLioType dorvoLioType);

    /**
     * 詳細設定値変更
     * @param dorvoLioType クレジットスタンプタイプ
     * @param dorvoLioDetailSetting クレジットスタンプの詳細設定
     * @return 詳細設定値変更の結果
     */
    DetailSettingResult setDetailSetting(final DorvoLioType dorvoLioType, final DorvoLioDetailSetting dorvoLioDetailSetting);

    /**
     * 共通設定の取得
     * @return DorvoLioCommonSetting
     */
    DorvoLioCommonSetting getCommonSetting();

    /**
     * 共通設定の変更
     * @param dorvoLioCommonSetting 新しい共通設定
     */
    void setCommonSetting(final DorvoLioCommonSetting dorvoLioCommonSetting);
}
