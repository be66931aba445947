/*
 * Shows a titled group of two or three radio options for one review question and reports the
 * checked option's label together with the question id. bind() fills the texts and checked states
 * with the change listener detached, so restoring state from data is not reported back as a user
 * choice. It then gives a layout weight and end ellipsis to the option with the longest name. The
 * holder keeps the bound id in reviewId, and the listener reads it when a check changes.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.view.isVisible
import app.review.ui.AnswerOption
import app.review.ui.RadioButtonsReviewUi
import app.ui.binding.RadioGroupBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.BindableItemController

/**
 * Контроллер для ввода отзывов
 */
class RadioButtonsReviewItemController(
    private val onCheckedListener: (id: String, rateName: String) -> Unit
) : BindableItemController<RadioButtonsReviewUi, RadioButtonsReviewItemController.Holder>() {

    override fun getItemId(data: RadioButtonsReviewUi): String = "RadioButtonsReviewItemController"

    override fun createViewHolder(parent: ViewGroup) =
        Holder(parent)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<RadioButtonsReviewUi>(parent, R.layout.item_radio_group) {

        private val binding = RadioGroupBinding.bind(itemView)
        // The check listener reads this at event time, so it always reports the question that is
        // currently bound.
        private var reviewId = ""
        private val buttons: List<MaterialRadioButton> =
            listOf(binding.firstOption, binding.secondOption, binding.thirdOption)

        // Returns the index of the first item with the strictly longest name; ties keep the
        // earlier index, and an empty list gives 0. For names "Yes", "No", "Maybe" the lengths 3,
        // 2, 5 give index 2.
        private fun getMaxNameLengthItemIndex(items: List<AnswerOption>): Int {
            var maxLength = ""
            var maxIndex = 0
            items.forEachIndexed { index, value ->
                if (maxLength.length < value.name.length) {
                    maxLength = value.name
                    maxIndex = index
                }
            }
            return maxIndex
        }


        // Runs action with the listener removed, then attaches a new one, so isChecked changes
        // made inside action never call onCheckedListener.
        private fun reInitListener(action: () -> Unit) {
            binding.optionGroup.setOnCheckedChangeListener(null)
            action()
            binding.optionGroup.setOnCheckedChangeListener { group, checkedId ->
                val checkedOption = binding.optionGroup.findViewById<RadioButton>(checkedId).text
                onCheckedListener.invoke(reviewId, checkedOption.toString())
            }
        }

        override fun bind(data: RadioButtonsReviewUi) {

            reviewId = data.id

            binding.title.text = data.title

            // values must hold at least two entries, because indexes 0 and 1 are read without a
            // check.
            binding.firstOption.text = data.values[0].name
            binding.secondOption.text = data.values[1].name

            reInitListener {
                binding.firstOption.isChecked = data.values[0].checked
                binding.secondOption.isChecked = data.values[1].checked
                // With two values the third button is hidden, and its text and check state are set
                // only when a third value exists.
                binding.thirdOption.isVisible = data.values.size > 2
                data.values.getOrNull(2)?.let {
                    binding.thirdOption.text = it.name
                    binding.thirdOption.isChecked = it.checked
                }
            }

            // Кнопке с самым длинным названием задаём вес и обрезку текста многоточием
            // A recycled holder is first reset to the layout's defaults (no weight, no ellipsis).
            buttons.forEach { button ->
                (button.layoutParams as LinearLayout.LayoutParams).weight = 0f
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // weight takes effect.
                button.layoutParams = button.layoutParams
                button.ellipsize = null
            }
            // take(buttons.size) limits the search to three names, so the index always fits
            // buttons. If a fourth value were the longest, it would be ignored.
            buttons[getMaxNameLengthItemIndex(data.values.take(buttons.size))].apply {
                (layoutParams as LinearLayout.LayoutParams).weight = 1.1f
                layoutParams = layoutParams
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}
