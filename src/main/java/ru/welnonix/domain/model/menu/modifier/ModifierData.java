/*
 * Builds the modifier data for one parent from JSON modifier groups. Each group is transformed
 * into a ModifierGroup with an id from a local sequential generator and kept in the full list in
 * input order. It is then filed into one bucket list by its type. Nested commodity groups are
 * mapped separately from the same raw JSON and parent id. Every getter hands out the internal list
 * object itself, so changes made through a returned list show up in this instance.
 */
package ru.welnonix.domain.model.menu.modifier;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.loyalty.mapping.CheckPriceMapper;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.data.network.model.modifier.JsonModifierGroup;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.util.CollectionUtils;

public class ModifierData implements IModifierData {

    private final List<IModifierGroup> mOptionalModifiersGroup = new ArrayList<>();
    /**
     * Not final because the constructor replaces it with a fresh list when the input is non-empty.
     */
    private List<IModifierGroup> mModifierList = new ArrayList<>();
    private final List<IModifierGroup> mOptionalModifierGroupsList = new ArrayList<>();
    private final List<IModifierGroup> mMandatoryModifiersGroup = new ArrayList<>();
    private final List<IModifierGroup> mOtherModifiersGroup = new ArrayList<>();
    private final List<IModifierGroup> twoLimitedModifiersGroup = new ArrayList<>();
    private final List<IModifier> mOtherModifiers = new ArrayList<>();
    private final List<INestedGroup> nestedCommodityGroups;

    public ModifierData(List<JsonModifierGroup> jsonModifierGroups, IId parentId) {
        // A new generator per instance, so group ids come from a fresh sequence each time a
        // ModifierData is built.
        LocalId.SequentialIdGenerator idGenerator = new LocalId.SequentialIdGenerator();

        // On empty input the loop is skipped and every list stays empty, but the nested groups
        // below are still mapped.
        if (!CollectionUtils.isEmpty(jsonModifierGroups)) {
            mModifierList = new ArrayList<>();

            for (JsonModifierGroup modifierGroupRest : jsonModifierGroups) {
                ModifierGroup modifierGroup = modifierGroupRest.transform(idGenerator.next());
                mModifierList.add(modifierGroup);
                addToModifierTypeList(modifierGroup);
            }
        }
        // Mapped from the raw JSON rather than from the transformed groups, so this list does not
        // share objects with the bucket lists; setNestedCommodityGroups later mutates it in place.
        nestedCommodityGroups = CheckPriceMapper.toModifierGroups(jsonModifierGroups, parentId);
    }

    /**
     * A group whose type is null lands only in the full list and in no bucket. Any type other than
     * the four named cases goes to the other bucket, and its dishes are also flattened into the
     * other modifiers. For example, two such groups with 2 and 3 dishes add 5 modifiers in group
     * order.
     */
    private void addToModifierTypeList(IModifierGroup modifierGroup) {
        if (modifierGroup.getType() != null) {
            switch (modifierGroup.getType()) {
                case MANDATORY:
                    mMandatoryModifiersGroup.add(modifierGroup);
                    break;
                case OPTIONAL:
                    mOptionalModifiersGroup.add(modifierGroup);
                    break;
                case TWO_LIMITED:
                    twoLimitedModifiersGroup.add(modifierGroup);
                    break;
                case OPTIONAL_GROUP:
                    mOptionalModifierGroupsList.add(modifierGroup);
                    break;
                default:
                    mOtherModifiersGroup.add(modifierGroup);
                    mOtherModifiers.addAll(modifierGroup.getDishes());
            }
        }
    }

    @NonNull
    @Override
    public List<IModifierGroup> getAllModifierGroupList() {
        return mModifierList;
    }

    @NonNull
    @Override
    public List<IModifierGroup> getMandatoryModifierGroupList() {
        return mMandatoryModifiersGroup;
    }

    @NonNull
    @Override
    public List<INestedGroup> getNestedCommodityGroups() {
        return nestedCommodityGroups;
    }

    @NonNull
    @Override
    public List<IModifierGroup> getOptionalModifierGroupList() {
        return mOptionalModifiersGroup;
    }

    @NonNull
    @Override
    public List<IModifierGroup> getOptionalModifierGroupsList() {
        return mOptionalModifierGroupsList;
    }

    @NonNull
    @Override
    public List<IModifierGroup> getOtherModifierGroupList() {
        return mOtherModifiersGroup;
    }

    @NonNull
    @Override
    public List<IModifier> getOtherModifierList() {
        return mOtherModifiers;
    }

    @NonNull
    @Override
    public List<IModifierGroup> getTwoLimitedModifierGroupList() {
        return twoLimitedModifiersGroup;
    }

    @Override
    public void setNestedCommodityGroups(@NotNull List<? extends INestedGroup> nestedCommodityGroups) {
        // Clears and refills the existing final list rather than swapping it, so references
        // previously returned by getNestedCommodityGroups see the new contents.
        this.nestedCommodityGroups.clear();
        this.nestedCommodityGroups.addAll(nestedCommodityGroups);
    }
}
