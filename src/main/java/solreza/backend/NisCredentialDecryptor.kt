/*
 * Decrypts two strings from the NIS API with AES/CBC/PKCS5Padding, using a key and IV read from
 * the same API object. Each getter builds a fresh Cipher and decodes the plaintext as UTF-8. Any
 * failure is turned into a RuntimeException.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.communication.server.nis.func.NkLNisApiAbstract

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class NisCredentialDecryptor : BackendEventMarker {
    /**
     * key and iv below are read from this instance, so it must be initialized first.
     */
    val nisApi = NkLNisApiAbstract()

    fun getAdminAccessTokenPassword(): String {
        return try {
            val input = nisApi.encryptedGetAdminAccessTokenPassword
            // The same key bytes are wrapped on every call; the Cipher is not kept between calls.
            val secretKey = SecretKeySpec(key, "AES")
            val decrypted = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
                // Mode 2 is Cipher.DECRYPT_MODE.
                init(2, secretKey, IvParameterSpec(iv))
                doFinal(input)
            }
            // The bytes are decoded with the charset Charsets.UTF_8.
            String(decrypted, Charsets.UTF_8)
        } catch (ex: Exception) {
            // Any error, such as a wrong key length or bad padding, is logged and replaced by a
            // RuntimeException.
            logger.e("getPasswordForGetAdminToken error: " + ex)
            throw RuntimeException("getPasswordForGetAdminToken failed to decrypt password")
        }
    }

    fun getAppMemberTokenSecretKey(): String {
        return try {
            // This uses the same key and IV as the admin password.
            val input = nisApi.encryptedAppMemberTokenSecretKey
            val secretKey = SecretKeySpec(key, "AES")
            val decrypted =
                Cipher.getInstance("AES/CBC/PKCS5Padding").run {
                    init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                    doFinal(input)
                }
            String(decrypted, Charsets.UTF_8)
        } catch (ex: Exception) {
            // This getter also logs the failure and replaces it with a RuntimeException.
            logger.e("getPasswordForGetAdminToken error: " + ex)
            throw RuntimeException("getPasswordForGetAdminToken failed to decrypt password")
        }
    }
    companion object {
        val logger = BackendLogger(NisCredentialDecryptor::class.java)
    }

    /**
     * Property initializers run in declaration order, so these two must stay after nisApi. Each
     * array is sized by the API's length and filled in place by getKey or getIv.
     */
    val key = ByteArray(nisApi.keyLength).apply { nisApi.getKey(this) }
    val iv = ByteArray(nisApi.ivLength).apply { nisApi.getIv(this) }
}
