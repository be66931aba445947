/*
 * View contract for the cart screen. It covers the step position and completed-step count, error
 * messages, authorization, payment preselection, maps, the 3-D Secure web view and closing the
 * cart. The loading calls come from LoadingView.
 */
package ru.welnonix.feature.cart;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.payment.AcquiringType;
import ru.welnonix.feature.base.LoadingView;

public interface CartView extends LoadingView {

    void setCurrentFragmentPosition(int position);

    void showErrorMessage(Message message);

    void preselectPaymentType();

    void setCompletedStepsCount(int position);

    void showAuthorizedStep(int position);

    void startAuthorizationToOpenNextStep();

    void showOrderDetailMap(Coordinates storeCoordinates, Coordinates customerCoordinates);

    void open3dsWebView(String acsUrl, AcquiringType acquiringType);

    void closeCart();

    void closeCartAndGoToMenuChangeOrderType();

    void openRestaurantsMap();

    void reloadSecondStep();
}
