/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android KeyStore under the given
 * alias. encryptString and decryptString convert between text and bytes with UTF-8 and Base64 and
 * hand off to encrypt and decrypt. Those two run lazily inside Single.fromCallable: they first
 * load the keystore and create the key pair if needed, then stream the bytes through a Cipher.
 * Each result is observed on the main thread. The keyStore field is loaded once per instance and
 * reused by later calls.
 */
package ru.welnonix.data

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.security.auth.x500.X500Principal
import ru.welnonix.common.logging.local.Logger
import schedulers.SchedulerProvider

class EncryptManager(val context: Context, val alias: String) {

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val TRANSFORMATION_NAME = "RSA/ECB/PKCS1Padding"
        const val ALGORITHM = "RSA"
        /**
         * Cipher.getInstance throws if no security provider with this name is installed, and that
         * error surfaces as an encrypt or decrypt failure.
         */
        const val PROVIDER_NAME = "AndroidKeyStoreBCWorkaround"
        const val CHARSET = "UTF-8"
        const val ERROR_KEYSTORE_FAILED_INITIALIZE = "Failed to initialize KeyStore."
        const val ERROR_FAILED_ENCRYPT_DATA_WITH_ALIAS = "Failed to encrypt data with alias"
        const val ERROR_KEYSTORE_NOT_INITIALIZED = "KeyStore not initialized"
        const val ERROR_FAILED_CONVERT_TEXT_TO_BYTES = "Failed convert text to bytes."
        const val ERROR_FAILED_DECRYPT_DATA_WITH_ALIAS = "Failed to decrypt data with alias"
    }

    /**
     * Stays null until the first encrypt or decrypt succeeds in loading the store.
     */
    private var keyStore: KeyStore? = null

    private fun encrypt(data: ByteArray): Single<ByteArray> {
        // Nothing runs until subscription; any exception thrown inside reaches subscribers as the
        // Single's error.
        return Single.fromCallable<ByteArray> {
            initKeystoreIfNecessary()

            var array: ByteArray? = null
            var cipherOutputStream: CipherOutputStream? = null
            var outputStream: ByteArrayOutputStream? = null
            try {
                // If the alias is missing or holds another kind of entry, the cast throws and the
                // catch wraps that error with the alias.
                val privateKeyEntry = (keyStore ?: throw Exception(ERROR_KEYSTORE_NOT_INITIALIZED)).getEntry(alias, null) as KeyStore.PrivateKeyEntry

                val inCipher = Cipher.getInstance(TRANSFORMATION_NAME, PROVIDER_NAME)
                // Encryption needs only the public key from the certificate, and decryption below
                // needs the private key of the same entry.
                inCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)

                outputStream = ByteArrayOutputStream()
                cipherOutputStream = CipherOutputStream(outputStream, inCipher)
                cipherOutputStream.write(data)

                // Closing the cipher stream finishes the cipher, so the output buffer holds the
                // full ciphertext only after this line.
                cipherOutputStream.close()

                array = outputStream.toByteArray()
            } catch (e: Exception) {
                throw Exception("$ERROR_FAILED_ENCRYPT_DATA_WITH_ALIAS $alias", e)
            } finally {
                // These also run when an exception is thrown, and close errors are only logged, so
                // the wrapped exception from the catch is the one that propagates.
                closeQuietly(cipherOutputStream)
                closeQuietly(outputStream)
            }
            // Reached only when no exception was thrown, in which case array has been set from the
            // output buffer.
            array
        }.observeOn(SchedulerProvider.mainThread())
    }

    private fun decrypt(encryptedData: ByteArray): Single<ByteArray> {
        return Single.fromCallable<ByteArray> {
            initKeystoreIfNecessary()

            var array: ByteArray? = null
            var cipherInputStream: CipherInputStream? = null
            var bos: ByteArrayOutputStream? = null

            try {
                val privateKeyEntry = (keyStore ?: throw Exception(ERROR_KEYSTORE_NOT_INITIALIZED))
                    .getEntry(alias, null) as KeyStore.PrivateKeyEntry

                val inCipher = Cipher.getInstance(TRANSFORMATION_NAME, PROVIDER_NAME)
                inCipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)

                cipherInputStream = CipherInputStream(ByteArrayInputStream(encryptedData), inCipher)
                bos = ByteArrayOutputStream()

                // The 512-byte buffer only sets the size of each copy step; the whole plaintext is
                // collected in bos.
                val buffer = ByteArray(512)
                var read = cipherInputStream.read(buffer)
                while (read != -1) {
                    bos.write(buffer, 0, read)
                    read = cipherInputStream.read(buffer)
                }
                array = bos.toByteArray()
            } catch (e: Exception) {
                throw Exception("$ERROR_FAILED_DECRYPT_DATA_WITH_ALIAS $alias", e)
            } finally {
                closeQuietly(cipherInputStream)
                closeQuietly(bos)
            }

            array
        }.observeOn(SchedulerProvider.mainThread())
    }

    private fun initKeystoreIfNecessary() {
        if (keyStore == null) {
            try {
                // load(null) opens the AndroidKeyStore, which needs no file or password.
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply {
                    load(null)
                    // A key is created only when the alias is absent, so a key that already exists
                    // under this alias is reused and earlier ciphertexts stay readable.
                    if (!containsAlias(alias)) {
                        // Create new key if needed
                        val start = Calendar.getInstance()
                        val end = Calendar.getInstance()
                        // The certificate is valid from now until 30 years from now.
                        end.add(Calendar.YEAR, 30)
                        val spec = KeyPairGeneratorSpec.Builder(context.applicationContext)
                            .setAlias(alias)
                            .setSubject(X500Principal("CN=$alias"))
                            .setSerialNumber(BigInteger.TEN)
                            .setStartDate(start.time)
                            .setEndDate(end.time)
                            .build()
                        val gen = KeyPairGenerator.getInstance(ALGORITHM, ANDROID_KEY_STORE)
                        gen.initialize(spec)
                        // Generating the pair stores it in the AndroidKeyStore under the alias, so
                        // the returned pair is not needed here.
                        gen.generateKeyPair()
                    }
                }
            } catch (e: Exception) {
                // keyStore is assigned only after apply finishes, so after a failure it stays null
                // and the next call tries again.
                throw Exception(ERROR_KEYSTORE_FAILED_INITIALIZE, e)
            }
        }
    }

    // Encrypts a string and base64 encodes it.
    fun encryptString(text: String): Single<String> {
        val bytes: ByteArray
        try {
            // A charset error is returned as a failed Single instead of being thrown to the
            // caller.
            bytes = text.toByteArray(charset(CHARSET))
        } catch (e: UnsupportedEncodingException) {
            return Single.error(Exception(ERROR_FAILED_CONVERT_TEXT_TO_BYTES, e))
        }

        // Base64.DEFAULT may add line breaks, which Base64.decode in decryptString accepts.
        return encrypt(bytes).map { data -> Base64.encodeToString(data, Base64.DEFAULT) }.observeOn(SchedulerProvider.mainThread())
    }

    // Decrypts a string.
    fun decryptString(encryptedText: String): Single<String?> {
        // This decode runs at once, so malformed Base64 throws from this call itself instead of
        // failing the returned Single.
        val encryptedData = Base64.decode(encryptedText, Base64.DEFAULT)

        // String(data) uses the platform default charset, which on Android is UTF-8 and so matches
        // encryptString.
        return decrypt(encryptedData).map { data -> String(data) }.observeOn(SchedulerProvider.mainThread())
    }

    /**
     * Any error from close is logged and swallowed.
     */
    private fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (error: Throwable) {
            Logger.e(error)
        }

    }
}
