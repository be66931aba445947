/*
 * GeneralDish builds one dish model from menu JSON, coupon-constructor JSON, an order-history
 * combo item, another IDish, explicit values, or just a combo id, and serves it through IDish.
 * Prices are derived: getTotalPrice adds the base price to the sum of count times actual price
 * over the selected modifiers. Identity depends on those modifiers: with none, getId returns the
 * catalog id, otherwise a lazily made UUID local id, which setModifiers creates or drops as the
 * list fills or empties. Equality and hashing use the catalog id, name and basket group.
 */
package ru.welnonix.model.api.api_impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welnonix.model.api.api_impl.json_model.JsonCategory;
import ru.welnonix.model.api.api_impl.json_model.JsonComboInDish;
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructorDish;
import ru.welnonix.model.api.api_impl.json_model.JsonDish;
import ru.welnonix.model.api.api_impl.json_model.JsonMyOrderComboItem;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish;
import ru.welnonix.model.api.api_impl.modifier.Modifier;
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup;
import ru.welnonix.model.api.api_interface.IComboInDish;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IDishCombo;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.common.UUIDId;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.api.api_interface.modifier.IModifier;
import ru.welnonix.refactor.tmp.DefaultLocalId;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.PublicIdImpl;
import ru.welnonix.refactor.tmp.group.BasketGroup;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.refactor.tmp.group.IGroup;
import ru.welnonix.util.CollectionUtils;

public class GeneralDish implements IDish {

    @SuppressWarnings("unused")
    private static final String TAG = GeneralDish.class.getSimpleName();

    /**
     * Starts at 1, so a dish from any constructor counts as one unit; only the order-history
     * constructor and setCount change it.
     */
    private int mCount = 1;
    /**
     * One URL per ImageSizeType; getImageUrl(ImageSizeType) turns a missing or null entry into an
     * empty string.
     */
    private Map<ImageSizeType, String> mImageSizeUrl = new HashMap<>();
    private List<IDishCategory> mRecommendedCategoryList = new ArrayList<>();
    /**
     * Whether this list is empty decides whether getId returns mId or mLocalId.
     */
    private List<IModifier> mSelectedModifiers = new ArrayList<>();

    private IId mId;
    private IId mModifierId;
    private IPrice mPrice;
    /**
     * Set only by the order-history constructor; getHistoryPrice falls back to getPrice while it
     * is null.
     */
    private GeneralPrice historyPrice;
    private String mImageUrl;
    private String mName;
    private IDishCategory mGoodCategory;
    private IComboInDish mComboInGood;
    private String mDescription;
    private boolean mHasDetails;
    private int mMaxCount;
    private boolean isRecommendedForBasket;
    private String mCode;

    private SourceType sourceType;

    private IGroup newBasketGroup;
    /**
     * Random per-instance id, made on demand once modifiers exist and cleared by setModifiers when
     * the list becomes empty.
     */
    private IId mLocalId;
    private IPublicId newPublicId;
    private boolean isRestricted;

    public GeneralDish() {
    }

    /**
     * Every image size gets the same imageUrl, and the recommended list is stored as passed rather
     * than added to the initial list.
     */
    public GeneralDish(IId id, String imageUrl, IPrice price, IDishCategory good, String name,
                       IComboInDish combo, List<IDishCategory> recommendedCategoryList, String description,
                       int maxCount, boolean hasDetails, IId modifiersComboId, String code) {
        mId = id;
        mImageUrl = imageUrl;
        mPrice = price;
        mGoodCategory = good;
        mName = name;
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, imageUrl);
        mComboInGood = combo;
        mRecommendedCategoryList = recommendedCategoryList;
        mDescription = description;
        mMaxCount = maxCount;
        mHasDetails = hasDetails;
        mModifierId = modifiersComboId;
        mCode = code;
    }

    /**
     * Builds a menu dish; every parsed modifier shares one BasketGroup made from the JSON group id
     * and a fresh local id, and that group is created only when modifiers exist. Each recommended
     * category gets its list index as position, which picks its fallback color when the JSON color
     * is invalid.
     */
    public GeneralDish(JsonDish good, IDishCategory category) {
        mImageUrl = good.getImage();
        mPrice = new GeneralPrice(good.getPrice());
        mId = new LongId(good.getId());
        mName = good.getName();
        mGoodCategory = category;
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, mImageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, good.getImageLarge());
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, good.getImageMiddle());
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, good.getImageSmall());
        if (good.getCombo() != null) {
            mComboInGood = new GeneralComboInDish(good.getCombo());
        }
        if (!CollectionUtils.isEmpty(good.getModifiers())) {
            DefaultLocalId.BasketGroupFactory groupFactory = new DefaultLocalId.BasketGroupFactory();
            BasketGroup group =
                    new BasketGroup(new PublicIdImpl(good.getGroupId()), groupFactory.create());
            List<JsonModifierDish> modifiers = good.getModifiers();
            for (JsonModifierDish modifier: modifiers) {
                mSelectedModifiers.add(new Modifier(modifier, group));
            }
        }
        if (good.getRecommend() != null && good.getRecommend().getCategories() != null) {
            for(int i = 0; i < good.getRecommend().getCategories().size(); i++ ){
                mRecommendedCategoryList.add(new GeneralDishCategory(good.getRecommend().getCategories().get(i), i));
            }
        }
        mDescription = good.getDescription();
        mHasDetails = good.hasDetails();
        mMaxCount = good.getMaxCount();
        mModifierId = new LongId(good.getModifierId());
        isRecommendedForBasket = good.isRecommendedForBasket();
        mCode = good.getCode();
    }

    /**
     * Reads no modifiers, so getId keeps returning the catalog id; a missing modifiers combo gives
     * modifier id 0 instead of null.
     */
    public GeneralDish(JsonCouponConstructorDish good, IDishCategory category) {
        mImageUrl = good.getImage();
        mPrice = new GeneralPrice(good.getPrice());
        mId = new LongId(good.getId());
        mName = good.getName();
        mGoodCategory = category;
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, mImageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, good.getImageLarge());
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, good.getImageMiddle());
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, good.getImageSmall());
        if (good.getCombo() != null) {
            mComboInGood = new GeneralComboInDish(good.getCombo());
        }
        if (good.getRecommend() != null && good.getRecommend().getCategories() != null) {
            for(int i = 0; i < good.getRecommend().getCategories().size(); i++ ){
                mRecommendedCategoryList.add(new GeneralDishCategory(good.getRecommend().getCategories().get(i), i));
            }
        }
        mDescription = good.getDescription();
        mHasDetails = good.hasDetails();
        mMaxCount = good.getMaxCount();
        if (good.getModifiersCombo() != null) {
            mModifierId = new LongId(good.getModifiersCombo().getId());
        } else {
            mModifierId = new LongId(0L);
        }
        isRecommendedForBasket = good.isRecommendedForBasket();
        mCode = good.getCode();
    }

    /**
     * Copies through the IDish getters, taking each image size from other.getImageUrl(type).
     * Count, selected modifiers, history price, source type, basket group, public id and flags are
     * not copied, so the copy has count 1 and no modifiers. The recommended list is the reference
     * other returns, so with a GeneralDish source both objects share one list.
     */
    public GeneralDish(IDish other) {
        mId = other.getId();
        mImageUrl = other.getImageUrl();
        mPrice = other.getPrice();
        mGoodCategory = other.getDishCategory();
        mName = other.getName();
        for (ImageSizeType type : ImageSizeType.values()) {
            mImageSizeUrl.put(type, other.getImageUrl(type));
        }
        mComboInGood = other.getComboInGood();
        mRecommendedCategoryList = other.getRecommendedCategoryList();
        mDescription = other.getDescription();
        mHasDetails = other.hasDetail();
        mMaxCount = other.getMaxCount();
        mModifierId = other.getModifierId();
        mCode = other.getCode();
    }

    /**
     * Only the id is set; getPrice then yields a fresh GeneralPrice and isAvailable returns false,
     * because mPrice stays null.
     */
    public GeneralDish(JsonComboInDish combo) {
        mId = new LongId(combo.getId());
    }

    /**
     * Builds an order-history line; the category carries only the group id, with empty title and
     * color and not clickable. Modifiers all go into BasketGroup.DEFAULT, so a line with modifiers
     * reports a local id from getId.
     */
    public GeneralDish(JsonMyOrderComboItem item) {
        mId = new LongId(item.getId());
        setCount(item.getCount());
        setName(item.getName());
        if (item.getGroupId() != null) {
            setGoodCategory(new GeneralDishCategory(item.getGroupId(), "", "", false));
        }
        mPrice = new GeneralPrice(item.getPrice());
        historyPrice = new GeneralPrice(Long.valueOf(item.getHistoryPrice()));
        if (!CollectionUtils.isEmpty(item.getModifiers())) {
            for (JsonModifierDish modifier: item.getModifiers()) {
                mSelectedModifiers.add(new Modifier(modifier, BasketGroup.DEFAULT));
            }
        }
    }

    private void generateLocalId() {
        mLocalId = new UUIDId();
    }

    /**
     * Fails only for a modifier in a MANDATORY group that reports itself unavailable; a null or
     * other group type never blocks, and an empty list gives true.
     */
    private boolean isAvailableByModifiers() {
        for (IModifier modifier: getSelectedModifiers()) {
            if (modifier.getModifierGroupType() != null &&
                    modifier.getModifierGroupType().equals(ModifierGroup.ModifierType.MANDATORY) &&
                    !modifier.isAvailable()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the mId field, not getId, so two copies of one catalog dish with different
     * modifiers, and therefore different local ids, are still equal when name and basket group
     * match. The getClass check keeps subclasses from ever equal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeneralDish good = (GeneralDish) o;

        if (!mId.equals(good.mId)) return false;
        if (mName != null ? !mName.equals(good.mName) : good.mName != null) return false;
        return newBasketGroup != null ? newBasketGroup.equals(good.newBasketGroup) : good.newBasketGroup == null;

    }

    /**
     * Uses the same three fields as equals, so equal dishes hash alike; both methods need mId to
     * be non-null.
     */
    @Override
    public int hashCode() {
        int result = 31 * mId.hashCode();
        result = result + (mName != null ? mName.hashCode() : 0);
        result = result + (newBasketGroup != null ? newBasketGroup.hashCode() : 0);
        return result;
    }

    /**
     * Puts combos first: returns -1 when only good1 is an IDishCombo, 1 when only good2 is, else
     * 0, so a stable sort keeps the given order within each kind.
     */
    public static int compareGoodByStructure(@NonNull IDish good1, @NonNull IDish good2) {
        // сравните по структуре
        if (good1 instanceof IDishCombo && !(good2 instanceof IDishCombo))
            return -1; // good1 выше
        if (!(good1 instanceof IDishCombo) && good2 instanceof IDishCombo)
            return 1; // good2 выше
        // они одной структуры
        return 0;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public IComboInDish getComboInGood() {
        return mComboInGood;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public IDishCategory getDishCategory() {
        return mGoodCategory;
    }

    @Override
    public IPrice getHistoryPrice() {
        return historyPrice == null ? getPrice() : historyPrice;
    }

    /**
     * For example, a dish with catalog id 42 and no modifiers returns 42; once modifiers are
     * selected, the first call makes a UUID and later calls return that same one until
     * setModifiers empties the list. getPublicId always returns mId.
     */
    @Override
    public IId getId() {
        if (CollectionUtils.isEmpty(mSelectedModifiers)) {
            return mId;
        } else {
            if (mLocalId == null) {
                generateLocalId();
            }
            return mLocalId;
        }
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
    public IId getModifierId() {
        return mModifierId;
    }

    /**
     * Sums count times actual price per modifier: two at 50 and one at 30 give 2*50 + 1*30 = 130.
     * An empty list gives a price of 0.
     */
    @Override
    public IPrice getModifierPrice() {
        Long price = 0L;
        for (IModifier modifier: mSelectedModifiers) {
            price += modifier.getCount() * modifier.getPrice().getActualPriceAsLong();
        }
        return new GeneralPrice(price);
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public List<CommodityGroup> getNestedCommodityGroups() {
        return nestedCommodityGroups;
    }

    @Override
    public void setNestedCommodityGroups(List<CommodityGroup> nestedCommodityGroups) {
        this.nestedCommodityGroups = nestedCommodityGroups;
    }

    private List<CommodityGroup> nestedCommodityGroups;

    @Override
    public IGroup getNewBasketGroup() {
        return newBasketGroup;
    }

    /**
     * Derived once from mId, using its Long value when it has one and a default PublicIdImpl
     * otherwise; the cached value is returned afterwards, so a later setId does not change it.
     */
    @Override
    public IPublicId getNewPublicId() {
        if (newPublicId == null) {
            if (mId.getValue() instanceof Long) {
                newPublicId = new PublicIdImpl((Long) mId.getValue());
            } else {
                newPublicId = new PublicIdImpl();
            }
        }
        return newPublicId;
    }

    /**
     * Never returns null; while mPrice is null each call returns a new default GeneralPrice.
     */
    @Override
    public IPrice getPrice() {
        return mPrice == null ? new GeneralPrice() : mPrice;
    }

    @Override
    public IId getPublicId() {
        return mId;
    }

    @Override
    public List<IDishCategory> getRecommendedCategoryList() {
        return mRecommendedCategoryList;
    }

    @Override
    public List<IModifier> getSelectedModifiers() {
        return mSelectedModifiers;
    }

    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

    /**
     * Starts from zero and adds the base and modifier prices, so a base of 300 with modifiers of
     * 130 gives 430.
     */
    @Override
    public IPrice getTotalPrice() {
        IPrice result = new GeneralPrice(Long.valueOf(0L));
        result.addPrice(getPrice());
        result.addPrice(getModifierPrice());
        return result;
    }

    @Override
    public boolean hasDetail() {
        return mHasDetails;
    }

    /**
     * True only when mPrice is set and available and no mandatory modifier is unavailable; it
     * reads mPrice directly, not the getPrice fallback.
     */
    @Override
    public Boolean isAvailable() {
        return !(mPrice == null || !mPrice.isAvailable()) && isAvailableByModifiers();
    }

    @Override
    public boolean isRecommendedForBasket() {
        return isRecommendedForBasket;
    }

    @Override
    public boolean isRestricted() {
        return isRestricted;
    }

    @Override
    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public void setComboInGood(IComboInDish comboInGood) {
        mComboInGood = comboInGood;
    }

    @Override
    public void setCount(int count) {
        mCount = count;
    }

    public void setGoodCategory(IDishCategory category) {
        mGoodCategory = category;
    }

    @Override
    public void setId(IId id) {
        mId = id;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @Override
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    /**
     * Refills the existing list instead of replacing it, and keeps an existing local id when the
     * dish already had modifiers, so reselecting modifiers keeps the same getId. Empty input drops
     * the local id, and getId falls back to the catalog id.
     */
    @Override
    public void setModifiers(List<IModifier> modifiers) {
        mSelectedModifiers.clear();
        if (CollectionUtils.isEmpty(modifiers)) {
            mLocalId = null;
        } else {
            if (mLocalId == null) {
                generateLocalId();
            }
        }

        mSelectedModifiers.addAll(modifiers);
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setNewBasketGroup(IGroup group) {
        newBasketGroup = group;
    }

    @Override
    public void setPrice(IPrice price) {
        mPrice = price;
    }

    public void setRecommendedForBasket(boolean recommendedForBasket) {
        isRecommendedForBasket = recommendedForBasket;
    }


    public void setRestricted(boolean restricted) {
        isRestricted = restricted;
    }

    @Override
    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setmModifierId(IId modifierId) {
        mModifierId = modifierId;
    }

    /**
     * Prints mId, not getId, so the local id of a dish with modifiers does not appear.
     */
    @Override
    public String toString() {
        return "GeneralGood{" +
                "mId=" + mId +
                ", modifierId=" + mModifierId +
                ", mCount=" + mCount +
                ", mPrice=" + mPrice +
                ", mImageUrl=" + mImageUrl +
                ", mName='" + mName + '\'' + 
                ", mRecommendedCategoryList='" + mRecommendedCategoryList + '\'' + 
                '}';
    }

    /**
     * A size with no URL, such as a null small image in the JSON, yields an empty string rather
     * than null.
     */
    @Override
    public String getImageUrl(ImageSizeType sizeType) {
        return mImageSizeUrl.get(sizeType) == null ? "" : mImageSizeUrl.get(sizeType);
    }
}
