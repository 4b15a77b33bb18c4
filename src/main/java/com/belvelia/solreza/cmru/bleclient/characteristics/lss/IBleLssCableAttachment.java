package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCableAttachmentData;

/**
 * LssCableAttachmentサービスのインターフェース。
 */
public interface IBleLssCableAttachment {

    /**
     * LssCableAttachmentデータを読み出す。
     * @return LssCableAttachmentデータ。
     */
    BleLssCableAttachmentData read();

}
