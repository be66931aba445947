package ru.welnonix.feature.cart.pay.card;

import java.util.List;

import ru.welnonix.feature.base.LoadingView;

public interface PaymentMethodsView extends LoadingView {
    /**
     * The list is raw, so its element type is fixed by callers, not here.
     */
    void setPaymentMethods(List paymentMethods);
}
