package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebRequest;

/**
 *  本リポジトリで使用するリクエストの基底クラス.
 */
public abstract class WebNmsRequest extends WebRequest {

}
