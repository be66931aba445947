package app.payment.params;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;

/**
 * Lombok generates the constructor setting key and a public getKey(); key is declared not-null.
 */
@Getter(AccessLevel.PUBLIC)
@RequiredArgsConstructor
public enum PaymentBonus {
	CROWNS("Короны"),
	SBER_SYROVEL("СберСпасибо"),
	NONE("");

	private static final Q3.a_2 $ENTRIES = Q3.b_2.a(values());

	@NotNull
	private final String key;

	@NotNull
	public static Q3.a_2 getEntries() {
		return $ENTRIES;
	}
}
