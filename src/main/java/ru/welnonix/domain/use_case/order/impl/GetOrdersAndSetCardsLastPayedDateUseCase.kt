/*
 * For an authorized user, this loads the card-number and date pairs taken from orders, then stamps
 * each saved card with the date of the first pair whose card number equals the card's pan. For an
 * unauthorized user it returns a Completable that completes without loading anything. Saved cards
 * go through flatMapCompletable, so their updates are merged, and the first update that fails
 * fails the whole result.
 */
package ru.welnonix.domain.use_case.order.impl

import app.payment.usecase.api.GetSavedCardsUseCase2 as GetSavedCardsUseCase
import app.payment.api.SetCardLastPayedDateUseCase
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import orders.GetOrdersAndSetCardsLastPayedDateUseCase2 as IGetOrdersAndSetCardsLastPayedDateUseCase
import orderusecase.IGetOrdersPaymentInfoUseCase
import ru.welnonix.domain.model.order.OrderPaymentInfo
import ru.welnonix.domain.model.payment.BaseBankCard
import auth.IsUserAuthorizedUseCase

internal class GetOrdersAndSetCardsLastPayedDateUseCase @Inject constructor(
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val getOrdersPaymentInfoUseCase: IGetOrdersPaymentInfoUseCase,
    private val getSavedCardsUseCase: GetSavedCardsUseCase,
    private val setCardLastPayedDateUseCase: SetCardLastPayedDateUseCase,
) : IGetOrdersAndSetCardsLastPayedDateUseCase {

    override operator fun invoke(): Completable {
        return isUserAuthorizedUseCase()
            .filter { authorized -> authorized }
            .flatMapSingleElement { getOrdersPaymentInfoUseCase() }
            .flatMapCompletable { setCardsLastPayedDate(it) }
    }

    private fun setCardsLastPayedDate(orderPaymentInfos: List<OrderPaymentInfo>): Completable {
        return getSavedCardsUseCase()
            .flattenAsObservable { it }
            .flatMapCompletable { setCardLastPayedDate(orderPaymentInfos, it) }
    }

    private fun setCardLastPayedDate(
        orderPaymentInfos: List<OrderPaymentInfo>,
        savedCard: BaseBankCard
    ): Completable {
        // fromCallable turns a null lookup into an empty Maybe, so a card with no matching order
        // completes without calling setLastPayedDate.
        return Maybe.fromCallable { findOrderPaymentInfo(orderPaymentInfos, savedCard) }
            .flatMapCompletable {
                setCardLastPayedDateUseCase.setLastPayedDate(
                    savedCard.primaryId,
                    it.date
                )
            }
    }

    private fun findOrderPaymentInfo(
        orderPaymentInfos: List<OrderPaymentInfo>,
        savedCard: BaseBankCard
    ): OrderPaymentInfo? {
        // firstOrNull keeps list order: if entries 1 and 3 both match the pan, the date of entry 1
        // is used.
        return orderPaymentInfos.firstOrNull { it.cardNumber == savedCard.pan }
    }
}
