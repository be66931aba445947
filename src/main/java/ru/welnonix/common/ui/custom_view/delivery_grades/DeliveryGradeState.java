/*
 * Four states a delivery grade can take, with getEntries returning a Kotlin EnumEntries list built
 * once from values() in declaration order.
 */
package ru.welnonix.common.ui.custom_view.delivery_grades;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum DeliveryGradeState {
    ACTIVE,
    COMPLETED,
    NEXT,
    NEXT_INACTIVE;

    private static final EnumEntries<DeliveryGradeState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DeliveryGradeState> getEntries() {
        return $ENTRIES;
    }
}
