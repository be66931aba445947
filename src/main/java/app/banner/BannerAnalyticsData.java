/*
 * Immutable value holding one banner id, serialized by Gson under the JSON key "banner_id";
 * equality, hashing and its text form all depend only on that id.
 */
package app.banner;

import com.google.gson.annotations.SerializedName;

public final class BannerAnalyticsData {

    @SerializedName("banner_id")
    private final long bannerId;

    public BannerAnalyticsData(long bannerId) {
        this.bannerId = bannerId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BannerAnalyticsData)) {
            return false;
        } else {
            BannerAnalyticsData that = (BannerAnalyticsData)other;
            // Ids alone decide equality, e.g. two instances built with 42 are equal and hash
            // alike, so they act as one key in sets and maps.
            return this.bannerId == that.bannerId;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.bannerId);
    }

    @Override
    public String toString() {
        return "BannerAnalyticsData(bannerId=" + this.bannerId + ")";
    }
}
