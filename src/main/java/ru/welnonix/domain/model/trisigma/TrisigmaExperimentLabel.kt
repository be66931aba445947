package ru.welnonix.domain.model.trisigma

/**
 *  Лейбл эксперимента (name) в TriSigma аккаунте
 *
 * @property label - текстовое представление лейбла
 *
 * [AA_PILOT_1] - Эксперимент А/А-пилот_1.
 *
 * [UNKNOWN] - По-умолчанию для сломанного значения лейбла
 */
enum class TrisigmaExperimentLabel(val label: String) {
    AA_PILOT_1("AA_pilot_1"),
    AB_PILOT_CART_1("AB_pilot_cart_1"),
    UNKNOWN("unknown");

    companion object {
        fun getByValue(label: String): TrisigmaExperimentLabel {
            // Matching is exact and case-sensitive on label; any unmatched string yields UNKNOWN
            // instead of throwing.
            return entries.firstOrNull { it.label == label } ?: UNKNOWN
        }
    }
}
