/*
 * Exposes a checked item's name, price, total price, count and maximum count.
 */
package ru.welnonix.model.api.api_interface;

public interface ICheckPriceResult {
    String getName();

    IPrice getPrice();

    long getTotalPrice();

    int getMaxCount();

    int getCount();
}
