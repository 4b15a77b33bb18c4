package com.belvelia.solreza.cmru.webclient.commons;

/**
 * Web API Bodyを扱うためのレスポンススーパークラス。
 */
public abstract class WebApiResponse extends WebApiParameter {

}
