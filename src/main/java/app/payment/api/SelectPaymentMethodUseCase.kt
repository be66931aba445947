package app.payment.api

import io.reactivex.Completable
import ru.welnonix.domain.model.payment.BaseBankCard

/**
 * Removes a saved bank card of the user.
 */
interface SelectPaymentMethodUseCase {
    operator fun invoke(card: BaseBankCard): Completable
}
