/*
 * Callback contract for per-item cart actions; every method receives the item together with its
 * position.
 */
package ru.welnonix.feature.cart.my_order;

import cart.CartItemUi;

public interface CartItemClickListener {

    void onPlusItemClick(CartItemUi item, int position);

    void onMinusItemClick(CartItemUi item, int position);

    void onRemoveDishItemClick(CartItemUi item, int position);

    void onEditItemClick(CartItemUi item, int position);
}
