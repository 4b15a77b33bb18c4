package com.belvelia.solreza.cmru.backend.data.entities.web;

/** Abstract class of the web response. */
public abstract class WebResponse {
}
