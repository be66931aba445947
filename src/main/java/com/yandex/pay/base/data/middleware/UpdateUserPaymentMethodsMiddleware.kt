/*
 * Refreshes the signed-in user's payment methods. It fetches the payment methods, user settings
 * and bank logos in parallel, converts cards and SBP tokens into domain models and writes each
 * list into its repository. It then picks a default payment method from those lists, using the id
 * stored in the settings. Reloads come from the ReloadableMiddleware trigger and run only while
 * the user is authorized. clearData resets the card, SBP token and default-method repositories
 * together.
 */
package com.yandex.pay.base.data.middleware

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.core.models.cards.CardData
import com.yandex.pay.base.core.models.cards.SbpTokenData
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.cards.isEnabled
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository
import com.yandex.pay.base.core.usecases.network.cards.GetBankLogosUseCase
import com.yandex.pay.base.core.usecases.network.cards.GetUserPaymentMethodsUseCase
import com.yandex.pay.base.core.usecases.settings.AwaitSettingsUseCase
import com.yandex.pay.base.data.repositories.cards.DefaultPaymentMethodRepositoryState
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository
import com.yandex.pay.base.network.converters.UserCardConverter
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import javax.inject.Inject

/**
 * For updating user cards
 */
@SessionScope
internal class UpdateUserPaymentMethodsMiddleware @Inject constructor(
    coroutineScopes: CoroutineScopes,
    private val authFacade: IAuthFacade,
    private val cardsRepository: UserCardsRepository,
    private val sbpTokensRepository: UserSbpTokensRepository,
    private val defaultUserPaymentMethodRepository: DefaultUserPaymentMethodRepository,
    private val getUserPaymentMethodsUseCase: GetUserPaymentMethodsUseCase,
    private val getBankLogosUseCase: GetBankLogosUseCase,
    private val awaitSettingsUseCase: AwaitSettingsUseCase,
    private val userCardsConverter: UserCardConverter,
    private val config: BaseConfig,
) : ReloadableMiddleware<Unit>(coroutineScopes, MutableStateFlow(Unit)) {

    /**
     * Trigger values pass only while authFacade reports an authorized user, so no fetch starts for
     * a signed-out session.
     */
    override fun Flow<Unit>.beforeLoadingData(): Flow<Unit> =
        filter { authFacade.isAuthorized }

    /**
     * The Unit trigger carries no data, so each value that passes the filter reruns the whole
     * refresh.
     */
    override suspend fun loadData(data: Unit) = updateUserPaymentMethods()

    /**
     * Sets all three repositories to Initial, which is a different state from the Error values
     * written when a fetch fails.
     */
    override fun clearData() {
        cardsRepository.reduce { UserCardState.Initial }
        sbpTokensRepository.reduce { UserSbpTokensRepository.State.Initial }
        defaultUserPaymentMethodRepository.reduce { DefaultPaymentMethodRepositoryState.Initial }
    }

    private suspend fun updateUserPaymentMethods() {
        // coroutineScope makes the three async calls children of this call, so an exception in one
        // cancels the others and is rethrown to the caller.
        coroutineScope {
            // All three requests start before any await, so the total wait is roughly the slowest
            // request rather than the sum of all three.
            val userCardsResult = async { getUserPaymentMethodsUseCase.execute(Unit) }
            val userSettings = async { awaitSettingsUseCase.execute(Unit) }
            val bankLogosResult = async { getBankLogosUseCase.execute(Unit) }

            // A failed payment-methods request becomes null here, and both update methods below
            // treat a null list as an error.
            val result = userCardsResult.await().getOrNull()
            val settings = userSettings.await()
            val defaultPaymentMethodId: String? = settings?.paymentMethodId?.value

            // A failed logo request becomes an empty map, so cards and tokens are still published,
            // only without logos.
            val bankLogos = bankLogosResult.await()
                .getOrNull()
                .orEmpty()

            // Cards and tokens must be converted and stored before the default is chosen, because
            // the default is picked from these exact sets.
            val cards = updateUserCards(result?.cards, bankLogos)
            val sbpTokens = updateUserSbpTokens(result?.sbpTokenData, bankLogos)

            updateDefaultUserPaymentMethod(
                userCardsList = cards,
                userSbpTokensList = sbpTokens,
                defaultPaymentMethodId = defaultPaymentMethodId
            )
        }
    }

    private fun updateDefaultUserPaymentMethod(
        userCardsList: Set<UserCard>,
        userSbpTokensList: Set<UserSbpToken>,
        defaultPaymentMethodId: String?
    ) {
        defaultUserPaymentMethodRepository.reduce {
            if (userCardsList.isEmpty() && userSbpTokensList.isEmpty()) {
                DefaultPaymentMethodRepositoryState.Data(null)
            }

            if (defaultPaymentMethodId == null) {
                DefaultPaymentMethodRepositoryState.Error
            }

            // Preference order is the card whose id matches the stored id, then the SBP token with
            // that id, then the first enabled card, then the first card in server order, else null.
            val defaultUserCard = userCardsList.find { card -> card.id.value == defaultPaymentMethodId }
            // A card whose id matches the stored id wins even if it is disabled. The enabled check
            // applies only in the fallback below.
            if (defaultUserCard != null) {
                return@reduce DefaultPaymentMethodRepositoryState.Data(paymentMethod = defaultUserCard)
            }

            // Card ids are checked first, so if a card and an SBP token share the same id value,
            // the card is chosen.
            val defaultSbpToken = userSbpTokensList.find { it.id.value == defaultPaymentMethodId }
            if (defaultSbpToken != null) {
                return@reduce DefaultPaymentMethodRepositoryState.Data(paymentMethod = defaultSbpToken)
            }

            // This point is reached only when no card or token id matched the stored id. Set order
            // is the server's list order, because toSet keeps insertion order.
            val firstAllowedCard = userCardsList.firstOrNull { it.isEnabled }
            if (firstAllowedCard != null) {
                return@reduce DefaultPaymentMethodRepositoryState.Data(
                    paymentMethod = firstAllowedCard
                )
            }

            // When every card is disabled, the first card is still chosen. SBP tokens are never a
            // fallback and are selected only by an id match.
            val firstCard = userCardsList.firstOrNull()
            if (firstCard != null) {
                return@reduce DefaultPaymentMethodRepositoryState.Data(paymentMethod = firstCard)
            }

            // This is reached only when the card set is empty and no SBP token matched the stored
            // id.
            DefaultPaymentMethodRepositoryState.Data(paymentMethod = null)
        }
    }

    private fun updateUserCards(
        userCardDtoList: List<CardData>?,
        bankLogos: Map<String, BankLogo>
    ): Set<UserCard> {
        // The list is null when the payment-methods result or its cards field is missing. The
        // repository then gets Error, and an empty set goes on to the default selection.
        if (userCardDtoList == null) {
            cardsRepository.reduce { UserCardState.Error }
            return emptySet()
        } else {
            val authMethods = config.allowedAuthMethods
            val cardNetworks = config.allowedCardNetworks
            // The ids of enabled cards are computed once against the configured networks and auth
            // methods, then handed to the converter for every card.
            val enableCards = userCardDtoList
                .filter { it.isEnabled(cardNetworks, authMethods) }
                .map { it.id }
                .toSet()
            // toSet drops converted cards that are equal to one another, and the repository
            // receives a list rebuilt from that set.
            val userCards = userCardDtoList.map { toUserCards(it, bankLogos, enableCards) }.toSet()
            cardsRepository.reduce {
                UserCardState.Data(userCards.toList())
            }
            return userCards
        }
    }

    private fun toUserCards(
        cardData: CardData,
        bankLogos: Map<String, BankLogo>,
        enabledCards: Set<CardId>
    ): UserCard {
        // The logo is looked up by issuerBank, so a bank that is absent from the map gives a card
        // with a null logo.
        val param = UserCardConverter.Param(
            card = cardData,
            enabledCards = enabledCards,
            bankLogo = bankLogos[cardData.issuerBank]
        )
        return userCardsConverter.convert(param)
    }

    private fun updateUserSbpTokens(
        sbpTokenDataList: List<SbpTokenData>?,
        bankLogos: Map<String, BankLogo>
    ): Set<UserSbpToken> {
        // A null list means no SBP data arrived, so the token repository gets Error and the
        // default selection sees no tokens.
        return if (sbpTokenDataList == null) {
            sbpTokensRepository.reduce { UserSbpTokensRepository.State.Error }
            emptySet()
        } else {
            val userSbpTokens = sbpTokenDataList
                .map { toUserSbpTokens(it, bankLogos) }
                .toSet()
            // Unlike cards, the token repository stores the set itself rather than a list.
            sbpTokensRepository.reduce { UserSbpTokensRepository.State.Data(userSbpTokens) }
            userSbpTokens
        }
    }

    private fun toUserSbpTokens(
        sbpTokenData: SbpTokenData,
        bankLogos: Map<String, BankLogo>
    ): UserSbpToken {
        // The English and Russian bank names come from memberName and memberNameRus, and the logo
        // lookup works the same way as for cards.
        return UserSbpToken(
            id = UserSbpToken.Id(sbpTokenData.id.value),
            name = sbpTokenData.name,
            memberId = UserSbpToken.MemberId(sbpTokenData.memberId.value),
            bankName = UserSbpToken.BankName(
                en = sbpTokenData.memberName,
                ru = sbpTokenData.memberNameRus,
            ),
            issuerBank = sbpTokenData.issuerBank,
            bankLogo = bankLogos[sbpTokenData.issuerBank]
        )
    }
}
