/*
 * Promocode kinds, with SYROVEL as the only constant; getEntries returns one list built at class
 * load from values().
 */
package ru.welnonix.feature.cart.common.promocode;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromocodeType {
    SYROVEL
    ;

    /**
     * Built once, so repeated getEntries calls share the same entries list instead of copying
     * values() each time.
     */
    private static final EnumEntries<PromocodeType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PromocodeType> getEntries() {
        return entries;
    }
}
