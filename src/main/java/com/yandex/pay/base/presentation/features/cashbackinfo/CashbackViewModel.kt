/*
 * Drives the cashback screen. It opens in the LOADING state with an empty list, reports that the
 * screen was shown, and loads the cashback entries at once, then switches to CONTENT with them.
 * Each domain entry becomes a title text, a subtitle text and an optional monthly limit. The user
 * can open the Plus loyalty conditions through the external link flow. Closing the screen reports
 * the close before going back.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.core.models.cashback.CashbackDomainData
import com.yandex.pay.base.core.models.cashback.CashbackType
import com.yandex.pay.base.core.usecases.cashback.GetCashbackLimitsUseCase
import com.yandex.pay.base.metrica.events.EventCashback
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackContentState
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackListContentSideEffect
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackListContentState
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.R as StringResources
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The cashback screen: lists the cashback of the current payment with its monthly limit and
 * links to the Plus loyalty conditions.
 */
internal class CashbackViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    private val getCashbackLimitsUseCase: GetCashbackLimitsUseCase,
    private val metrica: Metrica,
) : BaseViewModel<CashbackListContentState, CashbackListContentSideEffect>(
    CashbackListContentState(CashbackListContentState.StateView.LOADING, emptyList()),
    storeConfig,
    router,
) {

    /**
     * Runs once per view model instance, so the show event is sent before loading starts and is
     * not repeated for the same instance.
     */
    init {
        metrica.send(EventCashback.ShowScreen)
        loadCashback()
    }

    private fun loadCashback() = intent {
        // map keeps the entries in the order the use case gives them.
        val content = getCashbackLimitsUseCase.cashback.map { it.toContentState() }
        // Replaces the whole state, so the LOADING view ends only here.
        reducer {
            CashbackListContentState(CashbackListContentState.StateView.CONTENT, content)
        }
    }

    fun openCashbackLoyaltyConditions() {
        // Passes the conditions link to the external link flow under the url key. No metric event
        // is sent for this action.
        router.navToFlow(
            ExternalLinkFeature::class.java,
            args = mapOf(EXTERNAL_LINK_URL_KEY to LOYALTY_CONDITIONS_URL.toNavArg())
        )
    }

    fun close() {
        // The close event is sent before navigating back.
        metrica.send(EventCashback.CloseScreen)
        router.goBack()
    }

    private fun CashbackDomainData.toContentState() = CashbackContentState(
        amount = amount,
        titleTextId = when (type) {
            // Both whens cover every CashbackType value, so a new type needs both a title and a
            // subtitle here.
            CashbackType.PAY -> StringResources.string.ypay_cashback_info_pay_title
            CashbackType.BANK_CARD -> StringResources.string.ypay_cashback_info_bank_card_title
        },
        subtitleTextId = when (type) {
            CashbackType.PAY -> StringResources.string.ypay_cashback_info_pay_subtitle
            CashbackType.BANK_CARD -> StringResources.string.ypay_cashback_info_bank_card_subtitle
        },
        cashbackLimitState = cashbackDomainLimits?.let {
            CashbackContentState.CashbackLimitState(
                progress = it.progress,
                limit = it.limit,
                month = it.accruedMonth,
            )
        },
    )

    /**
     * Dagger builds the view model with the SavedStateHandle given at creation; all other
     * arguments come from the graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CashbackViewModel>

    private companion object {
        // Key under which the external link flow receives the address.
        const val EXTERNAL_LINK_URL_KEY = "url"
        const val LOYALTY_CONDITIONS_URL = "https://yandex.ru/legal/yandex_plus_conditions/"
    }
}
