package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebResponse;

/**
 *  本リポジトリで使用するレスポンスの基底クラス.
 */
public abstract class WebNmsResponse extends WebResponse {

}
