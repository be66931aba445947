/*
 * Holds a menu modifier group and its dishes. Building one stamps the group's type onto every dish
 * passed in, so each modifier reports the type of the group that owns it. The type and the cart
 * group are fixed, while the limits, the dishes and the selected item may change later.
 */
package ru.welnonix.domain.model.menu.modifier;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.menu.group.IGroup;

/**
 * A modifier group of the menu: its dishes share one cart group and one type.
 */
public class ModifierGroup implements IModifierGroup {

    private IId mId;
    private IId mDefaultDishId;
    private String mName;
    private int mMaxLimit;
    private int mMinLimit;
    private List<IModifier> mModifierDishes;
    private final ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType mType;
    private final IGroup mNewCartGroup;
    private IModifier mSelectedItem;

    public ModifierGroup(
            IId id,
            IId defaultDishId,
            String name,
            int maxLimit,
            int minLimit,
            List<? extends IModifier> dishes,
            ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType type,
            IGroup newCartGroup
    ) {
        mId = id;
        mDefaultDishId = defaultDishId;
        mName = name;
        mMaxLimit = maxLimit;
        mMinLimit = minLimit;
        // The dishes are copied into a new list, so the caller's list is not shared; a null list
        // fails here, since the ArrayList copy constructor needs a collection.
        mModifierDishes = new ArrayList<>(dishes);
        mType = type;
        mNewCartGroup = newCartGroup;
        // This changes the modifier objects themselves: a modifier passed to two groups keeps the
        // type of the group built last.
        for (IModifier modifier : mModifierDishes) {
            modifier.setModifierGroupType(type);
        }
    }

    @Override
    public IId getId() {
        return mId;
    }

    @Override
    public void setId(IId id) {
        mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType getType() {
        return mType;
    }

    @Override
    public int getMinLimit() {
        return mMinLimit;
    }

    @Override
    public void setMinLimit(int minLimit) {
        mMinLimit = minLimit;
    }

    @Override
    public int getMaxLimit() {
        return mMaxLimit;
    }

    @Override
    public void setMaxLimit(int maxLimit) {
        mMaxLimit = maxLimit;
    }

    @Override
    public List<IModifier> getDishes() {
        // Returns the stored list itself, so a caller that edits it changes the group.
        return mModifierDishes;
    }

    @Override
    public void setDishes(List<IModifier> dishes) {
        // Stores the list as given, without copying it and without setting the group type on the
        // new dishes as the constructor does.
        mModifierDishes = dishes;
    }

    @Override
    public IId getDefaultDishId() {
        return mDefaultDishId;
    }

    @Override
    public void setDefaultDishId(IId defaultDishId) {
        mDefaultDishId = defaultDishId;
    }

    @Override
    public IModifier getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    public void setSelectedItem(IModifier selectedItem) {
        mSelectedItem = selectedItem;
    }

    @Override
    public IGroup getNewCartGroup() {
        return mNewCartGroup;
    }
}
