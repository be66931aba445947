/*
 * Describes a payload serialized with kotlinx.serialization, where each property is written under
 * the snake_case key given in its SerialName.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.cards.SbpTokenId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both cardId and sbpTokenId are nullable, so either may be null. Only cashbackSigIntent and
 * creditLengthInMonths default to null and may be left out by callers, while splitConstructor is
 * nullable but has no default, so it must always be passed.
 */
@Serializable
internal data class StartTrxRequestDto(
    @SerialName("card_id")
    val cardId: CardId?,
    @SerialName("sbp_token_id")
    val sbpTokenId: SbpTokenId?,
    @SerialName("browser_data")
    val browserDataDto: BrowserDataDto,
    @SerialName("challenge_return_path")
    val challengeReturnPath: String,
    @SerialName("cashback_signup_intents")
    val cashbackSigIntent: CashbackSigIntDto? = null,
    @SerialName("split_constructor")
    val splitConstructor: String?,
    @SerialName("is_credlim")
    val isCredlim: Boolean,
    @SerialName("is_prepayment")
    val isPrepayment: Boolean,
    @SerialName("is_iframeless")
    val isIFrameless: Boolean,
    @SerialName("credit_length_in_months")
    val creditLengthInMonths: Int? = null
)
