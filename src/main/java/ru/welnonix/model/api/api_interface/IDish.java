/*
 * Describes a menu item that is Serializable and largely mutable: name, counts, ids, selected
 * modifiers, several prices, availability, category, basket grouping, source type and an attached
 * combo. Because it extends Serializable, every implementing class has to keep its fields
 * serializable too.
 */
package ru.welnonix.model.api.api_interface;

import ru.welnonix.domain.model.common.IId;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import ru.welnonix.model.api.api_interface.modifier.IModifier;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.group.IGroup;
import ru.welnonix.refactor.tmp.group.CommodityGroup;

public interface IDish extends Serializable {
    void setName(String name);

    String getName();

    String getDescription();

    String getImageUrl();

    String getImageUrl(ImageSizeType type);

    void setCount(int count);

    int getCount();

    void setMaxCount(int maxCount);

    int getMaxCount();

    /**
     * Two forms of public id exist side by side: an IId here and an IPublicId from getNewPublicId.
     */
    IId getPublicId();

    IPublicId getNewPublicId();

    void setId(IId id);

    IId getId();

    void setModifiers(List<IModifier> modifiers);

    List<IModifier> getSelectedModifiers();

    /**
     * Three separate price views (base, total and history) each return their own IPrice, and only
     * the base price has a setter.
     */
    IPrice getPrice();

    IPrice getTotalPrice();

    IPrice getHistoryPrice();

    void setPrice(IPrice price);

    boolean hasDetail();

    IId getModifierId();

    IPrice getModifierPrice();

    /**
     * Boxed Boolean, unlike the primitive isRestricted, so implementations may return null here.
     */
    Boolean isAvailable();

    boolean isRestricted();

    List<IDishCategory> getRecommendedCategoryList();

    @Nullable
    IDishCategory getDishCategory();

    boolean isRecommendedForBasket();

    void setCode(String code);

    String getCode();

    IGroup getNewBasketGroup();

    void setNewBasketGroup(IGroup group);

    /**
     * Nested groups are a list set and read as a whole, separate from the single basket group
     * above.
     */
    List<CommodityGroup> getNestedCommodityGroups();

    void setNestedCommodityGroups(List<CommodityGroup> groups);

    SourceType getSourceType();

    void setSourceType(SourceType type);

    void setComboInGood(IComboInDish comboInGood);

    IComboInDish getComboInGood();
}
