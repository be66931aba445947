/*
 * Declares the contract for one modifier dish, covering its id and parent id, name, price, images,
 * basket and history grouping, the type of its modifier group, a current and maximum count, and
 * conversion to a JSON model.
 */
package ru.welnonix.model.api.api_interface.modifier;

import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish;
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.refactor.tmp.group.IGroup;

public interface IModifier {
    boolean isAvailable();
    IId getId();
    void setId(IId id);

    IId getParentId();
    void setParentId(IId parentId);

    String getName();
    void setName(String name);

    IPrice getPrice();
    void setPrice(IPrice price);

    /**
     * There are two image lookups, one for a requested size and one that takes no size.
     */
    String getImageUrl(ImageSizeType size);
    String getImageUrl();



    CommodityGroupType getCommodityGroupType();
    IGroup getNewBasketGroup();
    Long getHistoryGroupId();

    ModifierGroup.ModifierType getModifierGroupType();
    void setModifierGroupType(ModifierGroup.ModifierType modifierGroupType);

    /**
     * The count and maxCount are set separately, and this contract does not require the count to
     * stay within the maximum.
     */
    int getCount();
    void setCount(int count);

    int getMaxCount();
    void setMaxCount(int maxCount);

    JsonModifierDish toJson();
}
