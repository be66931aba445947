/*
 * Shows a dish's description, composition text and nutrition table as one expandable list item.
 * Each bind stores the data, sets the texts and the nutrition grid, posts a visibility pass and
 * rotates the arrow. A debounced tap on the divider or the arrow flips isBlockExpanded and rebinds
 * the same data, so expanding and collapsing go through the normal bind path. The visibility pass
 * lays the description out with StaticLayout to decide whether it needs more than two lines, then
 * animates maxLines and fades the info layout in or out.
 */
package ru.welnonix.feature.menu.dish_details.controller

import ru.welnonix.R
import android.animation.ObjectAnimator
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.TabSelectedListenerAdapter
import app.ui.binding.ProductInfoBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.common.ui.custom_view.edit.redesign.common.anim.fadeIn
import ru.welnonix.common.ui.custom_view.edit.redesign.common.anim.fadeOut
import ru.welnonix.common.ui.custom_view.text.FadingTextView
import ru.welnonix.model.api.api_interface.IComposition
import ru.welnonix.feature.menu.dish_details.model.DishInfoUi
import ru.welnonix.feature.menu.dish_info.DishInfoCompositionAdapter
import ru.welnonix.util.ClickDebouncer
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import android.view.ViewGroup

class DishDetailsMainInfoController : BindableItemController<DishInfoUi, DishDetailsMainInfoController.Holder>() {

    public override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * The class object is the id for every DishInfoUi, so the adapter treats any two such items as
     * the same item.
     */
    public override fun getItemId(data: DishInfoUi): Any {
        return DishDetailsMainInfoController::class.java
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<DishInfoUi>(parent, R.layout.product_info) {

        private val binding: ProductInfoBinding by viewBinding(ProductInfoBinding::bind)
        /**
         * Set only in bind; a click that arrives before the first bind would read it
         * uninitialised.
         */
        private lateinit var data: DishInfoUi
        val compositionAdapter: DishInfoCompositionAdapter =
            DishInfoCompositionAdapter(emptyList())
        private var isBlockExpanded: Boolean = false

        init {
            initNutritionalValueLayout()
            // Taps on the divider or the arrow flip the state and rebind the stored data, so bind
            // must have run first.
            setViewsClickListenerWithDebounce(350, Runnable {
                isBlockExpanded = !isBlockExpanded
                bind(data)
            }, binding.foodDivider, binding.foodImage)
        }

        /**
         * Texts are set at once, while visibility is posted to run later, when computeLines can
         * read a measured width.
         */
        override fun bind(data: DishInfoUi) = with(binding) {
            this@Holder.data = data
            updateVisibilityBlocks()
            renderDataBlocksInfo()
            changeArrowState()
        }

        /**
         * Обновление видимости блоков
         */
        private fun updateVisibilityBlocks(): Boolean {
            // The returned Boolean only reports whether the runnable was queued; bind ignores it.
            return binding.root.post {
                updateVisibilityContentBlock() // заголовок и текст состава

                updateVisibilityNutritionalBlock() // таблица пищевой ценности

                val isDescryptionFitsTwoLines = isDescriptionFitsTwoLines()
                val hasCompositionText = hasCompositionText()
                // есть ли состав или пищевая ценность
                val hasExtraContent = hasCompositionText || hasCompositionLineList()

                if (isBlockExpanded) {
                    updateVisibilityDescriptionBlock(isDescryptionFitsTwoLines)
                    binding.foodInfoLayout.fadeIn()
                } else {
                    // Collapsing waits 200 before fading out when there is composition or
                    // nutrition content, and 0 otherwise; the description shrinks only after the
                    // fade ends.
                    val delay = if (hasExtraContent) 200L else 0L
                    if (binding.foodInfoLayout.visibility == View.VISIBLE) {
                        binding.foodInfoLayout.fadeOut(delay) {
                            updateVisibilityDescriptionBlock(isDescryptionFitsTwoLines)
                        }
                    } else {
                        updateVisibilityDescriptionBlock(isDescryptionFitsTwoLines)
                    }

                }

                binding.foodDivider.visibility = if (isBlockExpanded) View.GONE else View.VISIBLE
                binding.foodImage.apply {
                    // The arrow appears only when there is something to expand: composition text,
                    // nutrition rows, or a description longer than two lines.
                    visibility =
                        if ((hasCompositionText() || hasCompositionLineList() || !isDescryptionFitsTwoLines)) View.VISIBLE else View.GONE
                }
            }
        }

        /**
         * Обновляет видимость блока контента.
         */
        private fun updateVisibilityContentBlock() = with(binding) {
            // Both views depend on composition text, and foodPrice is the view that displays that
            // text.
            foodName.visibility = (if (hasCompositionText()) View.VISIBLE else View.GONE)
            foodPrice.visibility = (if (hasCompositionText()) View.VISIBLE else View.GONE)
        }

        /**
         * Обновляет видимость блока дескрипшена.
         */
        private fun updateVisibilityDescriptionBlock(isTextFitsTwoLines: Boolean) {
            with(binding.foodDescription) {
                visibility =
                    if (data.description.isNotBlank()) View.VISIBLE else View.GONE
                // For example, a five-line description animates to maxLines 5 when expanded and
                // back to 2 when collapsed.
                ObjectAnimator.ofInt(this, "maxLines", if (isBlockExpanded) computeLines(this) else 2)
                .setDuration(50L).start()
                // FADE is used only when the view is collapsed and the text needs more than two
                // lines, so only truncated text fades.
                viewMode = if (isBlockExpanded || isTextFitsTwoLines) FadingTextView.Companion.ViewMode.DEFAULT else FadingTextView.Companion.ViewMode.FADE
            }
        }

        /**
         * Обновляет видимость блока пищевой ценности
         */
        private fun updateVisibilityNutritionalBlock() = with(binding) {
            foodWeight.root.visibility =
                if (hasCompositionLineList()) View.VISIBLE else View.GONE
        }

        private fun changeArrowState() = with(binding) {
            val rotation = if (isBlockExpanded) 0f else 180f
            // The arrow is flipped (180) when collapsed and upright (0) when expanded.
            ObjectAnimator.ofFloat(foodImage, "rotationX", rotation).apply {
                duration = 300L
            }.start()
        }

        private fun renderDataBlocksInfo() = with(binding) {
            foodDescription.text = data.description
            // With a null composition, recycled views keep their old price and nutrition values,
            // but the visibility pass hides them.
            data.composition?.let { composition ->
                foodPrice.text = composition.text
                renderNutritionalValue(composition)
            }
        }

        private fun renderNutritionalValue(composition: IComposition) {
            binding.foodWeight.apply {
                // The grid and the first tab's label change only when at least one row has both
                // values above zero.
                if (hasCompositionLineList()) {
                    compositionAdapter.setItems(composition.compositionLineList)
                    val firstTab = tabLayout.getTabAt(0)
                    firstTab?.text = itemView.resources.getString(
                        2131952438,
                        composition.unitValue
                    )
                }
            }
        }

        private fun initNutritionalValueLayout() {
            binding.foodWeight.apply {
                recyclerView.apply {
                    setHasFixedSize(true)
                    // Nutrition rows are laid out three per row, and nested scrolling is off so
                    // the outer list handles scrolling.
                    layoutManager = GridLayoutManager(itemView.context, 3)
                    adapter = compositionAdapter
                    isNestedScrollingEnabled = false
                }
                title.setTextColor(ContextCompat.getColor(itemView.context, R.color.bbq_brown))

                tabLayout.addOnTabSelectedListener(object : TabSelectedListenerAdapter() {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        super.onTabSelected(tab)
                        // The first tab sets mode 1 and any other tab sets mode 0; the elvis never
                        // changes the value, because the null branch becomes 0 directly.
                        compositionAdapter.setMode((if (tab.position == 0) 1 else null) ?: 0)
                    }
                })
            }
        }

        /**
         * Вычисляет количество строк при заданной ширине текствью, в которое умещается полный дескрпшн
         */
        private fun computeLines(textView: FadingTextView): Int {
            with(textView) {
                val paint = textView.paint
                // The description's own padding is subtracted from its measured width.
                val width = measuredWidth - textView.paddingEnd - textView.paddingStart

                // The text is laid out with word wrapping at that width and its lines are counted.
                return StaticLayout(
                    data.description, paint, width.coerceAtLeast(0), Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier, lineSpacingExtra, includeFontPadding
                ).lineCount
            }
        }

        private fun isDescriptionFitsTwoLines(): Boolean {
            val text = with(binding.foodDescription) {
                computeLines(this)
            }
            // Returns true for descriptions of at most two lines, the limit that collapsed mode
            // shows.
            return text <= 2
        }

        private fun hasCompositionLineList(): Boolean {
            // Returns false when the composition or its list is null, and when every row has a
            // zero or negative value100 or totalValue.
            return data.composition?.compositionLineList?.let { list ->
                list.any { it.value100 > 0.0 && it.totalValue > 0.0 }
            } ?: false
        }

        private fun hasCompositionText(): Boolean {
            // Returns false when the composition is null or its text is null or blank.
            return data.composition?.text.isNullOrBlank() == false
        }

        private fun setViewsClickListenerWithDebounce(debounceTime: Int, clickListener: Runnable, vararg views: View) {
            // Hands the views and the interval of 350 to ClickDebouncer, which registers the
            // runnable on each view.
            ClickDebouncer.debounce(clickListener, debounceTime, *views)
        }
    }

    private companion object
}
