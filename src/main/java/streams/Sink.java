package streams;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

/**
 * Receives a stream of bytes. Sinks may be layered to transform received data.
 * Writes go through {@link Buffer} objects.
 */
public interface Sink extends Closeable, Flushable {

    /** Writes {@code byteCount} bytes from {@code source} to this sink.
     * @param source the buffer to take bytes from.
     * @param byteCount the number of bytes to write.
     */
    public void write(Buffer source, long byteCount) throws IOException;

    /** Pushes all buffered bytes to their destination.
     */
    @Override
    public void flush() throws IOException;

    /** Returns the timeout of this sink.
     */
    public Timeout timeout();

    /** Closes this sink.
     */
    @Override
    public void close() throws IOException;

}
