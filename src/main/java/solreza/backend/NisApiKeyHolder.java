package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.communication.server.nis.func.NkLNisApiAbstract;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class holding NIS private api key.
 */
public final class NisApiKeyHolder implements ListenerMarker3 {
  /** Logger. */
  public static final BackendLogger LOGGER = new BackendLogger(NisApiKeyHolder.class);

  /** NIS private api key. */
  public final String apiKey;

  /**
   * Constructor.
   *
   * <p>Generating NIS api key(It occurs exception in case of failing to generate NIS api key).
   */
  public NisApiKeyHolder() {
    // Key, IV and ciphertext come from the native library, each sized by its own length getter
    // first.
    final NkLNisApiAbstract nisApi = new NkLNisApiAbstract();
    final byte[] key = new byte[nisApi.getKeyLength()];
    nisApi.getKey(key);
    final byte[] iv = new byte[nisApi.getIvLength()];
    nisApi.getIv(iv);
    final byte[] encryptedData = new byte[nisApi.getEncryptedDataLength()];
    nisApi.getEncryptedData(encryptedData);
    final SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

    // Decipher NIS api key; stays null on decrypt or encoding error.
    String decoded = null;
    byte[] decrypted = null;
    // Any cipher failure is logged and leaves decrypted null, which ends in the exception below
    // rather than a partial key.
    try {
      final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
      decrypted = cipher.doFinal(encryptedData);
    } catch (final Exception e) {
      LOGGER.e(e, "decipherApiKey");
    }
    if (decrypted != null) {
      // UTF-8 is always supported by Java, but the checked exception must still be caught for this
      // String constructor.
      try {
        decoded = new String(decrypted, "UTF-8");
      } catch (final UnsupportedEncodingException e) {
        LOGGER.e(e, "decipherApiKey String");
      }
    }

    this.apiKey = decoded;
    // An instance never exists with a null key; construction fails instead, so callers can use
    // apiKey without a null check.
    if (this.apiKey == null) {
      throw new RuntimeException("Fault generate NIS api key from jni library!");
    }
  }
}
