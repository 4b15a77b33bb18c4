package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

/**
 * Authenticationサービスのインターフェース。
 */
public interface IBleAuthentication {

    /**
     * 機器間認証。
     *
     * @param data データ。
     * @return 結果 true=成功、false=エラー
     */
    boolean lssAuthProc(final byte[] data);
}
