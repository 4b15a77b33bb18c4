/*
 * Encrypts and decrypts strings with an RSA key pair kept under the alias "internal" in
 * AndroidKeyStore, exchanging ciphertext as Base64 text. Both methods load the key store and
 * create the pair on first use from the static certificate fields. They then run
 * RSA/ECB/PKCS1Padding, with encrypt using the certificate's public key and decrypt the private
 * key. Checked failures are wrapped in WrappedException2 from encrypt and in WrappedException from
 * decrypt.
 */
package solreza.backend;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * 保存された情報の暗号化
 *
 * AndroidKeyStoreのRSA鍵を利用した暗号化を行う。
 */
public final class KeyStoreCipher implements EventMarker {

	/**
	 * Certificate fields for the generated pair, read only by the KeyPairGeneratorSpec builders in
	 * both methods.
	 */
	public static final X500Principal fakeSubject = new X500Principal("CN=fake");

	public static final BigInteger serialNumber = new BigInteger("1");

	/**
	 * new Date(0) is the Unix epoch, used as the start of the certificate's validity.
	 */
	public static final Date startDate = new Date(0);

	public static final Date endDate = new Date(2461449600000L);

	public final Context context;

	public KeyStoreCipher(final Context context) {
		this.context = context;
	}

	/**
	 * 暗号化を行う。
	 *
	 * @param target 暗号化対象文字列
	 * @return 暗号化後文字列
	 * @throws WrappedException2 暗号化に失敗した場合
	 */
	public final String encrypt(final String target) throws WrappedException2 {

		try {

			KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			// AndroidKeyStore is loaded with no stream or password, and loading must come before
			// containsAlias.
			keyStore.load(null);

			// キーチェーンにキーが無い場合は作る
			if (!keyStore.containsAlias("internal")) {
				KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
				kpg.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias("internal").setSubject(fakeSubject).setSerialNumber(serialNumber).setStartDate(startDate).setEndDate(endDate).build());
				// The pair is stored under the alias as a side effect, so the returned pair is not
				// needed.
				kpg.generateKeyPair();
			}

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate("internal").getPublicKey());
			try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
				try (CipherOutputStream stream = new CipherOutputStream(out, cipher)) {
					// getBytes here and out.toString in decrypt both use the platform default
					// charset, which keeps the round trip consistent.
					stream.write(target.getBytes());
				}
				// The inner stream has closed by now, and CipherOutputStream.close runs the final
				// cipher step, so out holds the full ciphertext only at this point.
				return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
			}

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException | CertificateException | KeyStoreException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
			throw new WrappedException2(e);
		}
	}

	/**
	 * 復号を行う。
	 *
	 * @param target 復号対象文字列
	 * @return 復号後文字列
	 * @throws WrappedException 復号に失敗した場合
	 */
	public final String decrypt(final String target) throws WrappedException {

		try {

			KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);

			// キーチェーンにキーが無い場合は作る
			if (!keyStore.containsAlias("internal")) {
				KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
				kpg.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias("internal").setSubject(fakeSubject).setSerialNumber(serialNumber).setStartDate(startDate).setEndDate(endDate).build());
				// A pair created here is new, so text encrypted under an earlier pair cannot be
				// recovered with it.
				kpg.generateKeyPair();
			}

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey("internal", null));
			try (CipherInputStream stream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(target, Base64.DEFAULT)), cipher)) {
				try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
					// Bytes are copied one at a time until read returns -1.
					for (int c; (c = stream.read()) != -1; ) {
						out.write(c);
					}
					return out.toString();
				}
			}

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException | CertificateException | KeyStoreException | UnrecoverableKeyException | NoSuchProviderException | InvalidAlgorithmParameterException | IllegalArgumentException e) {
			throw new WrappedException(e);
		} catch (ProviderException | NullPointerException e) {
			throw new WrappedRuntimeException(e);
		}
	}
}
