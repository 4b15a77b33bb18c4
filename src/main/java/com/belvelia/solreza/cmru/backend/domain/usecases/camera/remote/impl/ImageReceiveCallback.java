package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;

import java.io.IOException;

import solreza.backend.ImageBuffer;

/**
 * Callback for image reception operations.
 *
 * <p>Writes received image chunks to an {@link ImageBuffer}, tracks whether the last chunk
 * arrived via {@link #lastChunkFlag}, and reports errors through {@link #errorCodes}.</p>
 */
public final class ImageReceiveCallback implements CameraImageManagementRepositoryCallback {

    /** Holder to track whether the last chunk has been written: [true/false] */
    public final boolean[] lastChunkFlag;

    /** Holder for reception error codes: [ReceiveImageErrorCode] */
    public final CameraImageManagementRepository.ReceiveImageErrorCode[] errorCodes;

    /** Buffer the received image data is written to */
    public final ImageBuffer fileWriter;

    /**
     * Constructor.
     *
     * @param context    owning use case (unused)
     * @param flags      holder for last chunk completion flag
     * @param pipeline   buffer for image data
     * @param errors     holder for reception error codes
     */
    public ImageReceiveCallback(final CameraAutoTransferImageForRemoteUseCaseImpl context,
                                final boolean[] flags,
                                final ImageBuffer pipeline,
                                final CameraImageManagementRepository.ReceiveImageErrorCode[] errors) {
        this.lastChunkFlag = flags;
        this.fileWriter = pipeline;
        this.errorCodes = errors;
    }

    @Override
    public void writeChunk(final byte[] chunk, final boolean isLastChunk) throws IOException {
        // The flag records whether the most recent chunk was the last, so it is true only if the
        // final write call had isLastChunk set.
        lastChunkFlag[0] = isLastChunk;
        ImageBuffer fileWriter = this.fileWriter;
        // If the write throws, the exception propagates and the byte count is not updated, so
        // writtenBytes only counts bytes that were written.
        fileWriter.writer.write(chunk);
        fileWriter.writtenBytes += (long) chunk.length;
    }

    @Override
    public void onError(final CameraImageManagementRepository.ReceiveImageErrorCode errorCode) {
        // Only the latest error is kept; an earlier code in slot 0 is overwritten.
        errorCodes[0] = errorCode;
    }
}
