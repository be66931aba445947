package ru.welnonix.domain.use_case.cartV2

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.refactor.json.response.CheckPriceResponseJson

/**
 * Checks the prices of the cart on the server for the given payment method (none by default).
 */
interface CheckPriceForCartUseCase {

    fun checkPriceForCart(dto: PaymentMethodDto? = null): Single<CheckPriceResponseJson>
}
