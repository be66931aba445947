/*
 * Turns an IComposition into labelled, display-ready rows of nutrient values and weight.
 * getCompositionDTOList formats each value, drops any row whose value comes back null or empty,
 * and returns the rest sorted by a fixed sortOrder. getServingDescription builds a separate
 * serving line from the same unit value.
 */
package ru.welnonix.state_machine.view_dto

import android.content.Context
import android.text.TextUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IComposition

/**
 * One table row: a localized label, its formatted value, and a rank that fixes its position in the
 * list.
 */
class CompositionViewDTO(
    val key: String,
    val value: String?,
    val sortOrder: Int
) {
    companion object {
        /**
         * TextUtils.isEmpty is true for null and for "", so a formatter that returns null drops
         * the whole row.
         */
        private fun addIfNotEmpty(list: MutableList<CompositionViewDTO>, key: String, value: String?, sortOrder: Int) {
            if (!TextUtils.isEmpty(value)) {
                list.add(CompositionViewDTO(key, value, sortOrder))
            }
        }

        /**
         * Sorts ascending by sortOrder: comparing 20 with 50 gives -30, so the first row comes
         * first.
         */
        fun compareBySortOrder(dto1: CompositionViewDTO, dto2: CompositionViewDTO): Int =
            dto1.sortOrder - dto2.sortOrder

        fun formatNutrientValue(value: Double?, context: Context?): String? {
            // Values below 0.09 count as absent, so 0.08 yields null and its row is skipped.
            if (value == null || value < 0.09) {
                return null
            }

            val formatValue: String
            val mDecimalFormat = DecimalFormat("###,##0.0")
            // The getter returns a copy, so the changed symbols take effect only once they are
            // assigned back.
            mDecimalFormat.decimalFormatSymbols = mDecimalFormat.decimalFormatSymbols.apply {
                groupingSeparator = ' '
                decimalSeparator = ','
            }

            // Formats with one decimal, space grouping and a comma separator, so 1234.56 becomes
            // "1 234,6".
            formatValue = mDecimalFormat.format(value)

            return formatValue
        }

        fun formatWeight(composition: IComposition, context: Context): String? {
            val weight = composition.weight
            // Weights under 0.1 yield null; others round to whole units with space grouping, so
            // 1500.0 becomes "1 500" before the string resource adds the unit.
            if (weight == null || weight < 0.1) {
                return null
            }

            val mDecimalFormat = DecimalFormat("###,###")
            mDecimalFormat.decimalFormatSymbols = mDecimalFormat.decimalFormatSymbols.apply { groupingSeparator = ' ' }
            val formatValue = mDecimalFormat.format(weight)

            return context.getString(R.string.value_with_units_text, formatValue, composition.unitValue)
        }

        @JvmStatic
        fun getCompositionDTOList(composition: IComposition, context: Context): List<CompositionViewDTO> {
            val list = arrayListOf<CompositionViewDTO>()
            addIfNotEmpty(list, context.getString(R.string.coupon_constructor_kj), formatNutrientValue(composition.kj100, context), 10)
            addIfNotEmpty(list, context.getString(R.string.coupon_constructor_kkal), formatNutrientValue(composition.kcal100, context), 20)
            addIfNotEmpty(list, context.getString(R.string.coupon_constructor_fat), formatNutrientValue(composition.fats100, context), 30)
            addIfNotEmpty(list, context.getString(R.string.coupon_constructor_carb), formatNutrientValue(composition.carbs100, context), 40)
            addIfNotEmpty(list, context.getString(R.string.coupon_constructor_protein), formatNutrientValue(composition.protein100, context), 50)
            addIfNotEmpty(list, context.getString(R.string.weight_row_title, composition.unitValueText), formatWeight(composition, context), 60)

            // Ranks run from kJ at 10 to weight at 60 in steps of 10. Skipped rows only leave gaps
            // in the ranks, and if every value is absent the list is empty.
            list.sortWith(java.util.Comparator { dto1: CompositionViewDTO, dto2: CompositionViewDTO ->
                compareBySortOrder(dto1, dto2)
            })
            return list
        }

        @JvmStatic
        fun getServingDescription(composition: IComposition, context: Context): String {
            return context.getString(R.string.composition_serving_description, composition.unitValue)
        }
    }
}
