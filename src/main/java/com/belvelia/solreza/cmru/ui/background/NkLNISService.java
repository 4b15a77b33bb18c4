/*
 * Sub-service built on NkLBaseSubService; the constructor only forwards its three arguments to the
 * base class. It adds one check on whether the image model reports an upload file path.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.ui.common.NkLImageModel;

public class NkLNISService extends NkLBaseSubService {
    String uploadFileName;
    /**
     * コンストラクタが読ばれ、初期化される
     */
    public NkLNISService(LSBackgroundService target, NkLServiceEventTableID serviceEventTable, int ptpState) {
        super(target, serviceEventTable, ptpState);

    }

    public boolean isNisUploadFile() {
        // A fresh NkLImageModel is built and initialized with the inherited mMainServie on every
        // call. The result is true only when getNISUploadFilePath returns a non-null path.
        NkLImageModel imageModel = new NkLImageModel();
        imageModel.initializeImageModel(mMainServie);
        return imageModel.getNISUploadFilePath() != null;
    }

}
