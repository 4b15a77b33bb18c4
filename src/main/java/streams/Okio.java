package streams;

import java.util.logging.Logger;

/**
 * Shared logger of the stream classes.
 */
public final class Okio {
    /**
     * Logger named "okio.Okio".
     */
    public static final Logger logger = Logger.getLogger("okio.Okio");

}
