package com.belvelia.solreza.cmru.backend.data.repositories.smartdevice;

import java.io.Closeable;

/**
 * Handle returned by {@link ImageStorageRepository#openOutputStream(String)}; the caller owns it and must close it.
 */
public interface FileHandle extends Closeable {
}
