/*
 * Fetches one card from the backend by its id and turns it into a UserCard with its bank logo and
 * enabled status. performRequest first loads the bank logo map and then asks the backend to sync
 * the card. A failed sync is passed back as that same failure. A successful sync is converted,
 * checked against the configured card networks and auth methods, and handed to userCardConverter.
 * transformResponse returns that result unchanged.
 */
package com.yandex.pay.base.network.usecases.cardbinding

import com.yandex.pay.base.core.models.cards.isEnabled
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.network.converters.BankLogosConverter
import com.yandex.pay.base.network.converters.CardConverter
import com.yandex.pay.base.network.converters.UserCardConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.SyncUserCardRequestDto
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendSyncCardUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val userCardConverter: UserCardConverter,
    private val cardConverter: CardConverter,
    private val bankLogosConverter: BankLogosConverter,
    private val config: BaseConfig,
) : BackendUseCase<CardId, SyncUserCardRequestDto, UserCard, UserCard>(dispatchers) {

    override fun transformRequest(params: CardId): SyncUserCardRequestDto = SyncUserCardRequestDto(
        cardId = params,
        raiseOnInactive = true,
    )

    override fun transformResponse(response: UserCard): UserCard = response

    override suspend fun performRequest(request: SyncUserCardRequestDto): Result<UserCard> {
        // A failed logo request falls back to no logos
        val logos = api.getBankLogos().getOrNull()
            ?.mapValues { (_, logoDto) -> bankLogosConverter.convert(logoDto) }
            .orEmpty()

        // The logos are requested before the sync, so the logo call is made even when the sync
        // then fails.
        val response = api.syncCard(request)
        // The same exception is wrapped again. exceptionOrNull is non-null whenever isFailure is
        // true, so the !! does not throw here.
        if (response.isFailure) return Result.failure(response.exceptionOrNull()!!)

        val dto = response.getOrThrow()
        val convertedCard = cardConverter.convert(dto)
        // enabledCards holds just this card's id when isEnabled accepts it for the config's
        // allowed networks and auth methods, and is empty otherwise.
        val purchasable = if (convertedCard.isEnabled(config.allowedCardNetworks, config.allowedAuthMethods)) {
            setOf(convertedCard.id)
        } else {
            emptySet()
        }
        // The logo is looked up by the raw DTO's issuerBank key. An unknown bank, or the empty map
        // left by a failed logo request, gives a null logo.
        val logo = logos[dto.issuerBank]
        return Result.success(
            userCardConverter.convert(
                UserCardConverter.Param(
                    card = convertedCard,
                    enabledCards = purchasable,
                    bankLogo = logo,
                ),
            ),
        )
    }
}
