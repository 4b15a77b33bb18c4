package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsDownloadFileUseCase;

import java.io.File;

/**
 * Mutable holder pairing a downloaded File with the download's result code; both fields are public
 * and start null.
 */
public final class NpnsDownloadResult {
    public File file;
    public NpnsDownloadFileUseCase.DownloadFileResultCode resultCode;
}
