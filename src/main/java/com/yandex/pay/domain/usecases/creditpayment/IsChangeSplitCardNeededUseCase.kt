/*
 * Decides, on the default dispatcher, whether the card for the split credit payment must be
 * changed by comparing the bank SDK feature's cached credit payment method with the user's current
 * default card.
 */
package com.yandex.pay.domain.usecases.creditpayment

import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import javax.inject.Inject

internal class IsChangeSplitCardNeededUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val featuresFactoriesHolder: FeaturesFactoriesHolder,
    private val getCurrentDefaultCardUseCase: GetCurrentDefaultCardUseCase,
) : UseCase<Unit, Boolean>(coroutineDispatchers.default) {

    override suspend fun run(params: Unit): Boolean {
        // With no default card, a change is reported as needed.
        val userCard = getCurrentDefaultCardUseCase.execute(Unit) ?: return true
        // Gives null if no factory is registered for the feature or it does not create a
        // BankSdkFeature, so the next step returns true.
        val bankSdkFeature = featuresFactoriesHolder
            .features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

        val currentCreditPaymentMethod = bankSdkFeature?.cachedSplitInfo?.currentCreditPaymentMethod
            ?: return true

        // No change is needed when the split method already uses the default card
        // or has no card bound while the default card is a Plus bank card.
        return when {
            currentCreditPaymentMethod.trustId == null -> !userCard.yaBankData.isPlus
            // A null trust id was already handled above, so a match always gives false.
            currentCreditPaymentMethod.trustId == userCard.trustCardId?.value -> {
                currentCreditPaymentMethod.trustId == null
            }
            else -> true
        }
    }
}
