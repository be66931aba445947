/*
 * Lists the two promo-code input actions, each with a fixed display text. getReasonText returns
 * that text and getEntries returns all the constants as one list.
 */
package app.analytics.promocode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

/**
 * Типы действий, связанный с вводом промо-кода.
 */
public enum PromoInputReason {
    CANCEL("Клик на кнопку \"Отменить\""),
    NEW_CODE("Введен новый промокод");

    /**
     * Built once when the class loads, from values(), so every call to getEntries returns this
     * same shared list.
     */
    private static final EnumEntries<PromoInputReason> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String reasonText;

    PromoInputReason(String reasonText) {
        this.reasonText = reasonText;
    }

    @NotNull
    public static EnumEntries<PromoInputReason> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getReasonText() {
        return reasonText;
    }
}
