/*
 * Mutable holder pairing a result object with its NPNS metadata use-case result code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsMetaDataUseCase;

public final class NpnsMetaDataHolder {
    public Object data;
    public NpnsMetaDataUseCase.ResultCode resultCode;
}
