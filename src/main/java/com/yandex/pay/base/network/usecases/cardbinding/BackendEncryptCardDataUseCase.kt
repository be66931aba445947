/*
 * Encrypts a new card's details for binding by serializing them to JSON and encrypting the bytes
 * with an RSA public key. The key is read from the raw resource that the TrustEnvironment selects.
 * The result is returned as Base64 text together with the hash algorithm that the server needs.
 * The work runs on the io dispatcher.
 */
package com.yandex.pay.base.network.usecases.cardbinding

import android.content.Context
import android.util.Base64
import com.yandex.pay.base.core.models.cards.CipherInfo
import com.yandex.pay.base.core.models.cards.EncryptedCardData
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.models.NewCardDto
import com.yandex.pay.core.network.models.trust.TrustEnvironment
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.inject.Inject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Encrypts card data with the RSA public key stored in raw resources
 */
internal class BackendEncryptCardDataUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val trustEnvironment: TrustEnvironment,
    coroutineDispatchers: CoroutineDispatchers,
) : UseCase<NewCard, EncryptedCardData>(coroutineDispatchers.io) {

    /**
     * The key is loaded only after serialization because the cipher choice depends on the size of
     * the serialized payload.
     */
    override suspend fun run(params: NewCard): EncryptedCardData {
        val serializedNewCard = serializeCard(params)
        val dataBytes = serializedNewCard.toByteArray()

        // use closes the resource stream even if reading fails.
        val keyBytes = context.resources
            .openRawResource(trustEnvironment.cardBindingEncodedKey.value)
            .use { it.readBytes() }

        // The bytes must be an X.509 SubjectPublicKeyInfo encoding, or generatePublic throws
        // InvalidKeySpecException.
        val publicKey = KeyFactory.getInstance(KEY_ALGORITHM)
            .generatePublic(X509EncodedKeySpec(keyBytes)) as RSAPublicKey

        // The algorithm and hash are chosen from the payload length and the key, and the hash name
        // is sent on with the encrypted data.
        val cipherInfo = CipherInfo.from(dataBytes.size, publicKey)
        val cipher = Cipher
            .getInstance(cipherInfo.algorithm)
            .apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        // RSA encrypts a single block, so a payload longer than the key size minus the padding
        // overhead makes doFinal throw instead of splitting the data.
        val encryptedBytes = cipher.doFinal(dataBytes)

        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        val encryptedBase64 = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        return EncryptedCardData(encryptedBase64, cipherInfo.hashAlgorithm)
    }

    /**
     * The JSON field names come from how NewCardDto is serialized.
     */
    private fun serializeCard(newCard: NewCard): String {
        val newCardDto = NewCardDto(
            cardNumber = newCard.cardNumber,
            expirationMonth = newCard.expirationMonth,
            expirationYear = newCard.expirationYear,
            cvn = newCard.cvn
        )
        return Json.encodeToString(newCardDto)
    }

    private companion object {
        const val KEY_ALGORITHM = "RSA"
    }
}
