/*
 * Loads the user's saved cards and SBP tokens in one API call and combines them into a single
 * UserPaymentMethodsData. performRequest sends a GetUserPaymentMethodsRequest built with no
 * arguments. transformResponse maps each card through CardConverter and each SBP token through a
 * private extension.
 */
package com.yandex.pay.base.network.usecases.cards

import com.yandex.pay.base.core.models.cards.SbpTokenData
import com.yandex.pay.base.core.models.cards.UserPaymentMethodsData
import com.yandex.pay.base.network.converters.CardConverter
import com.yandex.pay.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.SbpTokenDto
import com.yandex.pay.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetUserPaymentMethodsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,

    private val cardsConverter: CardConverter,

    private val api: YPayApi
) : SimpleBackendUseCase<UserPaymentMethodsDto, UserPaymentMethodsData>(dispatchers) {

    /**
     * Wraps id and memberId in their SbpTokenData value types and passes the other four fields
     * positionally. The argument order must follow the SbpTokenData constructor.
     */
    private fun SbpTokenDto.toSbpToken() = SbpTokenData(
        SbpTokenData.Id(id),
        name,
        SbpTokenData.MemberId(memberId),
        memberName,
        memberNameRus,
        issuerBank
    )

    override suspend fun performRequest(): Result<UserPaymentMethodsDto> {
        return api.getUserPaymentMethods(GetUserPaymentMethodsRequest())
    }

    /**
     * Both lists are mapped element by element, so empty lists stay empty and output order matches
     * response order.
     */
    override fun transformResponse(response: UserPaymentMethodsDto): UserPaymentMethodsData {
        return UserPaymentMethodsData(
            cards = response.cards.map { cardsConverter.convert(it) },
            sbpTokenData = response.sbpTokens.map { it.toSbpToken() },
        )
    }
}
