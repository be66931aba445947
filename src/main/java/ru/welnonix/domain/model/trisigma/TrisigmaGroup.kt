package ru.welnonix.domain.model.trisigma

/**
 *  Ответ на эксперимент.
 *
 * @property group - текстовое представление.
 *
 * [TEST] - Тестируемый контекст. Проходит эксперимент.
 *
 * [CONTROL] - Контрольный контекст. Не проходит экперимент (используется как базис нарратива).
 */
enum class TrisigmaGroup(val group: String) {
    TEST("test"),
    CONTROL("control");

    companion object {
        fun getByValue(group: String): TrisigmaGroup {
            // Matching is exact and case-sensitive, so "TEST" or any other unrecognised string
            // falls back to CONTROL.
            return entries.firstOrNull { it.group == group } ?: CONTROL
        }
    }
}
