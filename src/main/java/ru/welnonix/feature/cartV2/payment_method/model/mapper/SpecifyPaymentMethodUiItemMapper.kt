/*
 * Turns payment method DTOs into UI states for the specify-payment-method screen. getUiItems
 * filters the list by edit mode, then builds one PaymentMethodState per DTO type. The shared mode
 * helper and the type-specific subtitle and title-postfix helpers fill in each state. Every helper
 * reads the screen state from the injected observable at call time, so each mapping reflects the
 * latest value. The Factory builds a mapper around a given observable, and Dagger supplies the
 * string resources and use cases.
 */
package ru.welnonix.feature.cartV2.payment_method.model.mapper

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import source.SpecifyPaymentMethodStateObservable
import app.payment3.PaymentMethodState
import app.payment3.PaymentMode
import app.payment3.SubtitleMode
import app.payment3.TitlePostfixMode
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodState
import ru.welnonix.util.ModelUtil
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import sberspasibo.IsSberSyrovelAvailableUseCase

class SpecifyPaymentMethodUiItemMapper @AssistedInject constructor(
    @Assisted private val specifyPaymentMethodStateValueObservable: SpecifyPaymentMethodStateObservable,
    private val resourceManager: StringResources,
    private val isSberSyrovelAvailableUseCase: IsSberSyrovelAvailableUseCase,
    private val getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSyrovelUseCase
) {
    /**
     * Re-reads and casts the observable's value on every access, so the observable must already
     * hold a SpecifyPaymentMethodState when mapping runs, or the cast throws.
     */
    private val state: SpecifyPaymentMethodState
        get() = specifyPaymentMethodStateValueObservable.value as SpecifyPaymentMethodState
    private val navigationSource: SpecifyPaymentMethodNavigationSource
        get() = state.navigationSource

    private fun getAddedCardSubtitleMode(paymentMethodDto: PaymentMethodDto.Card.Added): SubtitleMode {
        val baseBankCard = paymentMethodDto.card
        // When Syrovel is unavailable no card shows a bonus subtitle, even a Sberbank card that
        // supports it.
        return if (!isSberSyrovelAvailableUseCase()) {
            SubtitleMode.None
        } else when (baseBankCard) {
            is SberbankBankCard -> {
                // Only Sberbank cards with supportSyrovel show their bonus balance; every other
                // added card gets no subtitle.
                if (baseBankCard.supportSyrovel) SubtitleMode.Bonus(baseBankCard.bonusBalance) else SubtitleMode.None
            }

            else -> SubtitleMode.None
        }
    }

    /**
     * Text appears only when the screen was opened from PAY_BUTTON. An applied promocode takes
     * precedence over an unreached minimum price, so a DTO with both flags shows only the
     * promocode message.
     */
    private fun getSberSyrovelSubtitleMode(paymentMethodDto: PaymentMethodDto.SberSyrovel): SubtitleMode {
        val subtitle = when (navigationSource) {
            SpecifyPaymentMethodNavigationSource.PAY_BUTTON -> {
                when {
                    paymentMethodDto.isPromocodeApplied -> resourceManager.getString(
                        R.string.specify_payment_method_syrovel_promocode_is_not_supported
                    )

                    // The minimum price comes from the use case at call time, is formatted by
                    // ModelUtil and is inserted into the format string.
                    !paymentMethodDto.isMinOrderPriceReached -> resourceManager.getFormattedString(
                        R.string.specify_payment_method_syrovel_min_order_price_info,
                        ModelUtil.getThousandsSeparatedStringWithoutKopecks(
                            getMinOrderPriceForSberSyrovelUseCase()
                        )
                    )

                    else -> ""
                }
            }

            else -> ""
        }

        // Always returns Text, even with an empty string, unlike the other subtitle helpers, which
        // fall back to None.
        return SubtitleMode.Text(subtitle)
    }

    /**
     * The checks run in priority order. A card that equals cardToUnregister shows Processing even
     * in edit mode or when selected, and edit mode hides the Selected look. For example, a
     * selected card in edit mode that is not being unregistered gets Edit.
     */
    private fun getUiItemMode(paymentMethodDto: PaymentMethodDto): PaymentMode {
        return when {
            state.cardToUnregister == paymentMethodDto -> PaymentMode.Processing
            state.isEditModeEnabled -> PaymentMode.Edit
            paymentMethodDto.isSelected -> PaymentMode.Selected
            else -> PaymentMode.WithoutAction
        }
    }

    /**
     * Only a strictly positive fee produces a ServiceFee subtitle; a fee of 0 gives None.
     */
    private fun getTelnoTiaSubtitleMode(paymentMethodDto: PaymentMethodDto.TelnoTia): SubtitleMode {
        return if (paymentMethodDto.serviceFee > 0) SubtitleMode.ServiceFee(paymentMethodDto.serviceFee)
        else SubtitleMode.None
    }

    /**
     * Same rule as the fee: a cashbackPercentage of 0 or below gives no postfix.
     */
    private fun getTelnoTiaTitlePostfixMode(paymentMethodDto: PaymentMethodDto.TelnoTia): TitlePostfixMode {
        return if (paymentMethodDto.cashbackPercentage > 0) TitlePostfixMode.Cashback(paymentMethodDto.cashbackPercentage)
        else TitlePostfixMode.None
    }

    /**
     * In edit mode only added cards survive the filter, so the New card, TaldaVel, SberSyrovel,
     * Sbp and TelnoTia rows disappear. Outside edit mode every DTO passes. Output keeps the input
     * order.
     */
    fun getUiItems(input: List<PaymentMethodDto>): List<PaymentMethodState> {
        return input
            .filter { !state.isEditModeEnabled || it is PaymentMethodDto.Card.Added }
            .map { paymentMethodDto ->
                when (paymentMethodDto) {
                    // The New card maps to AddCard with no mode, so it is never shown as selected,
                    // processing or editable.
                    PaymentMethodDto.Card.New -> PaymentMethodState.AddCard
                    is PaymentMethodDto.Card.Added -> PaymentMethodState.Card(
                        paymentMethodDto = paymentMethodDto,
                        mode = getUiItemMode(paymentMethodDto),
                        subtitleMode = getAddedCardSubtitleMode(paymentMethodDto)
                    )

                    is PaymentMethodDto.TaldaVel -> PaymentMethodState.TaldaVel(
                        paymentMethodDto = paymentMethodDto,
                        mode = getUiItemMode(paymentMethodDto)
                    )

                    is PaymentMethodDto.SberSyrovel -> PaymentMethodState.SberSyrovel(
                        paymentMethodDto = paymentMethodDto,
                        mode = getUiItemMode(paymentMethodDto),
                        subtitleMode = getSberSyrovelSubtitleMode(paymentMethodDto)
                    )

                    is PaymentMethodDto.Sbp -> PaymentMethodState.Sbp(
                        paymentMethodDto = paymentMethodDto,
                        mode = getUiItemMode(paymentMethodDto)
                    )

                    is PaymentMethodDto.TelnoTia -> PaymentMethodState.TelnoTia(
                        paymentMethodDto = paymentMethodDto,
                        mode = getUiItemMode(paymentMethodDto),
                        titlePostfixMode = getTelnoTiaTitlePostfixMode(paymentMethodDto),
                        subtitleMode = getTelnoTiaSubtitleMode(paymentMethodDto)
                    )
                }
            }
    }

    /**
     * Callers pass only the observable; Dagger injects the other constructor dependencies.
     */
    @AssistedFactory
    interface Factory {
        fun create(specifyPaymentMethodStateValueObservable: SpecifyPaymentMethodStateObservable): SpecifyPaymentMethodUiItemMapper
    }
}
