/*
 * Describes an item placed in a tree of groups. It sits in a parent group, can hold nested groups,
 * and exposes its address, public id, price, name, image, count limit and combo or coupon links.
 * Items compare to each other for ordering.
 */
package ru.welnonix.refactor.tmp.commodity;

import androidx.annotation.Nullable;

import java.util.List;

import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.refactor.tmp.Address;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.refactor.tmp.group.IGroup;

public interface ICommodity extends Comparable<ICommodity> {

    List<CommodityGroup> getNestedGroups();

    void addNestedGroup(CommodityGroup replace);

    CommodityGroupType getType();

    IPublicId getPublicId();

    Address getAddress();

    @Nullable
    IPrice getPrice();

    @Nullable
    String getName();

    String getImageUrl();

    String getImageUrl(ImageSizeType imageSizeType);

    int getMaxCount();

    /**
     * May return null when no item is found for the address.
     */
    @Nullable
    ICommodity searchByAddress(Address address);

    IGroup getParentGroup();

    @Nullable
    Long getComboId();

    @Nullable
    String getCouponCode();

    /**
     * Код блюда в меню (для аналитики); у модификаторов и блюд из ответа сервера может отсутствовать.
     */
    @Nullable
    String getDishCode();

    /**
     * Path as pairs of a group and a public id.
     */
    List<Pair<IGroup, IPublicId>> getPath();

}
