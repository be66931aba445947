/*
 * Commands the min-order dialog's presenter sends to its view: closing, leaving the cart for the
 * menu, listing recommended dishes, patching them on cart changes, and setting the action button's
 * text and sub-price; showLoading and hideLoading come from LoadingView.
 */
package ru.welnonix.feature.cart.details.delivery.minorder;

import java.util.List;

import cart.CartItemUi;

import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.order.cart.CartRecommendedItem;
import ru.welnonix.feature.base.LoadingView;

public interface CartDeliveryMinOrderView extends LoadingView {
   void close();

   void closeCartAndGoToMenu();

   void setAdditionalDishes(List<CartRecommendedItem> recommendedDishes);

   void updateRecommendedItemsOnItemChanged(CartItemUi item);

   void updateRecommendedItemsOnItemRemoved(LocalId localId);

   void updateUIState(String actionBtnText, String actionBtnSubPrice);
}
