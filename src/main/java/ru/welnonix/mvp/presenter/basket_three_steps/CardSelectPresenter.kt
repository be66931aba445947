/*
 * Builds the list of payment options for the card-selection view once, on first attach. Stored
 * payment methods are filtered down to non-expired bank cards and Google Pay entries, and each one
 * is wrapped with UI type 0. A Google Pay wrapper of type 8 is then appended, plus a type-7
 * wrapper when paymentStatusInteractor reports payments enabled. A failed load shows an error
 * message instead of a list.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import samsungpay.PaymentSettings as PaymentStatusInteractor
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod as GooglePayCard
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod as PendingPaymentMethod
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.view.basket_three_step.CardSelectView
import ru.welnonix.common.view.message.MessageHelper

@InjectViewState
class CardSelectPresenter : BasePresenter<CardSelectView>() {

    @Inject
    lateinit var paymentInteractor: PaymentInteractor
    @Inject
    lateinit var resourcesManger: ResourceManager
    @Inject
    lateinit var paymentStatusInteractor: PaymentStatusInteractor

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Bank cards pass their background image URL and text colour through to the wrapper, while
     * other methods get empty strings. The third argument is false in both cases.
     */
    private fun getUIWrapper(method: PaymentMethod, uiType: Int) : PaymentsUIWrapper {
        return if (method is BaseBankCard) {
            PaymentsUIWrapper(method, uiType, false, method.bgImageUrl, method.textColor)
        } else {
            PaymentsUIWrapper(method, uiType, false, "", "")
        }
    }

    override fun onFirstViewAttach() {
        // flatMapIterable splits the emitted list into single methods so they can be filtered and
        // mapped, and toList gathers them back into one mutable list.
        val d = paymentInteractor.getPaymentMethods()
                .flatMapIterable { it }
                .filter { card -> (card is BaseBankCard && !card.isExpired) || (card is GooglePayCard) }
                .map { item -> getUIWrapper(item, 0) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    list.add(getUIWrapper(GooglePayCard(""), 8))

                    if (paymentStatusInteractor.isPaymentEnabled) {
                        list.add(getUIWrapper(PendingPaymentMethod(), 7))
                    }

                    viewState.setPaymentMethods(list)
                }, { throwable ->
                    MessageHelper.showMessage(viewState,
                            resourcesManger.getString(R.string.error_receiving_bank_cards_list))
                    throwable.printStackTrace()
                })

        disposables.add(d)
    }



}
