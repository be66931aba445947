/*
 * Models a transaction response that kotlinx.serialization decodes, carrying its status plus
 * optional challenge, SBP, action and operation details.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.operation.OperationDto
import com.yandex.pay.core.network.models.transaction.TransactionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only version, status and transaction_id are required. Every other field defaults to null, so a
 * missing key decodes to null. Both TFA fields share the TfaChallengeParams shape and differ only
 * by key.
 */
@Serializable
internal data class TrxDto(
    val version: Int,
    val status: String,
    @SerialName("transaction_id")
    val transactionId: TransactionId,
    @SerialName("afs_challenge_params")
    val afsChallengeParams: AfsChallengeParams? = null,
    val action: String? = null,
    @SerialName("action_url")
    val actionUrl: String? = null,
    @SerialName("reason_code")
    val reasonCode: String? = null,
    @SerialName("sbp_params")
    val sbpParams: NewSbpTokenParams? = null,
    @SerialName("passport_tfa_params")
    val passportTfaChallengeParams: TfaChallengeParams? = null,
    @SerialName("split_tfa_params")
    val splitTfaChallengeParams: TfaChallengeParams? = null,
    @SerialName("card_challenge_params")
    val cardChallengeParams: CardChallengeParams? = null,
    val operations: List<OperationDto>? = null,
)
