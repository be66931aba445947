/*
 * Shows a header over a grid of improvement options. The header text and color come from the pair.
 * The options go to a nested EasyAdapter through one ImprovementReviewItemController, whose
 * selection callback is passed straight on to this controller's listener. Each bind also installs
 * a span-size rule chosen by how many options there are.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.EasyAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ListTextBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import app.review.ui.ImprovementOption
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.surfstudio.android.easyadapter.controller.BindableItemController

private typealias HeaderToEntities = Pair<String, List<ImprovementOption>>

class ImprovementReviewController(
    private val defaultBackgroundColor: Int = R.attr.controlsDefaultColor,
    private val onItemSelectedListener: (selectedItem: ImprovementOption) -> Unit,
) : BindableItemController<HeaderToEntities, ImprovementReviewController.Holder>() {

    // The id does not depend on the data, so every instance counts as the same item in a list.
    override fun getItemId(data: HeaderToEntities): String = "ImprovementReviewController"

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<HeaderToEntities>(parent, R.layout.item_review_bad_rating) {

        private val binding = ListTextBinding.bind(itemView)
        // Captured before any bind changes the header color, so it can be restored later.
        private val defaultHeaderTextColors = binding.headerText.textColors

        private val easyAdapter = EasyAdapter()
        private val improvementReviewItemController = ImprovementReviewItemController(
            defaultBackgroundColor = defaultBackgroundColor,
            onItemSelectedListener = { selectedItem ->
                onItemSelectedListener(selectedItem)
            },
        )

        init {
            binding.itemsList.apply {
                adapter = easyAdapter
            }
        }

        override fun bind(data: HeaderToEntities) {
            // A blank title leaves the header showing whatever text it already has.
            data.first.takeIf { it.isNotBlank() }?.let {
                binding.headerText.text = it
            }
            easyAdapter.setData(data.second, improvementReviewItemController)
            setOptionSpanSize(data.second.size)

            val isAtLeastOneEnabled = data.second.any { it.enabled }
            // With no enabled option the header uses textPrimaryColor; otherwise it goes back to
            // the saved colors.
            if (!isAtLeastOneEnabled) {
                binding.headerText.setTextColor(itemView.context.getThemeAttrColor(R.attr.textPrimaryColor))
            } else {
                binding.headerText.setTextColor(defaultHeaderTextColors)
            }
        }

        // Acts only when the list uses a GridLayoutManager. With 5 options, positions 0-2 span 2
        // and 3-4 span 3. With 6, all span 2. With 7, positions 2-4 span 2 and the rest 3. With 8,
        // positions 0-5 span 2 and 6-7 span 3. Any other count gives all 3.
        private fun setOptionSpanSize(optionSize: Int) {
            (binding.itemsList.layoutManager as? GridLayoutManager)?.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = when {
                        optionSize == 5 && position < 3 -> 2
                        optionSize == 6 -> 2
                        optionSize == 7 && position > 1 && position < 5 -> 2
                        optionSize == 8 && position < 6 -> 2
                        else -> 3
                    }
                }
            }
        }
    }
}
