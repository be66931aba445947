/*
 * Lists the operations the payment step screen exposes. These cover payment methods and saved
 * cards, price summaries and totals, promocode dialogs, loaders and empty or error states, order
 * number display, and closing the cart with a success result. It inherits LoadingView, so
 * implementers also handle its loading calls.
 */
package ru.welnonix.feature.cart.pay;

import android.os.Bundle;

import java.util.List;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.payment.sbp.SbpBank;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.feature.cart.common.promocode.PromocodeType;
import ru.welnonix.feature.cart.total.DeliveryTotalAmountDialogArgs;

/**
 * Screen contract for the payment step.
 */
public interface CartPayView extends LoadingView {
    /**
     * This call carries the whole payment picture: the kind, saved cards, product type id, whether
     * to pay with a saved card, the chosen item, and whether to clear the card.
     */
    void showPaymentScreen(CartPayStepPresenter.PaymentKind paymentKind, List<CartPaymentItem> bankCards, long bankProductTypeId, boolean isSaveCardPay, CartPaymentItem itemPayment, boolean isClearBankCard);
    void showPaymentMethods(CartPayStepPresenter.PaymentKind paymentKind, CartPaymentItem itemPayment);
    void showPaymentMethodsList(List<CartPaymentAdapter.PaymentItemInfo> bankItems);
    void showPromocode(String item);
    void showPaymentSummary(List<SbpBank> productListSummary, long priceSummary, long priceDeliverySummary, int subTotal);
    void showSaveCardDialog();
    /**
     * The implementation receives onAddPromocode alongside the promocode type and decides when to
     * run it.
     */
    void showPromocodeDialog(PromocodeType promocodeType, Runnable onAddPromocode);
    void hideBankCards();
    void showDeliveryOption(CartPriceSummary priceSummary, boolean isPickup, long bankSummary);
    void setRefreshing(boolean isRefreshing);
    void resetPaymentState();
    void closeCartWithSuccessResult();
    void showOrderNumber(String orderNumber, long id);
    void showEmptyState();
    void hideEmptyState();
    void setPaymentEnabled(boolean isPaymentEnabled);
    void setPayButtonVisible(boolean visible);
    void hideCookingDelaySelector();
    void showCookingDelaySelector();
    /**
     * saveState and restoreState take the same Bundle type, so what one writes the other can read
     * back.
     */
    void saveState(Bundle state);
    void restoreState(Bundle state);
    void navigateToPayment();
    void showTotalDetails(DeliveryTotalAmountDialogArgs args);
    void showLoaderFragment();
    void hideLoaderFragment();
    /**
     * The whole payment state arrives in one call: the isGuestOrGooglePay mode, the item list, the
     * total price, the login status and the selected item.
     */
    void updatePaymentState(boolean isGuestOrGooglePay, List<CartPaymentItem> productsListSummary, long priceSummary, boolean isLogged, CartPaymentItem itemPayment);
    /**
     * requestCode is handed to the implementation along with the add-card request.
     */
    void showAddBankCardScreen(int requestCode);
    void showInfoMessage(Message message);
    void showErrorMessage(Message message);
    void clearPaymentForm();
    void showCartPayError();
    void hideCartPayError();
    void showLoader();
    void hideLoader();
    void showCartPayEmptyState();
    void showTotalState(DeliveryTotalAmountDialogArgs args);
}
