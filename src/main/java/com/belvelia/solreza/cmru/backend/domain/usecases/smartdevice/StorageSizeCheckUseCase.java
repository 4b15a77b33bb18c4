/*
 * Declares a storage check that takes a size and a create flag and returns one result code.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice;

public interface StorageSizeCheckUseCase {

    enum ResultCode {
        OK,
        NOT_ENOUGH_STORAGE,
        NOT_EXISTS,
    }

    ResultCode checkStorageSize(long size, boolean create);

}
