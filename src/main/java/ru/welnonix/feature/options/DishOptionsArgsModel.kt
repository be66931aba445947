/*
 * Turns the optional argument Bundle of the dish options dialog into one immutable value, reading
 * each entry under a key constant defined in the dialog's companion. getModelFromBundle is the
 * only public entry point and calls one private nullable-receiver extension per field, so a null
 * Bundle or a missing key gives null in that field instead of failing.
 */
package ru.welnonix.feature.options

import analytics.screen.EventSource
import android.os.Build
import android.os.Bundle
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish

data class DishOptionsArgsModel(
    val selectedDish: IDish?,
    val title: String?,
    val sourceType: SourceType?,
    val eventSource: EventSource?,
    val category: String?,
    val subcategory: String?,
) {
    companion object {

        /**
         * Example: with a null args every extension stops at its safe call, and the result is a
         * model whose six fields are all null.
         */
        fun getModelFromBundle(args: Bundle?): DishOptionsArgsModel {
            return DishOptionsArgsModel(
                selectedDish = args.getSelectedDish(),
                title = args.getTitle(),
                sourceType = args.getSourceType(),
                eventSource = args.getEventSource(),
                category = args.getCategory(),
                subcategory = args.getSubcategory(),
            )
        }

        /**
         * On API 33 and above the class-checked getSerializable overload is used; older releases
         * use the deprecated untyped call plus an as? cast, so a stored value of another type
         * comes back as null rather than throwing.
         */
        private fun Bundle?.getSelectedDish(): IDish? =
            this?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(DishOptionsOldSlideDownDialog.ARGS_SELECTED_DISH, IDish::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(DishOptionsOldSlideDownDialog.ARGS_SELECTED_DISH) as? IDish
                }
            }

        private fun Bundle?.getTitle(): String? = this?.getString(DishOptionsOldSlideDownDialog.ARGS_TITLE)

        /**
         * Same version split as getSelectedDish, keyed by ARGS_SOURCE_TYPE.
         */
        private fun Bundle?.getSourceType(): SourceType? =
            this?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(DishOptionsOldSlideDownDialog.ARGS_SOURCE_TYPE, SourceType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(DishOptionsOldSlideDownDialog.ARGS_SOURCE_TYPE) as? SourceType
                }
            }

        /**
         * Read under ARGS_SOURCE_TYPE_EVENT, a different key from the one sourceType uses.
         */
        private fun Bundle?.getEventSource(): EventSource? =
            this?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(DishOptionsOldSlideDownDialog.ARGS_SOURCE_TYPE_EVENT, EventSource::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(DishOptionsOldSlideDownDialog.ARGS_SOURCE_TYPE_EVENT) as? EventSource
                }
            }

        private fun Bundle?.getCategory(): String? = this?.getString(DishOptionsOldSlideDownDialog.ARGS_CATEGORY_EVENT)

        private fun Bundle?.getSubcategory(): String? = this?.getString(DishOptionsOldSlideDownDialog.ARGS_SUBCATEGORY_EVENT)
    }
}
