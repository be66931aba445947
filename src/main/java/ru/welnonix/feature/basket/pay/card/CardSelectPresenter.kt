/*
 * Loads the user's payment methods once, when the first view attaches, and hands them to
 * CardSelectView. The fetch runs on the io scheduler and the result is delivered on the main
 * thread. Only unexpired bank cards and Google Pay methods are kept, each wrapped with item view
 * type 0. A Google Pay entry with type 8 is then appended, and a Samsung Pay entry with type 7 is
 * added only when the settings report payment as available. The subscription is added to
 * disposables, and errors go to errorHandler.
 */
package ru.welnonix.feature.basket.pay.card

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import samsungpay.PaymentSettings as PaymentStatusInteractor
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.basket.pay.BasketPaymentMethod

@InjectViewState
class CardSelectPresenter(
    private val paymentInteractor: PaymentInteractor,
    private val paymentStatusInteractor: PaymentStatusInteractor,
    private val errorHandler: ErrorHandler
): BasePresenter<CardSelectView>()  {


    /**
     * Only a BaseBankCard supplies a background image URL and text colour. Any other method gets
     * empty strings for both.
     */
    private fun toPaymentMethodItem(item: IPaymentMethod, itemViewType: Int): BasketPaymentMethod {
        return if (item is BaseBankCard) {
            BasketPaymentMethod(item, itemViewType, item.bgImageUrl, item.textColor)
        } else {
            BasketPaymentMethod(item, itemViewType, "", "")
        }
    }

    override fun onFirstViewAttach() {

        disposables.add(
            paymentInteractor
                .getPaymentMethods()
                .flatMapIterable { it }
                .filter {
                    (it is BaseBankCard && !it.isExpired) || (it is GooglePayPaymentMethod)
                }
                .map { toPaymentMethodItem(it, 0) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    // payment methods
                    {
                        // RxJava's toList collects into an ArrayList, so this cast succeeds and
                        // entries can be appended in place.
                        val previousState = it as MutableList<BasketPaymentMethod>

                        // Appended after the filtered methods, so it follows every card.
                        previousState.add(toPaymentMethodItem(GooglePayPaymentMethod(""), 8))

                        if (paymentStatusInteractor.isPaymentAvailable) {
                            previousState.add(toPaymentMethodItem(SamsungPayPaymentMethod(), 7))
                        }


                        viewState.setPaymentMethods(previousState)
                    },
                    {
                        errorHandler.onError(it)
                        it.printStackTrace()
                    }
                )
        )


    }

}
