/*
 * Lists the stages of an order and pairs each stage with its display label. UNKNOWN carries an
 * empty label, so getValue returns an empty string for it.
 */
package app.status;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum OrderStatus {
    PROCESSING("В обработке"),
    ACCEPTED("Принят"),
    COOKING("Готовится"),
    DELIVERING("У курьера"),
    DELIVERED("Доставлен"),
    UNKNOWN("");

    /**
     * Built once from values(), so the list keeps the order in which the constants are declared.
     */
    private static final EnumEntries<OrderStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    OrderStatus(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<OrderStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
