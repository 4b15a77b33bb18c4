/*
 * Holds one credit slot: which stamp kind it shows, whether it is on, and one NkLDorvoLioParam per
 * CREDIT_STAMP_PARAM id. getActiveStampParam picks the param by the current stamp's id, so each
 * stamp kind keeps its own font, size, colour and place.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.content.res.Resources;

import java.io.Serializable;

// **************************************************************
// =========== １つのスタンプの情報を保持するためのクラス =============
// **************************************************************
public class NkLDorvoLioSetting implements Serializable {
    public CREDIT_STAMP stamp;
    public boolean isEnable;
    public NkLDorvoLioParam[] paramArray;

    // 初期化は親のCreditSettingのコンストラクターから行う。
    NkLDorvoLioSetting(Resources res) {
        // A new slot starts switched off and shows STAMP_PHOTO_INFO.
        stamp = CREDIT_STAMP.STAMP_PHOTO_INFO;
        isEnable = false;

        paramArray = new NkLDorvoLioParam[CREDIT_STAMP_PARAM.count()];

        for (int count = 0; count < CREDIT_STAMP_PARAM.count(); count++) {
            // The PARAM_NONE index stays null, so a stamp whose id equals that index would get
            // null from getActiveStampParam.
            if (count != CREDIT_STAMP_PARAM.PARAM_NONE.getId()) {
                final NkLDorvoLioParam stampSetting = new NkLDorvoLioParam(res);
                paramArray[count] = stampSetting;
            }
        }

    }

    // 選択されてるスタンプを返す
    public NkLDorvoLioParam getActiveStampParam() {
        // The stamp's id indexes paramArray directly, so changing stamp switches which param
        // adjustPosition and other callers edit.
        return paramArray[stamp.getId()];
    }

}
