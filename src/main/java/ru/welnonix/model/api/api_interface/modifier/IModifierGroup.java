/*
 * Describes a named group of modifier dishes with a type, minimum and maximum limits, a default
 * dish id, a selected item and a price-change flag.
 */
package ru.welnonix.model.api.api_interface.modifier;

import java.util.List;

import ru.welnonix.model.api.api_impl.modifier.ModifierGroup;
import ru.welnonix.domain.model.common.IId;

public interface IModifierGroup {
    IId getId();
    void setId(IId id);

    String getName();
    void setName(String name);

    ModifierGroup.ModifierType getType();

    int getMinLimit();
    void setMinLimit(int minLimit);

    int getMaxLimit();
    void setMaxLimit(int maxLimit);

    List<IModifier> getDishes();
    void setDishes(List<IModifier> dishes);

    /**
     * The default is held as an id and the selection as an object, and nothing here ties either of
     * them to getDishes().
     */
    IId getDefaultDishId();
    void setDefaultDishId(IId defaultDishId);

    IModifier getSelectedItem();
    void setSelectedItem(IModifier selectedItem);

    boolean isChangePrice();
    void setIsChangePrice(boolean is_change_price);
}
