/*
 * Turns a commodity's JSON modifier payload into modifier groups. Only the first item's groups are
 * read. Each group is wrapped in a ModifierGroup, appended in order to the full list and sorted
 * into one typed list by its type. Nested commodity groups are mapped separately from the whole
 * payload. Every getter returns the live list rather than a copy.
 */
package ru.welnonix.model.api.api_impl.modifier;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.mapping.commodity.CommodityGroupMapper;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifier;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierGroup;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierItem;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.modifier.IModifier;
import ru.welnonix.model.api.api_interface.modifier.IModifierData;
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup;
import ru.welnonix.refactor.tmp.DefaultLocalId;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.util.CollectionUtils;

public class ModifierData implements IModifierData {

    private List<IModifierGroup> mOptionalModifiersGroup = new ArrayList<>();
    private List<IModifierGroup> mOptionalModifierGroupsList = new ArrayList<>();
    private List<IModifierGroup> mMandatoryModifiersGroup = new ArrayList<>();
    private List<IModifierGroup> mOtherModifiersGroup = new ArrayList<>();
    private List<IModifierGroup> twoLimitedModifiersGroup = new ArrayList<>();
    /**
     * Flattened dishes of all OTHER groups, filled as each such group is sorted.
     */
    private List<IModifier> mOtherModifiers = new ArrayList<>();
    /**
     * Whatever list CommodityGroupMapper returns; setNestedCommodityGroups changes that same list
     * in place.
     */
    private List<CommodityGroup> nestedCommodityGroups;

    /**
     * Stays null when the payload has no groups, while the typed lists always start out empty.
     */
    private List<IModifierGroup> mModifierList;

    public ModifierData(JsonModifier modifierData, IId commodityId) {
        // One factory serves all groups, and each group gets its own create() result as its local
        // id.
        DefaultLocalId.BasketGroupFactory groupFactory = new DefaultLocalId.BasketGroupFactory();
        List<JsonModifierItem> jsonModifierItemList = modifierData.getItems();

        // Needs a non-empty item list, a non-null first item and a non-empty group list; items
        // after the first are ignored.
        if (!CollectionUtils.isEmpty(jsonModifierItemList) && jsonModifierItemList.get(0) != null && !CollectionUtils.isEmpty(jsonModifierItemList.get(0).getGroups())) {
            mModifierList = new ArrayList<>();
            for (JsonModifierGroup jsonModifierGroup : jsonModifierItemList.get(0).getGroups()) {
                ModifierGroup modifierGroup = new ModifierGroup(jsonModifierGroup, groupFactory.create());
                mModifierList.add(modifierGroup);
                addToModifierTypeList(modifierGroup);
            }

        }

        // Runs whether or not any groups were found above.
        nestedCommodityGroups = CommodityGroupMapper.map(modifierData, commodityId);
    }

    private void addToModifierTypeList(IModifierGroup group) {
        // A group whose type is null stays in the full list but lands in none of the typed lists.
        if (group.getType() != null) {
            switch (group.getType()) {
                case OPTIONAL_GROUP:
                    mOptionalModifierGroupsList.add(group);
                    break;
                case OPTIONAL:
                    mOptionalModifiersGroup.add(group);
                    break;
                case MANDATORY:
                    mMandatoryModifiersGroup.add(group);
                    break;
                case TWO_LIMITED:
                    twoLimitedModifiersGroup.add(group);
                    break;
                // Of the enum's values only OTHER reaches this branch. addAll copies the group's
                // current dishes, so a later setDishes on that group does not reach
                // mOtherModifiers.
                default:
                    mOtherModifiersGroup.add(group);
                    mOtherModifiers.addAll(group.getDishes());
                    break;
            }
        }
    }

    @Override
    public List<IModifierGroup> getAllModifierGroupList() {
        // May be null; see mModifierList.
        return mModifierList;
    }

    @Override
    public List<IModifierGroup> getMandatoryModifierGroupList() {
        return mMandatoryModifiersGroup;
    }

    @Override
    public List<CommodityGroup> getNestedCommodityGroups() {
        return nestedCommodityGroups;
    }

    @Override
    public List<IModifierGroup> getOptionalModifierGroupList() {
        return mOptionalModifiersGroup;
    }

    @Override
    public List<IModifierGroup> getOptionalModifierGroupsList() {
        return mOptionalModifierGroupsList;
    }

    @Override
    public List<IModifierGroup> getOtherModifierGroupList() {
        return mOtherModifiersGroup;
    }

    @Override
    public List<IModifier> getOtherModifierList() {
        return mOtherModifiers;
    }

    @Override
    public List<IModifierGroup> getTwoLimitedModifierGroupList() {
        return twoLimitedModifiersGroup;
    }

    @Override
    public void setNestedCommodityGroups(@NotNull List<? extends CommodityGroup> list) {
        // Refills the existing list rather than swapping it, so anyone holding the list from
        // getNestedCommodityGroups sees the new contents.
        nestedCommodityGroups.clear();
        nestedCommodityGroups.addAll(list);
    }
}
