package ru.welnonix.feature.cart.pay.card;

import java.util.List;

import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.feature.cart.pay.CartPaymentItem;

public interface PaymentMethodsView extends LoadingView {
    /**
     * Cards come first; wallet entries follow them.
     */
    void setPaymentMethods(List<CartPaymentItem> paymentMethods);
}
