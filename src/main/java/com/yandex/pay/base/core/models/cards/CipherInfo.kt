package com.yandex.pay.base.core.models.cards

import java.security.interfaces.RSAPublicKey

/**
 * How card data is encrypted with the binding service's RSA key: the cipher transformation and the
 * name of its OAEP hash, which is sent along with the data.
 */
internal data class CipherInfo(
    val algorithm: String,
    val hashAlgorithm: String,
) {

    companion object {
        private const val OAEP_SHA256 = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
        private const val OAEP_SHA1 = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"
        private const val SHA256_BYTES = 32
        private const val SHA1_BYTES = 20

        /**
         * SHA-256 padding when [dataSize] bytes fit in one block of [publicKey] with it, SHA-1
         * padding otherwise, as it leaves more room for data.
         */
        fun from(dataSize: Int, publicKey: RSAPublicKey): CipherInfo {
            val keySize = (publicKey.modulus.bitLength() + 7) / 8
            return if (dataSize <= maxDataSize(keySize, SHA256_BYTES)) {
                CipherInfo(algorithm = OAEP_SHA256, hashAlgorithm = "SHA256")
            } else {
                CipherInfo(algorithm = OAEP_SHA1, hashAlgorithm = "SHA1")
            }
        }

        private fun maxDataSize(keySize: Int, hashSize: Int): Int = keySize - 2 * hashSize - 2
    }
}
