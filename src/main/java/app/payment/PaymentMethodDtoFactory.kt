/*
 * Maps a payment method to the factory that builds its option, so each supported method gets its
 * own single-option source.
 */
package app.payment

import app.cart.domain.CardHistoryLoader
import app.cart.domain.CardListLoader
import app.cart.domain.CardSelectionLoader
import app.cart.domain.PaymentMethodResolver as CreatePaymentMethodDtoUseCase
import app.cart.domain.DefaultCardLoader
import io.reactivex.Maybe
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class PaymentMethodDtoFactory(
    private val createSberSyrovelPaymentMethodDtoUseCase: CardSelectionLoader,
    private val createTaldaVelPaymentMethodDtoUseCase: CardListLoader,
    private val createSbpPaymentMethodDtoUseCase: DefaultCardLoader,
    private val createTelnoTiaPaymentMethodDtoUseCase: CardHistoryLoader,
) : CreatePaymentMethodDtoUseCase {

    /**
     * Methods without a branch here, CARD among them, give an empty Maybe, which means no option
     * rather than an error. YANDEX_PAY is served by the TelnoTia factory.
     */
    override fun resolve(paymentMethod: PaymentMethod): Maybe<out PaymentMethodDto> = when (paymentMethod) {
        PaymentMethod.SBERBANK_SYROVEL -> createSberSyrovelPaymentMethodDtoUseCase()
        PaymentMethod.TALDAVEL -> createTaldaVelPaymentMethodDtoUseCase()
        PaymentMethod.SBP -> createSbpPaymentMethodDtoUseCase()
        PaymentMethod.YANDEX_PAY -> createTelnoTiaPaymentMethodDtoUseCase()
        else -> Maybe.empty<Nothing>()
    }
}
