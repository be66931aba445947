/*
 * Combo group kinds with server ids, each resolving its display name through ResourceManager at
 * call time.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R

enum class ComboGroupType(val id: Long, private val mNameId: Int) {

    DRINK(3, R.string.category_name_drink),
    SNACK(2, R.string.category_name_snack);

    fun getName(resourceManager: ResourceManager): String {
        return resourceManager.getString(mNameId)
    }

    companion object {
        /**
         * Linear search over entries, so any id other than 2 or 3 gives null.
         */
        fun getById(id: Long): ComboGroupType? {
            return ComboGroupType.entries.find { it.id == id }
        }
    }
}
