/*
 * Loads bank cards off the main thread and keeps only usable methods. It turns them into
 * CartPaymentItems and appends wallet options before handing the list to the view. Load errors go
 * to the ErrorHandler instead of the view.
 */
package ru.welnonix.feature.cart.pay.card

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState

import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.cart.pay.CartPaymentItem

import samsungpay.PaymentSettings
import samsungpay.SamsungPayManager

@InjectViewState
class CardSelectPresenter @Inject constructor(
    private val paymentInteractor: SamsungPayManager,
    private val paymentStatusInteractor: PaymentSettings,
    private val errorHandler: ErrorHandler,
) : BasePresenter<PaymentMethodsView>() {

    private fun createPaymentItem(method: IPaymentMethod, uiType: Int): CartPaymentItem {

        // Methods that are not cards get an empty background URL and an empty colour, which
        // CartPaymentItem turns into white.
        return if (method is BaseBankCard) {
            CartPaymentItem(method, uiType, method.bgImageUrl, method.textColor)
        } else {
            CartPaymentItem(method, uiType, "", "")
        }
    }

    private fun isPayable(item: IPaymentMethod): Boolean {

        // && binds tighter than ||, so this reads (unexpired card) or Google Pay. Any other method
        // type is filtered out.
        return item is BaseBankCard && !item.isExpired || item is GooglePayPaymentMethod
    }

    private fun toPaymentItem(item: IPaymentMethod): CartPaymentItem {

        return createPaymentItem(item, 0)
    }

    private fun onPaymentMethodsLoaded(list: MutableList<CartPaymentItem>) {
        // Google Pay (uiType 8) always follows the cards. Samsung Pay (uiType 7) goes last, and
        // only when payments are reported available.
        list.add(createPaymentItem(GooglePayPaymentMethod(""), 8))

        if (this.paymentStatusInteractor.isPaymentAvailable) {
            list.add(
                createPaymentItem(
                    SamsungPayPaymentMethod(),
                    7
                )
            )
        }

        viewState.setPaymentMethods(list)
    }

    private fun onLoadError(e: Throwable) {
        errorHandler.onError(e)
    }

    override fun onFirstViewAttach() {
        // The subscription is kept in disposables. toList emits only after bankCards completes, so
        // the view gets a single update with the whole list.
        disposables.add(
            this.paymentInteractor
                .bankCards
                .flatMapIterable { cards -> cards as List<IPaymentMethod> }
                .filter { paymentMethod -> isPayable(paymentMethod) }
                .map { paymentMethod -> toPaymentItem(paymentMethod) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list -> onPaymentMethodsLoaded(list) }, { this.onLoadError(it) }),
        )
    }
}
