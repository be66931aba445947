/*
 * Names the bonus programs and resolves one from its type string.
 */
package ru.welnonix.model.api.api_interface

import android.text.TextUtils

enum class BonusType(val typeString: String) {
    NONE(""),
    PLUSTECH("plustech"),
    EBONUSES("mindbox"),
    SYROVEL("sberbank_syrovel"),
    KINGCLUB("kingclub");

    companion object {
        @JvmStatic
        fun getByTypeString(typeString: String) = when {
            TextUtils.isEmpty(typeString) -> NONE
            else -> values().find { it.typeString == typeString } ?: NONE
        }
    }
}
