/*
 * A single callback contract for a clear-cart click.
 */
package ru.welnonix.feature.cart.my_order;

public interface ClearCartClickListener {
    void onClearCartClick();
}
