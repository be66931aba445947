/*
 * Holds a money amount as a Long in hundredths and renders it as "whole.fraction" strings, with or
 * without thousands separators. Each constructor stores a non-null value, with null mapped to 0.
 * addPrice and minusPrice change this object and return it for chaining. Formatting can scale the
 * amount by an integer factor first.
 */
package ru.welnonix.model.api.api_impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.util.ModelUtil;

public class GeneralPrice implements IPrice {
    private static final char DEFAULT_DELIMITER = '.';
    private static final String ZERO_KOPECKS = "00";

    /**
     * Built from a null Long, so it holds 0 like the no-argument constructor.
     */
    public static final GeneralPrice NULL = new GeneralPrice((Long) null);

    private Long mPrice;

    public GeneralPrice() {
        mPrice = 0L;
    }

    public GeneralPrice(@NonNull IPrice price) {
        mPrice = price.getActualPriceAsLong();
    }

    public GeneralPrice(@Nullable Long price) {
        if (price == null) {
            mPrice = 0L;
        } else {
            mPrice = price;
        }
    }

    /**
     * Returns a new price, or null for null input; e.g. 250 times 3 gives 750.
     */
    public static IPrice multiply(IPrice iPrice, int quantity) {
        IPrice result = null;
        if (iPrice != null) {
            result = new GeneralPrice(iPrice.getActualPriceAsLong() * quantity);
        }
        return result;
    }

    @Override
    public IPrice addPrice(@NonNull IPrice price) {
        // Prices with a null value are skipped; the value is cast to Long.
        if (price != null && price.getValue() != null) {
            mPrice += (Long) price.getValue();
        }
        return this;
    }

    @Override
    public IPrice addPrice(long amount) {
        mPrice += amount;
        return this;
    }

    private String getKopecks(int factor) {
        // Absolute value of the last two digits, zero-padded: 1205 and -1205 both give "05".
        long kopecksVal = mPrice == null ? 0 : Math.abs((mPrice * factor) % 100);
        String result = kopecksVal < 10 ? "0" + String.valueOf(kopecksVal) : String.valueOf(kopecksVal);
        return result;
    }

    private String getRubles(int factor) {
        long total = mPrice == null ? 0 : (mPrice * factor);
        // Integer division truncates toward zero, so -50 / 100 is 0 and the sign would vanish;
        // totals from -99 to -1 get a "-" prefix, making -50 read "-0.50", while -1205 gives "-12"
        // on its own.
        return (total < 0 && total > -100 ? "-" : "") + String.valueOf(total / 100);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Accepts GeneralPrice or any subclass, then compares the stored amounts.
        if (!(GeneralPrice.class.isAssignableFrom(obj.getClass()))) {
            return false;
        }
        final GeneralPrice other = (GeneralPrice) obj;
        if (this.mPrice == null) {
            if (other.mPrice != null) {
                return false;
            }
        } else if (!this.mPrice.equals(other.mPrice)) {
            return false;
        }

        return true;
    }

    @Override
    public long getActualPriceAsLong() {
        return mPrice == null ? 0 : mPrice;
    }

    @Override
    public String getActualPriceAsString() {
        return getActualPriceAsString(1);
    }

    @Override
    public String getActualPriceAsString(int factor) {
        return getRubles(factor) + DEFAULT_DELIMITER + getKopecks(factor);
    }

    @Override
    public String getActualPriceAsStringAlt() {
        return getActualPriceAsStringAlt(1);
    }

    @Override
    public String getActualPriceAsStringAlt(int factor) {
        String kopecks = getKopecks(factor);
        String rubles = getRubles(factor);
        // Drops a "00" fraction: 1200 gives "12", 1205 gives "12.05".
        String result = ZERO_KOPECKS.equals(kopecks) ? rubles : rubles + DEFAULT_DELIMITER + kopecks;
        return result;
    }

    @Override
    public String getFormattedActualPriceAsString() {
        // Uses the non-breaking space flag by default.
        return prepareThousandsSeparatedStrings(1, true);
    }

    @Override
    public String getFormattedActualPriceAsString(boolean longZero) {
        return prepareThousandsSeparatedStrings(1, longZero);
    }

    @Override
    public String getFormattedActualPriceAsString(int quantity) {
        return prepareThousandsSeparatedStrings(quantity, true);
    }

    @Override
    public Object getValue() {
        return mPrice;
    }

    @Override
    public boolean isAvailable() {
        return mPrice != null;
    }

    @Override
    public boolean isZeroValue() {
        return (mPrice == null || mPrice == 0);
    }

    @Override
    public IPrice minusPrice(IPrice price) {
        if (price != null && price.getValue() != null) {
            mPrice -= (Long) price.getValue();
        }
        return this;
    }

    @Override
    public IPrice minusPrice(long amount) {
        mPrice -= amount;
        return this;
    }

    private String prepareThousandsSeparatedStrings(int factor, boolean useNonBreakableSpace) {
        // Scales by the factor and divides by 100 as a double, e.g. 123456 becomes 1234.56 before
        // separators are added.
        double val = mPrice == null ? 0 : ((double) (mPrice * factor) / 100);

        return ModelUtil.formatWithSeparators(val, useNonBreakableSpace);
    }

    @Override
    public String toString() {
        return "GeneralPrice{" +
                "mPrice=" + mPrice +
                '}';
    }

    @Override
    public int compareTo(@NonNull IPrice o) {
        // Difference of the amounts cast to int; negative when this amount is smaller.
        return (int) (this.mPrice - o.getActualPriceAsLong());
    }
}
