package com.belvelia.solreza.cmru.backend.utils;

/**
 * Logger fixed at level 0 and prefix BACKEND. With level 0 every level check in SolreZaLogger
 * fails, so nothing is logged.
 */
public class BackendLogger extends SolreZaLogger
{
    public BackendLogger(Class cls)
    {
        super(cls, 0, "BACKEND");
    }
}
