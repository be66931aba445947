/*
 * Enumerates payment bonus kinds, each carrying a non-null string key returned by getKey. The
 * entries list is built once from values() and kept in a static field, so every getEntries call
 * returns that same instance.
 */
package app.payment.params;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;

@Getter(AccessLevel.PUBLIC)
@RequiredArgsConstructor
public enum PaymentBonus {
	CROWNS("Короны"),
	SBER_SYROVEL("СберСпасибо"),
	NONE("");

	private static final EnumEntries<PaymentBonus> $ENTRIES = EnumEntriesKt.enumEntries(values());

	@NotNull
	private final String key;

	PaymentBonus(@NotNull String key) {
		this.key = key;
	}

	@NotNull
	public String getKey() {
		return key;
	}

	@NotNull
	public static EnumEntries<PaymentBonus> getEntries() {
		return $ENTRIES;
	}
}
