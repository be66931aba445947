/*
 * Declares the commands the my-order cart screen accepts. These cover setting whole UI state,
 * patching single items or the delivery offer row, recommended items, navigation, messages, and
 * the promocode, price-change and welcome-offer blocks. It extends LoadingView, so implementers
 * also take its loading calls. The nested helper lets a caller leave out trailing arguments of
 * updateDeliveryOfferItem by passing a bit mask.
 */
package ru.welnonix.feature.cart.my_order;

import java.util.List;

import cart.CartItemUi;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.order.DeliveryData;
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownState;

public interface CartMyOrderView extends LoadingView {
    void setCartState(CartMyOrderUiState state);
    void updateRecommendedItemsOnItemRemoved(LocalId itemId);
    void updateRecommendedItemsOnItemChanged(CartItemUi item);
    void updateCartItem(CartItemUi cartItem, Integer cartItemPosition, CartMyOrderUiState state, boolean isEditing);
    /**
     * items is a raw List, so its element type is not checked at compile time.
     */
    void updateCartItems(List items, CartMyOrderUiState state, boolean isEditing);
    void updateDeliveryOfferItem(CartDeliveryOfferItem deliveryOfferCartItem, boolean isEnabled, Integer cartItemPosition, boolean isEditing);
    void closeCart();
    void removeCartItem(LocalId itemId);
    /**
     * This is also a raw List; the caller and implementer must agree on what it holds.
     */
    void setRecommendedItems(List recomendedItems);
    void setSpendsCrownBlockState(SpendsCrownState spendsCrownState);
    void showDeliveryGradesPopup(DeliveryData deliveryData);
    void showPriceChangedError(boolean isClosable, boolean isBonusChanged);
    void hidePriceChangedError();
    void showAddDeliveryAddressScreen();
    void openNextScreen();
    void showInfoMessage(Message message);
    void showErrorMessage(Message message);
    void scrollToTop();
    void showCdpOrderCheckError(String message);
    void hideCdpOrderCheckError();
    void setPromocodeState(PromocodeUiState promocodeState);
    void showPromocodeNotAvailableState(String promocode);
    void updateWelcomeOfferInformer(boolean isNeedWelcomeOffer, boolean isEnoughSum, String excludedOfferCategories);
    void configurateBlockPosition(boolean isToppingAvailable, boolean isPromo);
    void openCouponScreen(IDish offerPosition, boolean isOneOfPromoDishes);
    void editItem(IDish dish, SourceType sourceType);
    void setSpendsCrownBlockVisible(boolean isVisible);
    void showServiceFeePopup();

    abstract class DefaultImpls {
        // Applies default values for the arguments whose bits are set in the mask.
        public static void updateDeliveryOfferItem(CartMyOrderView cartMyOrderView, CartDeliveryOfferItem cartDeliveryOfferItem, boolean isEnabled, Integer cartItemPosition, boolean isEditing, int defaultsMask, Object superHandler) {
            // A non-null superHandler always throws UnsupportedOperationException; only a null
            // handler reaches the view.
            if (superHandler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateDeliveryOfferItem");
            } else {
                // Bit 4 replaces cartItemPosition with null and bit 8 replaces isEditing with
                // false. No bit touches the offer item or isEnabled. For example, mask 12 with
                // position 3 and isEditing true calls updateDeliveryOfferItem(item, isEnabled,
                // null, false), while mask 0 passes all four values through unchanged.
                cartMyOrderView.updateDeliveryOfferItem(cartDeliveryOfferItem, isEnabled, (defaultsMask & 4) != 0 ? null : cartItemPosition, (defaultsMask & 8) != 0 ? false : isEditing);
            }
        }
    }
}
