/*
 * Callback pair reporting selection and deselection of an upsale, given as an IId.
 */
package ru.welnonix.feature.menu.dish_details.controller.upsale;

import ru.welnonix.domain.model.common.IId;

public interface UpsaleListener {
    void onUpsaleSelected(IId upsale);

    void onUpsaleDeselected(IId upsale);
}
