/*
 * Writes bytes to a content URI, or to a PendingFileHandle's URI, through the ContentResolver,
 * picking the I/O path by API level. On API 29 and later it opens a ParcelFileDescriptor in write
 * mode and writes through a FileOutputStream on it; below that it writes to the resolver's
 * OutputStream. write and close repeat the same SDK check, so each uses the one stream the
 * constructor opened. close releases the stream once, then closes the pending handle if one was
 * given.
 */
package solreza.backend;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import documentfile.PendingFileHandle;

public final class MediaFileOutput implements AutoCloseable {
    public static final BackendLogger logger = new BackendLogger(MediaFileOutput.class);
    /**
     * When true, close leaves mediaFile open; both constructors start it false.
     */
    public boolean closed;
    /**
     * Set by the first close so later calls return at once.
     */
    public boolean finished;
    public final String fileName;
    public final Uri uri;
    public final boolean overwrite;
    public final PendingFileHandle mediaFile;
    public final FileOutputStream fileStream;
    public final OutputStream outputStream;
    public final ParcelFileDescriptor descriptor;

    /**
     * URI constructor. The URI is opened in the way that matches the API branches used by write
     * and close.
     */
    public MediaFileOutput(Context context, Uri uri, String fileName) throws FileNotFoundException {
        // Starts with no pending handle, so close only releases the stream, and overwrite is false
        // for this form.
        this.finished = false;
        this.closed = false;
        this.mediaFile = null;
        this.uri = uri;
        if (Build.VERSION.SDK_INT >= 29) {
            this.descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
            // A null descriptor is reported as FileNotFoundException instead of leaving fileStream
            // unset.
            if (this.descriptor == null) {
                throw new FileNotFoundException("cannot open FileDescriptor");
            }
            this.fileStream = new FileOutputStream(this.descriptor.getFileDescriptor());
            this.outputStream = null;
        } else {
            this.descriptor = null;
            this.fileStream = null;
            this.outputStream = context.getContentResolver().openOutputStream(uri);
        }
        this.fileName = fileName;
        this.overwrite = false;
    }

    public final void write(byte[] bArr) throws IOException {
        if (Build.VERSION.SDK_INT >= 29) {
            this.fileStream.write(bArr);
        } else {
            this.outputStream.write(bArr);
        }
    }

    @Override
    public final void close() throws IOException {
        if (this.finished) {
            return;
        }
        this.finished = true;
        if (Build.VERSION.SDK_INT >= 29) {
            this.fileStream.flush();
            // Syncing the descriptor pushes the written bytes to storage before both the stream
            // and the descriptor are closed.
            this.fileStream.getFD().sync();
            this.fileStream.close();
            this.descriptor.close();
        } else {
            this.outputStream.close();
        }
        PendingFileHandle pendingFileHandle = this.mediaFile;
        if (pendingFileHandle == null || this.closed) {
            return;
        }
        pendingFileHandle.close();
    }

    public MediaFileOutput(Context context, PendingFileHandle file, String str, boolean z) throws FileNotFoundException {
        this.finished = false;
        this.closed = false;
        // Keeps the handle so close can close it after the stream; the caller passes the overwrite
        // choice.
        this.mediaFile = file;
        this.uri = null;
        if (Build.VERSION.SDK_INT >= 29) {
            this.descriptor = context.getContentResolver().openFileDescriptor(file.getUri(), "w");
            if (this.descriptor == null) {
                throw new FileNotFoundException("cannot open FileDescriptor");
            }
            this.fileStream = new FileOutputStream(this.descriptor.getFileDescriptor());
            this.outputStream = null;
        } else {
            this.descriptor = null;
            this.fileStream = null;
            this.outputStream = context.getContentResolver().openOutputStream(file.getUri());
        }
        this.fileName = str;
        this.overwrite = z;
    }
}
