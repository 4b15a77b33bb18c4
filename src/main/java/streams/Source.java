package streams;

import java.io.Closeable;
import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

/**
 * Supplies a stream of bytes, read into {@link Buffer} objects.
 * Counterpart of {@link Sink}.
 */
public interface Source extends Closeable {

    /** Reads bytes from this source into {@code sink}.
     *  @param  sink The buffer to read into.
     *  @param  byteCount  the maximum number of bytes to read
     *  @return the number of bytes read
     */
    public long read(Buffer sink, long byteCount) throws IOException;

    /** Returns the timeout of this source.
     */
    public Timeout timeout();
}
