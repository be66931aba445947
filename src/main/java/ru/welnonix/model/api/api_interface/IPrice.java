/*
 * Represents a price value that is Serializable and Comparable with other prices, readable as
 * strings with optional decimal places or ruble symbol, as a long, or through a zero check. Add
 * and minus accept a long or another IPrice and return an IPrice.
 */
package ru.welnonix.model.api.api_interface;

import java.io.Serializable;

public interface IPrice extends Serializable, Comparable<IPrice> {
    boolean isAvailable();
    /**
     * Returns Object, so callers need the concrete type to use the raw value.
     */
    Object getValue();

    String getActualPriceAsString();
    String getActualPriceAsString(int numberDecimalPlaces);

    String getActualPriceAsStringAlt();
    String getActualPriceAsStringAlt(int numberDecimalPlaces);

    String getFormattedActualPriceAsString();
    String getFormattedActualPriceAsString(boolean withRubleSymbol);
    String getFormattedActualPriceAsString(int numberDecimalPlaces);

    long getActualPriceAsLong();

    boolean isZeroValue();

    /**
     * Each arithmetic overload returns an IPrice, letting calls be chained.
     */
    IPrice addPrice(long priceValue);
    IPrice addPrice(IPrice price);
    IPrice minusPrice(long priceValue);
    IPrice minusPrice(IPrice price);
}
