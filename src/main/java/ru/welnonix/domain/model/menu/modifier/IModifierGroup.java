package ru.welnonix.domain.model.menu.modifier;

import java.util.List;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.menu.group.IGroup;

/**
 * A group of modifiers of a dish (sauces, sides, options) with its selection limits.
 */
public interface IModifierGroup {
    IId getId();
    void setId(IId id);

    String getName();
    void setName(String name);

    ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType getType();

    int getMinLimit();
    void setMinLimit(int minLimit);

    int getMaxLimit();
    void setMaxLimit(int maxLimit);

    List<IModifier> getDishes();
    void setDishes(List<IModifier> dishes);

    IId getDefaultDishId();
    void setDefaultDishId(IId defaultDishId);

    IModifier getSelectedItem();
    void setSelectedItem(IModifier selectedItem);

    /**
     * The cart group the modifiers of this group are put in.
     */
    IGroup getNewCartGroup();
}
