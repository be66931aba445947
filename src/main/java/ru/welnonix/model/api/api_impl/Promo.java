/*
 * Holds one promotion and decides whether it applies to a given restaurant. It can be built from a
 * parsed JsonPromo or from explicit values. shouldShow filters by restaurant id, checking the
 * include list before the exclude list. getFullDescription lazily assembles the period, the
 * description and a restaurant-name section into one text and caches it in mFullDescription.
 * equals and hashCode use the same seven fields, so equal promos hash alike.
 */
package ru.welnonix.model.api.api_impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.R;
import ru.welnonix.model.api.api_impl.json_model.JsonPromo;
import ru.welnonix.model.api.api_interface.IPromo;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.ModelUtil;

public class Promo implements IPromo {
    public enum Action {
        /**
         * Gson writes and reads this constant under its serialized name, but getFromString below
         * matches only the Java constant name.
         */
        @SerializedName("burgermania2") GAME_KINGO;

        @Nullable
        public static Action getFromString(@Nullable String actionName) {
            if (actionName == null) {
                return null;
            }
            try {
                return Action.valueOf(actionName);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    private String mName;
    private String mDescription;
    private String mImageUrl;
    private String mPeriod;
    private String mFullDescription;
    private List<Long> mIncludedRestaurantIds;
    private List<Long> mExcludedRestaurantIds;
    /**
     * Restaurant names used only to build the full description; the JsonPromo constructor starts
     * both lists empty.
     */
    private List<String> mIncludedRestaurantNamesList;
    private List<String> mExcludedRestaurantNamesList;
    private Long mId;
    private Action mAction;
    /**
     * The period becomes "" and the name lists stay null. A non-null fullDescription passed in is
     * returned as is by getFullDescription, so no text is ever assembled.
     */
    public Promo(Long id, String name, Action action, String description, String fullDescription, String logo, List<Long> includedRestaurantIds, List<Long> excludedRestaurantIds) {
        this.mId = id;
        this.mName = name;
        this.mAction = action;
        this.mDescription = description;
        this.mImageUrl = logo;
        this.mPeriod = "";
        this.mFullDescription = fullDescription;
        this.mIncludedRestaurantIds = includedRestaurantIds;
        this.mExcludedRestaurantIds = excludedRestaurantIds;
    }

    /**
     * Leaves mFullDescription null, so the first getFullDescription call builds it.
     */
    public Promo(JsonPromo promo) {
        this.mId = promo.getId();
        this.mName = promo.getName();
        this.mAction = promo.getAction();
        this.mDescription = promo.getDescription();
        this.mPeriod = promo.getPeriod();
        // Prefers the large image and falls back to the regular URL when the large one is null or
        // "".
        this.mImageUrl = TextUtils.isEmpty(promo.getImageLargeUrl()) ? promo.getImageUrl() : promo.getImageLargeUrl();
        this.mIncludedRestaurantIds = promo.getIncludedRestaurantIds();
        this.mExcludedRestaurantIds = promo.getExcludedRestaurantIds();
        mIncludedRestaurantNamesList = new ArrayList<>();
        mExcludedRestaurantNamesList = new ArrayList<>();
    }

    @Nullable
    @Override
    public Action getAction() {
        return mAction;
    }

    @Override
    public String getDescription() {
        return ModelUtil.nullToEmpty(mDescription);
    }

    @Override
    public List<Long> getExcludedRestaurantIds() {
        return mExcludedRestaurantIds;
    }

    @Override
    public String getFullDescription(Context context) {
        // Builds the text only once; later calls return the cached string even if a different
        // Context is passed.
        if (mFullDescription == null) {
            StringBuilder stringBuilder = new StringBuilder();

            // Period "1-31" and description "X" with included names [A, B] give "1-31\n\nX\n\n" +
            // the heading + "\nA\nB".
            stringBuilder.append(ModelUtil.nullToEmpty(mPeriod)).append("\n").append("\n");

            stringBuilder.append(ModelUtil.nullToEmpty(mDescription));

            // The included list takes precedence, so the excluded names are shown only when there
            // are no included names.
            if (!CollectionUtils.isEmpty(mIncludedRestaurantNamesList)) {

                stringBuilder.append("\n").append("\n");

                stringBuilder.append(context.getString(R.string.action_available_in_restaurants));

                for (String restaurantName : mIncludedRestaurantNamesList) {
                    stringBuilder.append("\n").append(restaurantName);
                }
            }
            else if (!CollectionUtils.isEmpty(mExcludedRestaurantNamesList)) {

                stringBuilder.append("\n").append("\n");

                stringBuilder.append(context.getString(R.string.action_excluded_restaurants));

                for (String restaurantName : mExcludedRestaurantNamesList) {
                    stringBuilder.append("\n").append(restaurantName);
                }
            }

            mFullDescription = stringBuilder.toString();
        }

        return mFullDescription;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public List<Long> getIncludedRestaurantIds() {
        return mIncludedRestaurantIds;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getPeriod() {
        return ModelUtil.nullToEmpty(mPeriod);
    }

    private boolean hasShowConditions() {
        return !CollectionUtils.isEmpty(getIncludedRestaurantIds()) || !CollectionUtils.isEmpty(getExcludedRestaurantIds());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Promo promo = (Promo) o;

        // Equality covers id, name, description, image URL, period and both id lists. The action,
        // full description and name lists are ignored.
        if (mId != null ? !mId.equals(promo.mId) : promo.mId != null) return false;
        if (mName != null ? !mName.equals(promo.mName) : promo.mName != null) return false;
        if (mDescription != null ? !mDescription.equals(promo.mDescription) : promo.mDescription != null)
            return false;
        if (mImageUrl != null ? !mImageUrl.equals(promo.mImageUrl) : promo.mImageUrl != null)
            return false;
        if (mPeriod != null ? !mPeriod.equals(promo.mPeriod) : promo.mPeriod != null)
            return false;
        if (mIncludedRestaurantIds != null ? !mIncludedRestaurantIds.equals(promo.mIncludedRestaurantIds) : promo.mIncludedRestaurantIds != null)
            return false;
        return mExcludedRestaurantIds != null ? mExcludedRestaurantIds.equals(promo.mExcludedRestaurantIds) : promo.mExcludedRestaurantIds == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same fields equals compares, with null fields
        // contributing 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mImageUrl != null ? mImageUrl.hashCode() : 0);
        result = 31 * result + (mPeriod != null ? mPeriod.hashCode() : 0);
        result = 31 * result + (mIncludedRestaurantIds != null ? mIncludedRestaurantIds.hashCode() : 0);
        result = 31 * result + (mExcludedRestaurantIds != null ? mExcludedRestaurantIds.hashCode() : 0);
        return result;
    }

    @Override
    public boolean shouldShow(@Nullable Long restaurantId) {
        boolean shouldShow = true;

        // A null or non-positive restaurant id shows the promo unconditionally.
        if (restaurantId != null && restaurantId > 0) {
            List<Long> includedRestaurants = getIncludedRestaurantIds();
            List<Long> excludedRestaurants = getExcludedRestaurantIds();

            // With included [5, 7], restaurant 7 shows and 9 does not; the exclude list is then
            // ignored. With no included ids and excluded [3], restaurant 3 is hidden.
            if (!CollectionUtils.isEmpty(includedRestaurants)) {
                shouldShow = includedRestaurants.contains(restaurantId);
            } else if (!CollectionUtils.isEmpty(excludedRestaurants)) {
                shouldShow = !excludedRestaurants.contains(restaurantId);
            }
        }

        return shouldShow;
    }

    @Override
    public String toString() {
        return "Promo{mId=" + mId + "mIncludedRestaurantIds=" + mIncludedRestaurantIds + "mExcludedRestaurantNamesList=" + mExcludedRestaurantNamesList + "}";
    }
}
