/*
 * Named list rows: a button bound to a required domain category and a plain title without one.
 * Each passes its name to the parent as the label.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.menu.IDishCategory
sealed class TitledMenuItem(
    private val id: Long,
    private val label: String,
    open val rawCategory: IDishCategory? = null,
) : MenuListItem() {

    abstract val name: String

    data class ButtonMenuItem(
        val id: Long,
        override val name: String,
        override val rawCategory: IDishCategory,
    ) : TitledMenuItem(id, name, rawCategory)

    data class TitleMenuItem(
        val id: Long,
        override val name: String,
    ) : TitledMenuItem(id, name)
}
