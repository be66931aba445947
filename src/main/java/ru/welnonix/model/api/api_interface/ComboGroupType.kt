/*
 * Names combo group kinds by numeric id and gives each one a localized name.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.R
import ru.welnonix.mvp.model.model_impl.ResourceManager

enum class ComboGroupType(val id: Long, private val mNameId: Int) {
    DRINK(3L, R.string.combo_group_type_drink),
    SNACK(2L, R.string.combo_group_type_snack);

    companion object {
        /**
         * Searches both constants in order: 3 gives DRINK, 2 gives SNACK, and any other id gives
         * null.
         */
        fun getById(id: Long): ComboGroupType? {
            return values().firstOrNull { it.id == id }
        }
    }

    fun getName(resourceManager: ResourceManager): String = resourceManager.getString(mNameId)
}
