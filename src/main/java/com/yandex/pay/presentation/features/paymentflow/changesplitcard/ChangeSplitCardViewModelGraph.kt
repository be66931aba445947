/*
 * Tracks whether a credit payment method has been set as the default and acts on each change of
 * status. pollSettingDefaultCreditPaymentMethod collects a status flow from the bank SDK feature
 * and passes each distinct status to a handler. FAILED and FINISHED close the bottom sheet with an
 * Error or Success result. REQUIRED_3DS either opens the 3DS screen with the URL or, if there is
 * no URL, closes the sheet with Error. Each handler sends a metrica event first, and one job field
 * makes sure only one poll runs at a time.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.presentation.features.creditsplit.CreditPaymentMethodSettingResult
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.viewmodel.IViewModelFactory.IEmptyArgsViewModelFactory
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.data.metrica.creditpayment.ChangeCreditPaymentMethodEvent.ChangeCreditPaymentMethod3ds
import com.yandex.pay.data.metrica.creditpayment.ChangeCreditPaymentMethodEvent.ChangeCreditPaymentMethodError
import com.yandex.pay.data.metrica.creditpayment.ChangeCreditPaymentMethodEvent.ChangeCreditPaymentMethodSuccess
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.CreditPaymentMethod
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.setdefault.PaymentMethodSettingStatus
import com.yandex.pay.presentation.navigation.screen.ChangeSplitCardScreen
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class ChangeSplitCardViewModelGraph @AssistedInject constructor(
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    private val router: BottomSheetRouter,
    private val metrica: Metrica,
) : ViewModel() {

    /**
     * Resolved once, when the ViewModel is built. It is null if no factory is registered or the
     * `as?` cast fails, and then polling launches a coroutine that does nothing.
     */
    private val bankSdkFeature: BankSdkFeature? =
        featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

    /**
     * Launched in viewModelScope, so clearing the ViewModel cancels it as well.
     */
    private var settingDefaultCreditPaymentMethodJob: Job? = null

    /**
     * The 3DS event is sent before the URL is checked, so a null or empty URL is still logged. A
     * non-empty URL keeps the sheet open and moves to the bind-card 3DS screen, with the URL in
     * the bundle under URL_3DS_KEY.
     */
    internal fun process3ds(url3ds: String?) {
        metrica.send(ChangeCreditPaymentMethod3ds(url3ds))
        if (!url3ds.isNullOrEmpty()) {
            router.navToLocal(
                id = ChangeSplitCardScreen.BindCard3DSScreen.screenKey,
                bundle = bundleOf(
                    URL_3DS_KEY to url3ds
                )
            )
        } else {
            reportError(ChangeCreditPaymentMethodError.ErrorType.EMPTY_OR_NULL_3DS_URL)
            router.closeBottomSheetWithResult(CreditPaymentMethodSettingResult.Error)
        }
    }

    internal fun processFailed() {
        reportError(ChangeCreditPaymentMethodError.ErrorType.UNKNOWN)
        router.closeBottomSheetWithResult(CreditPaymentMethodSettingResult.Error)
    }

    internal fun processFinished() {
        metrica.send(ChangeCreditPaymentMethodSuccess)
        router.closeBottomSheetWithResult(CreditPaymentMethodSettingResult.Success)
    }

    /**
     * Sends the same error type twice: once as an ordinary event and once through the bank SDK
     * error report.
     */
    private fun reportError(type: ChangeCreditPaymentMethodError.ErrorType) {
        metrica.send(ChangeCreditPaymentMethodError(type))
        metrica.reportBankSdkError(ChangeCreditPaymentMethodError(type))
    }

    fun pollSettingDefaultCreditPaymentMethod(
        creditPaymentMethod: CreditPaymentMethod,
        paymentId: String
    ) {
        // Cancelling first stops two flows from collecting at once and both driving the router.
        settingDefaultCreditPaymentMethodJob?.cancel()
        settingDefaultCreditPaymentMethodJob = viewModelScope.launch {
            // A null state, a null status or any other status takes the empty branch, and
            // collection goes on.
            bankSdkFeature
                ?.pollDefaultCreditPaymentMethodSetting(creditPaymentMethod, paymentId)
                ?.distinctUntilChanged { old, new -> old?.status == new?.status }
                ?.collect { state ->
                    when (state?.status) {
                        PaymentMethodSettingStatus.FAILED -> processFailed()
                        PaymentMethodSettingStatus.FINISHED -> processFinished()
                        PaymentMethodSettingStatus.REQUIRED_3DS -> process3ds(state?.url3ds)
                        else -> {}
                    }
                }
        }
    }

    /**
     * Dagger builds this factory. It needs no runtime arguments.
     */
    @AssistedFactory
    interface Factory : IEmptyArgsViewModelFactory<ChangeSplitCardViewModelGraph>

    private companion object {
        @Deprecated("")
        const val URL_3DS_KEY = "url3ds"
    }
}
