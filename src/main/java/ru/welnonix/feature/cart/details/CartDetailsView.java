/*
 * Operations the cart details screen accepts: loading indicators for the whole screen and for
 * delivery, error and info messages, popups, whole-state updates and the cart action button's
 * enabled state. It extends LoadingView, which brings showLoading and hideLoading.
 * CartDetailsViewState implements it to record and replay each call.
 */
package ru.welnonix.feature.cart.details;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.order.DeliveryData;
import ru.welnonix.domain.model.order.cart.CartDeliveryState;
import ru.welnonix.feature.base.LoadingView;

public interface CartDetailsView extends LoadingView {
    void goToPaymentScreen();

    void hideCdpOrderCheckError();

    void hideDeliveryLoading();

    /**
     * The view state keeps only the latest value given here for replay.
     */
    void setState(CartDetailsUiState cartDetailsUiState);

    void showCdpOrderCheckError(String errorText);

    void showCurrentRestaurantNotEqualNearest();

    void showDeliveryGradesPopup(DeliveryData deliveryData);

    void showDeliveryLoading();

    void showEmptyDeliveryInformationError(CartDeliveryState cartDeliveryState);

    void showErrorMessage(Message message);

    void showGetAdditionalGoodsPopup();

    void showInfoMessage(Message message);

    /**
     * The two flags reach the view unchanged, and the view decides what the pair means.
     */
    void showPriceChangedError(boolean priceChanged, boolean priceChangedAgain);

    void showPromocodeNotAvailableState(String promocode);

    void showRestaurantError(String errorText);

    void showServiceFeePopup();

    void updateCartActionBtnEnabledState(boolean enabled);

    void updateCartActionBtnOnDataChanged(boolean enabled);
}
