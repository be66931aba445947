/*
 * Carries the token result of startInAppPay back to the presenter for the one order created in
 * startPayment. On success it stores the token on the SamsungPayPaymentMethod and checks out,
 * using the order id as the cart id. On error it only hides the loader.
 */
package ru.welnonix.feature.cart.pay;

import samsungpay.SamsungPayManager;

import ru.welnonix.domain.model.order.IMyOrder;
import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod;

class SamsungPayTokenCallback implements SamsungPayManager.PaymentCallback {
    final CartPayStepPresenter presenter;
    final IPaymentMethod method;
    final IMyOrder order;

    SamsungPayTokenCallback(CartPayStepPresenter presenter, IPaymentMethod method, IMyOrder order) {
        this.presenter = presenter;
        this.method = method;
        this.order = order;
    }

    @Override
    public void onError() {
        presenter.getViewState().hideLoader();
    }

    @Override
    public void onSuccess(String token) {
        ((SamsungPayPaymentMethod) method).setToken(token);
        presenter.doCheckout(order.getId());
    }
}
