/*
 * Immutable pair of an enough-funds flag and a missing amount. Equality, hashing and the text form
 * all use both fields.
 */
package ru.welnonix.feature.cartV2.controllers.offer;

public final class WelcomeOfferData {
    private final boolean isEnoughFunds;
    private final long missingAmount;

    public final boolean isEnoughFunds() {
        return isEnoughFunds;
    }

    public final long getMissingAmount() {
        return missingAmount;
    }

    public WelcomeOfferData(boolean isEnoughFunds, long missingAmount) {
        this.isEnoughFunds = isEnoughFunds;
        this.missingAmount = missingAmount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof WelcomeOfferData)) return false;
        WelcomeOfferData that = (WelcomeOfferData) other;
        if (this.isEnoughFunds != that.isEnoughFunds) return false;
        return this.missingAmount == that.missingAmount;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * hash(flag) + hash(amount). For true and 0 that gives 31 * 1231 + 0 =
        // 38161.
        int result = Boolean.hashCode(isEnoughFunds);
        result = 31 * result + Long.hashCode(missingAmount);
        return result;
    }

    @Override
    public String toString() {
        return "WelcomeOfferData(isEnoughFunds=" + this.isEnoughFunds + ", missingAmount=" + this.missingAmount + ")";
    }
}
