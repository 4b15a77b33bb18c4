package com.belvelia.solreza.cmru.backend.data.entities.web;

/** Abstract class of the web request. */
public abstract class WebRequest {
}
