/*
 * Model of one dish modifier, built either from a JSON dish or by reducedClone from another
 * modifier. It holds the modifier's id, name, count, price, one image URL per size, its legacy
 * group type and the cart group it belongs to. Equality and hashing use the id alone. getPrice
 * never returns null, and toJson converts the object back into its JSON form.
 */
package ru.welnonix.model.api.api_impl.modifier;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.model.api.api_interface.modifier.IModifier;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.refactor.tmp.group.IGroup;

import static ru.welnonix.model.api.api_interface.ImageSizeType.FULL_SIZE;
import static ru.welnonix.model.api.api_interface.ImageSizeType.LARGE_SIZE;
import static ru.welnonix.model.api.api_interface.ImageSizeType.MEDIUM_SIZE;
import static ru.welnonix.model.api.api_interface.ImageSizeType.SMALL_SIZE;

public class Modifier implements IModifier {

    private IId mId;
    private String mName;
    private int mCount;
    private String mImageUrl;
    /**
     * The JSON constructor stores all four size keys, possibly with null values; getImageUrl(type)
     * turns a missing or null entry into "".
     */
    private Map<ImageSizeType, String> mImageSizeUrl = new HashMap<>();
    private IPrice mPrice;
    /**
     * The constructor sets this from the dish's own type code, but ModifierGroup then overwrites
     * it with the group's type through setModifierGroupType.
     */
    private ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType mModifierGroupType;
    private int mMaxCount;
    /**
     * ModifierGroup passes the same instance to every modifier in a group, so a change to it shows
     * up across the whole group.
     */
    private IGroup newBasketGroup;
    private Long historyGroupId;

    /**
     * Stays UNKNOWN for objects made with the no-argument constructor until something assigns it.
     */
    private CommodityGroupType commodityGroupType = CommodityGroupType.UNKNOWN;

    /** если является дочерним модификатором */
    private IId mParentId;

    public Modifier(JsonModifierDish jsonModifierDish, IGroup newBasketGroup) {
        mId = new LongId(jsonModifierDish.getId());
        mName = jsonModifierDish.getName();
        mCount = jsonModifierDish.getCount();
        mImageUrl = jsonModifierDish.getImage();
        mImageSizeUrl.put(FULL_SIZE, mImageUrl);
        mImageSizeUrl.put(LARGE_SIZE, jsonModifierDish.getImageLarge());
        mImageSizeUrl.put(MEDIUM_SIZE, jsonModifierDish.getImageMiddle());
        mImageSizeUrl.put(SMALL_SIZE, jsonModifierDish.getImageSmall());

        mPrice = new GeneralPrice(jsonModifierDish.getPrice());

        // The same JSON type code feeds both enums; getByType yields null when no ModifierType
        // carries that code.
        mModifierGroupType = ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType.getByType(jsonModifierDish.getType());
        mMaxCount = jsonModifierDish.getMaxCount();

        this.newBasketGroup = newBasketGroup;
        historyGroupId = jsonModifierDish.getGroupId();
        commodityGroupType = CommodityGroupType.Companion.getType(jsonModifierDish.getType());
    }

    /**
     * Leaves every field at its default; reducedClone fills in what it needs afterwards.
     */
    public Modifier() {
    }

    /**
     * Создает урезанную копию указанного модификатора ({@code original}) с количеством, равным
     * {@code count}.
     *
     * @return урезанная копия указанного модификатора
     */
    public static Modifier reducedClone(final IModifier original, final int count) {
        // Copies only the id, name, price, group types, cart group and history group id. Image
        // URLs, max count and parent id are not copied, so the clone returns "" for every image
        // size, 0 for getMaxCount and null for getParentId. The price object is shared by
        // reference with the original.
        final Modifier result = new Modifier();

        result.mId = original.getId();
        result.mName = original.getName();
        result.mCount = count;
        result.mPrice = original.getPrice();
        result.mModifierGroupType = original.getModifierGroupType();
        result.newBasketGroup = original.getNewBasketGroup();
        result.historyGroupId = original.getHistoryGroupId();
        result.commodityGroupType = original.getCommodityGroupType();

        return result;
    }

    public static int comparePrices(@NonNull final IModifier first, @NonNull final IModifier second) {
        // Orders by descending actual price: with first = 100 and second = 250 the result is 150,
        // which is positive, so first sorts after second.
        return (int) (second.getPrice().getActualPriceAsLong() - first.getPrice().getActualPriceAsLong());
    }

    @Override
    public boolean isAvailable() {
        // Reports unavailable when no price was ever set, even though getPrice would substitute a
        // default price in that case.
        return mPrice != null && mPrice.isAvailable();
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match is required, and only the id is compared, so count, name and price are
        // ignored and a reducedClone of a Modifier equals its original.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Modifier that = (Modifier) o;
        return mId != null && mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    @Override
    public CommodityGroupType getCommodityGroupType() {
        return commodityGroupType;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Long getHistoryGroupId() {
        return historyGroupId;
    }

    @Override
    public IId getId() {
        return mId;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public int getMaxCount() {
        return mMaxCount;
    }

    @Override
    public ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType getModifierGroupType() {
        return mModifierGroupType;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public IGroup getNewBasketGroup() {
        return newBasketGroup;
    }

    @Override
    public IId getParentId() {
        return mParentId;
    }

    @Override
    public IPrice getPrice() {
        // Returns a new default GeneralPrice on each call while the price is unset, so callers
        // never see null but also don't get one shared object.
        return mPrice == null ? new GeneralPrice() : mPrice;
    }

    @Override
    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public void setId(IId id) {
        mId = id;
    }

    public void setImageUrls(@Nullable String fullSizeUrl, @Nullable String largeSizeUrl,
                             @Nullable String mediumSizeUrl, @Nullable String smallSizeUrl) {
        // A null or empty argument keeps the URL already stored for that size; only the full-size
        // URL also replaces the one returned by getImageUrl().
        if (!TextUtils.isEmpty(fullSizeUrl)) {
            mImageUrl = fullSizeUrl;
            mImageSizeUrl.put(FULL_SIZE, fullSizeUrl);
        }

        if (!TextUtils.isEmpty(largeSizeUrl)) mImageSizeUrl.put(LARGE_SIZE, largeSizeUrl);
        if (!TextUtils.isEmpty(mediumSizeUrl)) mImageSizeUrl.put(MEDIUM_SIZE, mediumSizeUrl);
        if (!TextUtils.isEmpty(smallSizeUrl)) mImageSizeUrl.put(SMALL_SIZE, smallSizeUrl);
    }

    @Override
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    @Override
    public void setModifierGroupType(ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType modifierGroupType) {
        mModifierGroupType = modifierGroupType;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setParentId(IId parentId) {
        mParentId = parentId;
    }

    @Override
    public void setPrice(IPrice price) {
        mPrice = price;
    }

    @Override
    public JsonModifierDish toJson() {
        return new JsonModifierDish(this);
    }

    @Override
    public String getImageUrl(ImageSizeType type) {
        // Never returns null: a size that is absent or mapped to null gives "".
        return mImageSizeUrl.get(type) == null ? "" : mImageSizeUrl.get(type);
    }
}
