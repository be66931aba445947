/*
 * Declares a serializable modifier item. It covers its id, a parent id that has no setter, a name,
 * a count with a separate maximum, and a base price that can be set beside a total price that can
 * only be read. It also exposes availability, image URLs with an optional size, and its commodity
 * and modifier group types.
 */
package ru.welnonix.domain.model.menu.modifier;

import java.io.Serializable;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.domain.model.menu.group.IGroup;
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup;
public interface IModifier extends Serializable {
    IId getId();

    void setId(IId id);

    IId getParentId();

    String getName();

    void setName(String name);

    int getMaxCount();

    void setMaxCount(int maxCount);

    int getCount();

    void setCount(int count);

    IPrice getPrice();

    IPrice getTotalPrice();

    /**
     * Only the base price can be set, so any total returned by getTotalPrice is produced by the
     * implementation.
     */
    void setPrice(IPrice price);

    boolean isAvailable();

    String getImageUrl();

    String getImageUrl(ImageSizeType imageSizeType);

    CommodityGroupType getCommodityGroupType();

    ModifierGroup.ModifierType getModifierGroupType();

    void setModifierGroupType(ModifierGroup.ModifierType modifierGroupType);

    IGroup getNewCartGroup();

    Long getHistoryGroupId();
}
