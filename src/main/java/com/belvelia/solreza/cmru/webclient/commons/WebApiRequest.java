package com.belvelia.solreza.cmru.webclient.commons;

/**
 * Web API Bodyを扱うためのリクエスト共通プロパティ。
 */
public abstract class WebApiRequest extends WebApiParameter {

}
