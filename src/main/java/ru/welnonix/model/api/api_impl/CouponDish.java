/*
 * Turns a JsonCouponDish into a coupon that can stand where a dish is expected, and keeps state
 * the basket sets later. The constructor copies the common fields, then branches on the coupon
 * type: PRIVATE coupons also get a status, an additional status, active dates and a unique id;
 * PARTNER coupons get dates, a fixed GREEN additional status, terms of use as their instruction
 * and a barcode flag; COMMON coupons get none of these. Two coupons are equal when their public id
 * values and codes match. Many dish methods answer with fixed values because a coupon has no
 * modifiers, category or detail screen.
 */
package ru.welnonix.model.api.api_impl;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import ru.welnonix.model.api.api_impl.json_model.JsonCategory;
import ru.welnonix.model.api.api_impl.json_model.JsonCouponDish;
import ru.welnonix.model.api.api_interface.IComboInDish;
import ru.welnonix.model.api.api_interface.ICouponDish;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.api.api_interface.modifier.IModifier;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.PublicIdImpl;
import ru.welnonix.refactor.tmp.group.IGroup;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.util.TextUtil;

public class CouponDish implements ICouponDish {

    private IId mId;
    private IId mGeneratedId;
    private IPrice mPrice;
    /**
     * Not set by the constructor, so it is zero until setCount is called.
     */
    private int mCount;
    private int mMaxCount;
    private String mName;
    private String mImageUrl;
    /**
     * FULL_SIZE holds the main image URL; other sizes may be empty, in which case
     * getImageUrl(size) falls back to the main one.
     */
    private Map<ImageSizeType, String> mImageSizeUrl = new HashMap<>();
    private String mInstruction;
    private String mCode;
    /**
     * Only filled for PRIVATE coupons; getUniquePrivateId uses it when there is no code.
     */
    private Long uniquePrivateId;
    private IComboInDish mComboInGood;
    private boolean mIsActive;
    private DateTime mExpireAt;
    private DateTime mActiveFrom;
    private CouponStatus mCouponStatus;
    private CouponAdditionalStatus mCouponAdditionalStatus;
    private CouponType mCouponType;
    private String mDescription;
    private boolean mIsBarcode;
    private boolean isCodeDisable;

    //Данные необходимые для корзины нового образца
    private IPublicId newPublicId;
    /**
     * These basket fields start null and change only through their setters, except newPublicId,
     * which getNewPublicId creates on first use.
     */
    private IGroup newBasketGroup;
    private SourceType sourceType;
    private List<CommodityGroup> nestedCommodityGroups;
    private List<IDishCategory> mRecommendedCategoryList = new ArrayList<>();

    public CouponDish(JsonCouponDish jsonCouponDish, CouponType couponType) {
        mImageUrl = jsonCouponDish.getImage();
        mPrice = new GeneralPrice(jsonCouponDish.getPrice());
        mId = new LongId(jsonCouponDish.getId());
        mName = jsonCouponDish.getName();
        // The full-size slot reuses the main image URL.
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, mImageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, jsonCouponDish.getImageLarge());
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, jsonCouponDish.getImageMiddle());
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, jsonCouponDish.getImageSmall());
        mInstruction = jsonCouponDish.getInstruction();
        mCode = jsonCouponDish.getCode();
        // Without combo data the combo stays null.
        if (jsonCouponDish.getCombo() != null)
            mComboInGood = new GeneralComboInDish(jsonCouponDish.getCombo());
        mDescription = jsonCouponDish.getDescription();

        mCouponType = couponType;
        mIsActive = jsonCouponDish.isActive();
        mMaxCount = jsonCouponDish.getMaxCount();

        if (couponType == CouponType.PRIVATE) {
            // The raw status is narrowed to a byte and matched against the numeric codes; a value
            // with no match leaves the status null.
            mCouponStatus = CouponStatus.getByStatus(jsonCouponDish.getStatus().byteValue());
            // The additional status is matched by its text (green, yellow or red), not by the
            // numeric serialized names; any other text gives null.
            mCouponAdditionalStatus = CouponAdditionalStatus.getByStatus(jsonCouponDish.getAdditionalStatus());
            mExpireAt = new DateTime(jsonCouponDish.getExpireAt());
            mActiveFrom = new DateTime(jsonCouponDish.getActiveFrom());
            uniquePrivateId = jsonCouponDish.getUniqueId();
        } else if (couponType == CouponType.PARTNER) {
            mExpireAt = new DateTime(jsonCouponDish.getExpireAt());
            mActiveFrom = new DateTime(jsonCouponDish.getActiveFrom());
            // Partner coupons are always GREEN, so canShowDetails never hides them.
            mCouponAdditionalStatus = CouponAdditionalStatus.GREEN;
            // Terms of use replace the instruction copied earlier.
            mInstruction = jsonCouponDish.getTermsOfUse();
            mIsBarcode = jsonCouponDish.isBarcode();
        }

        // Recommended categories are read only when both the recommend block and its list exist;
        // otherwise the list stays empty.
        if (jsonCouponDish.getRecommend() != null && jsonCouponDish.getRecommend().getCategories() != null) {
            List<JsonCategory> categories = jsonCouponDish.getRecommend().getCategories();

            // Each category is wrapped together with its zero-based index in the list.
            for (int i = 0; i < categories.size(); i++)
                mRecommendedCategoryList.add(new GeneralDishCategory(categories.get(i), i));
        }
        isCodeDisable = jsonCouponDish.isCodeDisable();
    }

    /**
     * Details are hidden only for a PRIVATE coupon whose additional status is RED; a PRIVATE
     * YELLOW coupon or any COMMON coupon returns true.
     */
    @Override
    public boolean canShowDetails() {
        return getType() != CouponType.PRIVATE
                || getAdditionalStatus() != CouponAdditionalStatus.RED;
    }

    /**
     * Accepts any ICouponDish and compares public id values and codes with equals; both must
     * match, and count, price and the other fields play no part.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof ICouponDish))
            return false;

        IDish compareDish = (ICouponDish) object;

        return (getPublicId().getValue().equals(compareDish.getPublicId().getValue())
                && getCode().equals(compareDish.getCode()));
    }

    /**
     * Built from the same two values as equals, with null counted as 0: the id value's hash times
     * 31 plus the code's hash, so equal coupons hash alike.
     */
    @Override
    public int hashCode() {
        Object value = getPublicId().getValue();
        int result = value != null ? value.hashCode() : 0;
        return 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    }

    @Override
    public DateTime getActiveFrom() {
        return mActiveFrom;
    }

    @Override
    public CouponAdditionalStatus getAdditionalStatus() {
        return mCouponAdditionalStatus;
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
        return TextUtil.prepareDescription(mDescription);
    }

    @Override
    public IDishCategory getDishCategory() {
        return null;
    }

    @Override
    public DateTime getExpireAt() {
        return mExpireAt;
    }

    @Override
    public IId getGeneratedId() {
        return mGeneratedId;
    }

    /**
     * No separate history price is kept; the current price is returned.
     */
    @Override
    public IPrice getHistoryPrice() {
        return getPrice();
    }

    public IId getId() {
        return mId;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * An empty or missing URL for the asked size falls back to the main image URL.
     */
    @Override
    public String getImageUrl(ImageSizeType imageSizeType) {
        String sizeImageUrl = mImageSizeUrl.get(imageSizeType);

        if (!TextUtils.isEmpty(sizeImageUrl))
            return sizeImageUrl;

        return mImageUrl;
    }

    @Override
    public String getInstruction() {
        return TextUtil.prepareInstruction(mInstruction);
    }

    /**
     * One asterisk per character of the code, so code AB12 gives ****, and an empty code gives an
     * empty mask.
     */
    @Override
    public String getMask() {
        String mask = "";
        for (int i = 0; i < getCode().length(); i++)
            mask += "*";
        return mask;
    }

    @Override
    public int getMaxCount() {
        return mMaxCount;
    }

    @Override
    public IId getModifierId() {
        return null;
    }

    @Override
    public List<IModifier> getSelectedModifiers() {
        return null;
    }

    /**
     * A new zero price on every call, since a coupon carries no modifiers.
     */
    @Override
    public IPrice getModifierPrice() {
        return new GeneralPrice(Long.valueOf(0L));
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
    public IGroup getNewBasketGroup() {
        return newBasketGroup;
    }

    /**
     * Created once and then cached: a Long id value is passed on, any other value type gives a
     * PublicIdImpl built without an id. A later setId does not change the cached value.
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
     * Never null: without a price a fresh default GeneralPrice is returned each time.
     */
    @Override
    public IPrice getPrice() {
        return mPrice == null ? new GeneralPrice() : mPrice;
    }

    /**
     * Same object as getId; equals and hashCode rely on its value.
     */
    @Override
    public IId getPublicId() {
        return mId;
    }

    public List<IDishCategory> getRecommendedCategoryList() {
        return mRecommendedCategoryList;
    }

    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

    @Override
    @Nullable
    public CouponStatus getStatus() {
        return mCouponStatus;
    }

    /**
     * The price is not multiplied by the count, so the total equals the single price.
     */
    @Override
    public IPrice getTotalPrice() {
        return getPrice();
    }

    @Override
    public CouponType getType() {
        return mCouponType;
    }

    /**
     * A non-empty code wins; otherwise the numeric unique id as text, so 42 gives "42"; an empty
     * string when neither is present.
     */
    @Override
    public String getUniquePrivateId() {
        if (!TextUtils.isEmpty(mCode))
            return mCode;
        else if (uniquePrivateId != null)
            return String.valueOf(uniquePrivateId);
        return "";
    }

    @Override
    public boolean hasDetail() {
        return false;
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    /**
     * False when no price is set, otherwise the price decides.
     */
    @Override
    public Boolean isAvailable() {
        return mPrice != null && mPrice.isAvailable();
    }

    @Override
    public boolean isBarcode() {
        return mIsBarcode;
    }

    @Override
    public boolean isRecommendedForBasket() {
        return false;
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public void setGeneratedId(IId generatedId) {
        mGeneratedId = generatedId;
    }

    @Override
    public void setNestedCommodityGroups(List<CommodityGroup> nestedCommodityGroups) {
        this.nestedCommodityGroups = nestedCommodityGroups;
    }

    @Override
    public void setActiveFrom(DateTime activeFrom) {
        mActiveFrom = activeFrom;
    }

    @Override
    public void setAdditionalStatus(CouponAdditionalStatus additionalStatus) {
        mCouponAdditionalStatus = additionalStatus;
    }

    @Override
    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public void setComboInGood(IComboInDish iComboInGood) {
        mComboInGood = iComboInGood;
    }

    @Override
    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public void setExpireAt(DateTime expireAt) {
        mExpireAt = expireAt;
    }

    @Override
    public void setId(IId id) {
        mId = id;
    }

    @Override
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    /**
     * Coupons take no modifiers, so the list is ignored.
     */
    @Override
    public void setModifiers(List<IModifier> modifiers) {

    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setNewBasketGroup(IGroup newBasketGroup) {
        this.newBasketGroup = newBasketGroup;
    }

    @Override
    public void setPrice(IPrice price) {
        mPrice = price;
    }

    @Override
    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void setStatus(CouponStatus status) {
        mCouponStatus = status;
    }

    /**
     * Shows only the id, price, count and code.
     */
    @Override
    public String toString() {
        return "CouponGood{" +
                "mId=" + mId +
                ", mPrice=" + mPrice +
                ", mCount=" + mCount +
                ", mCode='" + mCode + '\'' +
                '}';
    }

    @Override
    public boolean isCodeDisable() {
        return isCodeDisable;
    }

    /**
     * The SerializedName values are the names Gson uses for these constants, while getByStatus
     * matches the lowercase text given to each constant.
     */
    public enum CouponAdditionalStatus {
        @SerializedName("0")
        GREEN("green"),
        @SerializedName("1")
        YELLOW("yellow"),
        @SerializedName("2")
        RED("red");

        private final String status;

        CouponAdditionalStatus(String status) {
            this.status = status;
        }

        /**
         * Scans the constants in order and returns null when no text matches, null input included.
         */
        public static CouponAdditionalStatus getByStatus(String status) {
            for (CouponAdditionalStatus element : CouponAdditionalStatus.values())
                if (element.status.equals(status))
                    return element;

            return null;
        }
    }

    public enum CouponStatus {
        @SerializedName("0")
        NOT_ACTIVE(0),
        @SerializedName("1")
        ACTIVE(1),
        @SerializedName("2")
        USED(2),
        @SerializedName("3")
        BLOCKED(3);

        private final int status;

        CouponStatus(int status) {
            this.status = status;
        }

        /**
         * Linear scan over the numeric codes; an unknown code returns null.
         */
        public static CouponStatus getByStatus(int status) {
            for (CouponStatus element : CouponStatus.values())
                if (element.status == status)
                    return element;

            return null;
        }
    }

    public enum CouponType {
        @SerializedName("0")
        COMMON(0),
        @SerializedName("1")
        PRIVATE(1),
        @SerializedName("2")
        PARTNER(2);

        private final int type;

        CouponType(int type) {
            this.type = type;
        }

        /**
         * Returns null for a code outside 0 to 2, so callers must handle a missing type.
         */
        public static CouponType getByType(int type) {
            for (CouponType element : CouponType.values())
                if (element.type == type)
                    return element;

            return null;
        }

        /**
         * The numeric code, the inverse of getByType.
         */
        public int getType() {
            return type;
        }
    }

}
