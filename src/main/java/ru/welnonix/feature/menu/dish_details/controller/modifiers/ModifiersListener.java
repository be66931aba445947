/*
 * Callback pair reporting when a modifier, given as an IId, is selected or deselected.
 */
package ru.welnonix.feature.menu.dish_details.controller.modifiers;

import ru.welnonix.domain.model.common.IId;

public interface ModifiersListener {
    void onModifierSelected(IId modifier);

    void onModifierDeselected(IId modifier);
}
