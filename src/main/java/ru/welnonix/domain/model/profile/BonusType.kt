/*
 * Identifies bonus programs by string key, using NONE as the fallback.
 */
package ru.welnonix.domain.model.profile

enum class BonusType(val stringValue: String) {
    NONE(""),
    KINGCLUB("kingclub"),
    SYROVEL("sberbank_syrovel");

    companion object {
        /**
         * Exact, case-sensitive match; an empty or unknown string resolves to NONE.
         */
        @JvmStatic
        fun getByString(stringValue: String): BonusType =
            entries.find { it.stringValue == stringValue } ?: NONE
    }
}
