/*
 * Builds the "personal_data_enter" analytics event. The init block records which of the three
 * profile fields were filled in, as a bracketed list of labels. It also records the bonus sum
 * under "crowns_count".
 */
package ru.welnonix.common.analytics.event.profile

import ru.welnonix.common.analytics.event.AnalyticsEvent

class PersonalDataEnterEvent(
    private val userName: String,
    private val email: String,
    private val birthDate: String,
    bonusesSum: Int
) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "personal_data_enter"

        const val FIELDS_ENTER_KEY = "fields_enter"
        const val CROWNS_COUNT_KEY = "crowns_count"

        const val NAME_VALUE = "Имя"
        const val EMAIL_VALUE = "Почта"
        const val BIRTHDATE_VALUE = "Дата рождения"
    }

    /**
     * This runs after the constructor properties are assigned, so createFieldsEnterParam can read
     * userName, email and birthDate here.
     */
    init {
        put(FIELDS_ENTER_KEY, createFieldsEnterParam())
        put(CROWNS_COUNT_KEY, bonusesSum)
    }

    /**
     * Example: name "Ann", email "" and birth date "01.02.2000" give "[Имя, Дата рождения]"
     * through List.toString. If all three are empty, the result is "[]".
     */
    private fun createFieldsEnterParam(): String {
        return listOf(
            mapIfNotEmpty(userName, NAME_VALUE),
            mapIfNotEmpty(email, EMAIL_VALUE),
            mapIfNotEmpty(birthDate, BIRTHDATE_VALUE),
        ).filter {
            it.isNotEmpty()
        }.toString()
    }

    /**
     * Only emptiness is checked, so a value made only of spaces still counts as entered.
     */
    private fun mapIfNotEmpty(value: String, mapParam: String): String {
        val valueIsNotEmpty = value.isNotEmpty()
        return if (valueIsNotEmpty) mapParam else ""
    }
}
