package streams;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.ByteString;

/**
 * A sink that keeps a buffer internally so that callers can do small writes
 * without a performance penalty.
 */
public interface BufferedSink extends Sink, WritableByteChannel {

    /** Returns this sink's internal buffer. */
    public Buffer buffer();

    /**
     * Encodes the characters using UTF-8 and writes the result to this sink.
     * @param string The string to write.
     * @return this
     */
    public BufferedSink writeUtf8(String string) throws IOException;

    /**
     * Writes part of a byte array to this sink.
     * @param offset The first byte to write.
     * @param byteCount The number of bytes to write.
     * @param source The byte array to write from.
     * @return this
     */
    public BufferedSink write(int offset, int byteCount, byte[] source) throws IOException;

    /**
     * Reads all bytes from {@code source} into this sink.
     * @param source The source to read from.
     * @return the number of bytes read
     */
    public long writeAll(Source source) throws IOException;

    /**
     * Writes {@code value} as a decimal string.
     * @param value The value to write.
     * @return this
     */
    public BufferedSink writeDecimalLong(long value) throws IOException;

    /**
     * Writes the complete contents of a byte array to the sink.
     * @param source The byte array to write.
     * @return this
     */
    public BufferedSink write(byte[] source) throws IOException;

    /**
     * Writes the bytes of {@code byteString} to the sink.
     * @param byteString The bytes to write.
     * @return this
     */
    public BufferedSink write(ByteString byteString) throws IOException;
}
