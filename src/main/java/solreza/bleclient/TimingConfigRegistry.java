/*
 * Picks a TimingConfig for a name by hashing the name with iteratedSha256Hex and looking the hash
 * up in a fixed table. Names with no entry get the shared default. The single instance fills the
 * table once, when the class is initialised. Each table entry changes just one flag and keeps the
 * default values for everything else.
 */
package solreza.bleclient;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

public class TimingConfigRegistry {
    private static final TimingConfigRegistry instance = new TimingConfigRegistry();
    /**
     * Keys are hex digests from iteratedSha256Hex, so lookups compare hashes and never raw names.
     * Only the constructor fills this map.
     */
    private final HashMap overrides = new HashMap();
    /**
     * The same object is returned to every caller whose name has no override.
     */
    public final TimingConfig defaultConfig = new TimingConfig();

    private TimingConfigRegistry() {
        // This entry turns legacy mode off and inherits every other default.
        overrides.put(
                "2a9dd392bf6f69bf50cf8bbfa7ec133c3e22d357de5239196f06e845d500aa56",
                new TimingConfig() {
                    @Override
                    public boolean isLegacyMode() {
                        return false;
                    }
                }
        );
        // This entry and the next turn strict mode off and inherit every other default.
        overrides.put(
                "133e8794787365606b93f1a34b29d0639930f5ac56772a0812ec9203963c4007",
                new TimingConfig() {
                    @Override
                    public boolean isStrictMode() {
                        return false;
                    }
                }
        );
        overrides.put(
                "54f8118b194a080bb1d9cf1216303ac442d067ade2237f232d7804e3596a2b30",
                new TimingConfig() {
                    @Override
                    public boolean isStrictMode() {
                        return false;
                    }
                }
        );
    }

    // Hashes the input 100 times, each round feeding the previous hex digest back in
    public static String iteratedSha256Hex(String input) {
        // Round one starts from an empty prefix. Each round's string is the previous hex, ten
        // underscores, the input, and ten more underscores, encoded as UTF-8.
        String temp = "";
        for (int i = 0; i < 100; i++) {
            try {
                String str = temp + "__________" + input + "__________";
                MessageDigest digest = MessageDigest.getInstance("SHA-256"); //$NON-NLS-1$
                byte[] tmp = digest.digest(str.getBytes("UTF-8"));
                // Signum 1 makes BigInteger treat the digest as unsigned, and %032x prints it as
                // lowercase hex padded to at least 32 digits.
                String tmpS = String.format("%032x", new BigInteger(1, tmp));
                temp = new String(tmpS);
            } catch (Exception e) {
                // Any failure makes the whole result empty. No key in the table is empty, so
                // getTimingConfig then returns the default.
                return "";
            }
        }
        return temp;
    }

    public static TimingConfig getTimingConfig(String name) {
        String hash = iteratedSha256Hex(name);
        // A missing key falls back to defaultConfig rather than null, so callers always receive a
        // config.
        return instance.overrides.containsKey(hash) ? (TimingConfig) instance.overrides.get(hash) : instance.defaultConfig;
    }

    /**
     * Overrides are anonymous subclasses that each replace one method. A getter added here
     * therefore gives every override this default unless an override also replaces it.
     */
    public static class TimingConfig {
        public long getPollIntervalMs() {
            return 50L;
        }

        public long getRetryDelayMs() {
            return 5000L;
        }

        public long getConnectTimeoutMs() {
            return 30000L;
        }

        public int getBufferSize() {
            return 500;
        }

        public boolean isStrictMode() {
            return true;
        }

        public boolean isLegacyMode() {
            return true;
        }

        public long getWriteDelayMs() {
            return 4000L;
        }
    }
}
