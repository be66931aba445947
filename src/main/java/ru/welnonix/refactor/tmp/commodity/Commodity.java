/*
 * Models one node of a commodity tree: its own data, the groups nested under it whose commodities
 * can be chosen with it, and its place in the tree. The constructor fixes the path from the root
 * and the address made from the parent group and public id. Nested groups are added afterwards
 * through addNestedGroup. searchByAddress walks those groups recursively by address, and the Gson
 * adapters on the fields write the node, its groups and its path as JSON.
 */
package ru.welnonix.refactor.tmp.commodity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.refactor.json.gson_adapter.AddressSerializer;
import ru.welnonix.refactor.json.gson_adapter.GroupInterfaceSerializer;
import ru.welnonix.refactor.json.gson_adapter.NestedGroupSerializer;
import ru.welnonix.refactor.json.gson_adapter.PathSerializer;
import ru.welnonix.refactor.json.gson_adapter.PriceSerializer;
import ru.welnonix.refactor.json.gson_adapter.PublicIdSerializer;
import ru.welnonix.refactor.tmp.Address;
import ru.welnonix.refactor.tmp.AddressImpl;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.refactor.tmp.group.IGroup;

/**
 * Товар: блюдо, модификатор или блюдо комбо, выбранный в группе parentGroup, с вложенными группами
 * товаров, которые к нему можно выбрать. Сохраняется вместе с корзиной.
 */
public class Commodity implements ICommodity {

    /**
     * May be null. getType then gives UNKNOWN, and the address and the last path entry hold a null
     * group.
     */
    @Nullable
    @JsonAdapter(GroupInterfaceSerializer.class)
    private final IGroup parentGroup;

    @JsonAdapter(PublicIdSerializer.class)
    private final IPublicId publicId;

    @Nullable
    @JsonAdapter(PriceSerializer.class)
    private final IPrice price;

    @Nullable
    private final String name;

    @Nullable
    private final Map<ImageSizeType, String> imageUrls;

    private final int maxCount;

    @Nullable
    private final Long comboId;

    @Nullable
    private final String couponCode;

    @Nullable
    private String dishCode;

    /**
     * Starts empty and is filled only after construction. getNestedGroups hands out this list
     * itself, so changes made through it change this commodity and its equality.
     */
    @JsonAdapter(NestedGroupSerializer.class)
    private final List<CommodityGroup> nestedGroups = new ArrayList<>();

    /**
     * Written only in the constructor. Callers get a read-only view from getPath.
     */
    @JsonAdapter(PathSerializer.class)
    private final List<Pair<IGroup, IPublicId>> path = new ArrayList<>();

    /**
     * Built once from the parent group and public id, so it matches any Address with an equal
     * group and id.
     */
    @JsonAdapter(AddressSerializer.class)
    private final Address address;

    /**
     * The path ends with this commodity itself: pathToParent [(g1, id1)] gives
     * [(g1, id1), (parentGroup, publicId)].
     */
    public Commodity(@Nullable IGroup parentGroup,
                     IPublicId publicId,
                     @Nullable IPrice price,
                     @Nullable String name,
                     @Nullable Map<ImageSizeType, String> imageUrls,
                     int maxCount,
                     @Nullable Long comboId,
                     @Nullable String couponCode,
                     @Nullable List<Pair<IGroup, IPublicId>> pathToParent) {
        this.parentGroup = parentGroup;
        this.publicId = publicId;
        this.price = price;
        this.name = name;
        this.imageUrls = imageUrls;
        this.maxCount = maxCount;
        this.comboId = comboId;
        this.couponCode = couponCode;
        if (pathToParent != null) {
            path.addAll(pathToParent);
        }
        // Added even when the parent group is null, so the path always holds at least one entry,
        // and this commodity's own entry is always the last.
        path.add(Pair.create(parentGroup, publicId));
        address = new AddressImpl(parentGroup, publicId);
    }

    @Override
    public List<CommodityGroup> getNestedGroups() {
        return nestedGroups;
    }

    /**
     * Null and groups that are already there are left out, so each group is held once.
     */
    @Override
    public void addNestedGroup(CommodityGroup group) {
        // contains uses the group's equals. For NestedGroupImpl that compares the wrapped group
        // and its commodity list, so the same group with different commodities is held as two
        // entries.
        if (group != null && !nestedGroups.contains(group)) {
            nestedGroups.add(group);
        }
    }

    @Override
    public CommodityGroupType getType() {
        return parentGroup != null ? parentGroup.getType() : CommodityGroupType.UNKNOWN;
    }

    @Override
    public IPublicId getPublicId() {
        return publicId;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Nullable
    @Override
    public IPrice getPrice() {
        return price;
    }

    @Nullable
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImageUrl() {
        return getImageUrl(null);
    }

    /**
     * The image of the given size, else any image of the commodity.
     */
    @Override
    public String getImageUrl(ImageSizeType imageSizeType) {
        // A null or empty map gives null before any lookup.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return null;
        }
        String url = imageSizeType != null ? imageUrls.get(imageSizeType) : null;
        // Without the asked size, the first value in the map's iteration order is returned, so
        // which image that is depends on the Map implementation that was passed in.
        return url != null ? url : imageUrls.values().iterator().next();
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * This commodity or the one nested in it at [address], at any depth.
     */
    @Nullable
    @Override
    public ICommodity searchByAddress(Address address) {
        // Depth-first, in list order. The first match wins, so if an address occurs twice in the
        // tree, the copy met first is returned.
        if (this.address.equals(address)) {
            return this;
        }
        for (CommodityGroup group : nestedGroups) {
            for (ICommodity commodity : group.getCommodities()) {
                // Recurses through each nested commodity's own searchByAddress, so every level in
                // turn checks its own address and then its groups.
                ICommodity found = commodity.searchByAddress(address);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public IGroup getParentGroup() {
        return parentGroup;
    }

    @Nullable
    @Override
    public Long getComboId() {
        return comboId;
    }

    @Nullable
    @Override
    public String getCouponCode() {
        return couponCode;
    }

    @Nullable
    @Override
    public String getDishCode() {
        return dishCode;
    }

    /**
     * Not in equals or hashCode, so setting it never changes equality.
     */
    public void setDishCode(@Nullable String dishCode) {
        this.dishCode = dishCode;
    }

    @Override
    public List<Pair<IGroup, IPublicId>> getPath() {
        return Collections.unmodifiableList(path);
    }

    /**
     * Orders by public id only.
     */
    @Override
    public int compareTo(@NonNull ICommodity other) {
        // Ids 5 and 9 give a negative result, whatever the names, prices or groups. A null id on
        // the other side is handled by this id's own compareTo.
        return publicId.compareTo(other.getPublicId());
    }

    /**
     * Equal commodities stand in the same group under the same id and offer the same nested groups;
     * name, price and images are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Commodity)) return false;
        Commodity other = (Commodity) o;
        return Objects.equals(parentGroup, other.parentGroup)
                && Objects.equals(publicId, other.publicId)
                && nestedGroups.equals(other.nestedGroups);
    }

    @Override
    public int hashCode() {
        // Uses only part of the fields in equals, so equal commodities still hash alike, and
        // adding nested groups later does not change the hash.
        return Objects.hash(parentGroup, publicId);
    }

    @NonNull
    @Override
    public String toString() {
        return "commodity " + name + ", publicId=" + publicId + ";";
    }
}
