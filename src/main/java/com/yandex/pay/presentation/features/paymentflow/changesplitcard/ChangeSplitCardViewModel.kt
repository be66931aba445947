/*
 * Drives the bottom sheet that switches the split (credit) payment method to the user's current
 * default card. When created, it loads the default card once to show that card's bank logo in the
 * Content state. When the user starts the change, the state moves to Loading3ds. The default card
 * is then matched against the credit payment methods offered by the bank SDK feature. The outcome
 * is sent as a side effect: an error, a success, or polling when setting the method has not
 * finished. Analytics events are sent at the start, on success, and on each error path.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.data.metrica.creditpayment.ChangeCreditPaymentMethodEvent.ChangeCreditPaymentMethodError
import com.yandex.pay.data.metrica.creditpayment.ChangeCreditPaymentMethodEvent.ChangeCreditPaymentMethodError.ErrorType.NULL_CREDIT_PAYMENT_METHOD
import com.yandex.pay.data.metrica.creditpayment.ChangeCreditPaymentMethodEvent.ChangeCreditPaymentMethodStart
import com.yandex.pay.data.metrica.creditpayment.ChangeCreditPaymentMethodEvent.ChangeCreditPaymentMethodSuccess
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.CreditPaymentMethod
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.CreditPaymentMethodType
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.setdefault.PaymentMethodSettingStatus
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.base.ChangeSplitCardSideEffect
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.base.ChangeSplitCardState
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.metrica.ChangeSplitCardEvent

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class ChangeSplitCardViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    override val router: BottomSheetRouter,
    private val getDefaultCardUseCase: GetCurrentDefaultCardUseCase,
    private val metrica: Metrica,
) : BaseViewModel<ChangeSplitCardState, ChangeSplitCardSideEffect>(
    initialState = ChangeSplitCardState.Content(bankLogo = null),
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * Resolved once, at construction. It is null when no BankSdkFeature factory is registered or
     * when create() returns another type. In that case the method list is empty, no method is
     * matched, and the flow ends in the error side effect.
     */
    private val bankSdkFeature =
        featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

    init {
        getBankLogo()
    }

    /**
     * A null default card still produces Content, with bankLogo left null.
     */
    private fun getBankLogo() = intent {
        val card = getDefaultCardUseCase.execute(Unit)
        reducer { ChangeSplitCardState.Content(bankLogo = card?.bankLogo) }
    }

    /**
     * Picks the first method whose trustId is non-null and equals the card's trust card id, or any
     * WALLET method when the card is a Plus card. For example, a Plus card with no id match takes
     * the first WALLET entry in the list. Before returning null, each failure is reported as a
     * bank SDK error.
     */
    @Suppress("ComplexCondition")
    private fun getCreditPaymentMethod(
        userCard: UserCard?,
        availableCreditPaymentMethods: List<CreditPaymentMethod>,
    ): CreditPaymentMethod? {
        if (userCard == null) {
            metrica.reportBankSdkError(event = ChangeSplitCardEvent.NullUserCard)
            return null
        }
        val isYaPlusCard = userCard.yaBankData.isPlus

        return availableCreditPaymentMethods.firstOrNull { paymentMethod ->
            ((paymentMethod.trustId == userCard.trustCardId?.value && paymentMethod.trustId != null)
                || (paymentMethod.paymentMethodType == CreditPaymentMethodType.WALLET && isYaPlusCard))
        } ?: run {
            metrica.reportBankSdkError(event = ChangeSplitCardEvent.UnavailableSplitCard)
            null
        }
    }

    /**
     * Reports the same error twice, once as a regular analytics event and once as a bank SDK error
     * report.
     */
    private fun reportNullMethodError() {
        val errorType = NULL_CREDIT_PAYMENT_METHOD
        metrica.send(ChangeCreditPaymentMethodError(errorType = errorType))
        metrica.reportBankSdkError(event = ChangeCreditPaymentMethodError(errorType = errorType))
    }

    fun closeBottomSheet() {
        router.closeBottomSheet()
    }

    fun onStartSettingDefaultCreditPaymentMethod() = intent {
        metrica.send(ChangeCreditPaymentMethodStart)

        // Loading3ds is set before the lookups, and nothing below sets the state back to Content.
        // The screen therefore stays in loading until a side effect is handled.
        reducer { ChangeSplitCardState.Loading3ds }

        val userCard = getDefaultCardUseCase.execute(Unit)
        val availablePaymentMethods = bankSdkFeature?.getAvailableCreditPaymentMethods().orEmpty()
        val creditPaymentMethod = getCreditPaymentMethod(
            userCard = userCard,
            availableCreditPaymentMethods = availablePaymentMethods
        )

        if (creditPaymentMethod == null) {
            reportNullMethodError()
            sideEffect(ChangeSplitCardSideEffect.ErrorCreditPaymentMethodSetting)
        } else {
            val paymentStatus = bankSdkFeature?.setDefaultCreditPaymentMethod(
                creditPaymentMethod = creditPaymentMethod
            )
            // Any status other than FINISHED, including a null result, falls through to polling.
            if (paymentStatus?.status == PaymentMethodSettingStatus.FINISHED) {
                metrica.send(ChangeCreditPaymentMethodSuccess)
                sideEffect(ChangeSplitCardSideEffect.SuccessCreditPaymentMethodSetting)
            } else {
                // With no payment id, polling starts with an empty string.
                val paymentId = paymentStatus?.paymentId.orEmpty()
                sideEffect(
                    ChangeSplitCardSideEffect.StartPolling(
                        creditPaymentMethod,
                        paymentId
                    )
                )
            }
        }
    }

    /**
     * Assisted factory that takes no arguments and is used to obtain this view model.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<ChangeSplitCardViewModel>
}
