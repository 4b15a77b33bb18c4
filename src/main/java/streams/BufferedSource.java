package streams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.Buffer;
import okio.Options;

/**
 * A source that keeps a buffer internally so that callers can do small reads
 * without a performance penalty.
 */
public interface BufferedSource extends Source, ReadableByteChannel {

    /**
     * Reads all bytes from this source into {@code sink}.
     * @param sink The buffer to write to.
     * @return the number of bytes written to {@code sink}
     */
    public long readAll(Buffer sink) throws IOException;

    /**
     * Reads the contents as a string in the given charset.
     * @param charset The charset used to decode the bytes.
     * @return the decoded string
     */
    public String readString(Charset charset) throws IOException;

    /**
     * Returns an input stream that reads from this source.
     */
    public InputStream inputStream();

    /**
     * Consumes the next bytes if they match one of {@code options}.
     *
     * @return the index of the matched option
     */
    public int select(Options options) throws IOException;
}
