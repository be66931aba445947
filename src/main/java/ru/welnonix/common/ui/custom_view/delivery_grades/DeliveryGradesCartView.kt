/*
 * Draws a row of delivery price grades for the cart: one fixed-size price button per grade, joined
 * by thin lines, plus one caption under the grade still to be reached. updateView drives
 * everything. It clears earlier content, sorts the grades by descending price and caps them at
 * four. Then, for each grade, it adds a button styled by the grade's state and, except after the
 * last grade, a connecting line into contentLayout. The caption is added straight to this layout
 * and kept in labels, so the next clear can remove it. Theme colors are resolved once, at
 * construction.
 */
package ru.welnonix.common.ui.custom_view.delivery_grades

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textview.MaterialTextView
import ru.welnonix.R
import ru.welnonix.common.ui.button.ButtonView
import ru.welnonix.databinding.DeliveryGradesCartViewBinding
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.getMaterialAttrColorStateList
import ru.welnonix.util.extension.getString
import extensions.dpToPxRounded

@StabilityInferred(parameters = 0)
class DeliveryGradesCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val PRICE_VIEW_LAYOUT_WIDTH = 56

        const val PRICE_VIEW_LAYOUT_HEIGHT = 24

        const val LINE_BETWEEN_PRICE_VIEW_HEIGHT = 2
    }

    /**
     * Inflates the layout with this view passed as the parent.
     */
    private val binding: DeliveryGradesCartViewBinding by viewBinding(vbFactory = {
        DeliveryGradesCartViewBinding.inflate(LayoutInflater.from(context), this)
    })

    /**
     * Captions are added directly to this layout rather than to contentLayout, so clearing
     * contentLayout does not reach them. They are tracked here so clearView can remove them.
     */
    private val labels = mutableListOf<MaterialTextView>()

    private val filledBackgroundResource: Int = R.drawable.rectangle_rounded_small_background
    private val dottedOutlineBackgroundResource: Int = R.drawable.rectangle_rounded_small_dotted

    private val textStyleForDeliveryPrice: Int = R.style.TextAppearance_BurgerKing_Button_DeliveryPrice

    private val textStyleForLabel: Int = R.style.TextAppearance_BurgerKing_Button_PriceLabel

    /**
     * This and the colors below are read from theme attributes once, when the view is built, and
     * are reused for every later rebuild.
     */
    private val activeLineColor: Int = getMaterialAttrColor(R.attr.colorSecondary)
    private val inactiveLineColor: Int = getMaterialAttrColor(R.attr.colorOutlineVariant)
    private val labelTextColor = getMaterialAttrColorStateList(R.attr.colorOnSurfaceVariant)
    private val activeIfFirstBackgroundColor = getMaterialAttrColorStateList(R.attr.colorSecondary)
    private val activeIfFirstTextColor = getMaterialAttrColor(R.attr.colorOnSecondary)
    private val activeBackgroundColor = getMaterialAttrColorStateList(R.attr.colorSurfaceContainerHigh)
    private val activeTextColor = getMaterialAttrColor(R.attr.colorOnSurface)
    private val completedBackgroundColor = getMaterialAttrColorStateList(R.attr.colorSurfaceVariant)
    private val completedTextColor = getMaterialAttrColor(R.attr.colorOnSecondary)
    private val nextBackgroundColor = getMaterialAttrColorStateList(R.attr.colorSecondary)
    private val nextTextColor = getMaterialAttrColor(R.attr.colorSecondary)
    private val nextInactiveBackgroundColor = getMaterialAttrColorStateList(R.attr.colorSurfaceVariant)
    private val nextInactiveTextColor = getMaterialAttrColor(R.attr.colorOnSurfaceVariant)

    /**
     * Adds a caption only for the first grade whose state is NEXT, and only when that grade has an
     * amountForNextGrade. Otherwise no caption appears. The amount is shown with thousands
     * separators.
     */
    private fun addLabelText(deliveryGrades: List<DeliveryGradeCartUi>) {
        deliveryGrades.firstOrNull { it.gradeStatus == DeliveryGradeState.NEXT }?.amountForNextGrade?.let {
            MaterialTextView(context).apply {
                setLabelTextPosition(this, deliveryGrades)
                text = getString(
                    R.string.product_grades_label_text,
                    ModelUtil.getThousandsSeparatedString(it.actualPriceAsLong)
                )
                setTextAppearance(textStyleForLabel)
                setTextColor(labelTextColor)
                addView(this)
                labels.add(this)
            }
        }
    }

    /**
     * Appends one grade's button to contentLayout and, unless it is the last grade, a line after
     * it. So n grades produce n buttons and n - 1 lines in alternating order.
     */
    private fun addPriceView(
        price: Long,
        deliveryGradeStatus: DeliveryGradeState,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        ButtonView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                dpToPxRounded(PRICE_VIEW_LAYOUT_WIDTH),
                dpToPxRounded(PRICE_VIEW_LAYOUT_HEIGHT)
            )
            setTextAppearance(textStyleForDeliveryPrice)
            setGradesStyle(this, deliveryGradeStatus, isFirst)
            setText(getString(
                R.string.base_price_format,
                ModelUtil.getThousandsSeparatedStringWithoutKopecks(price)
            ))

            binding.contentLayout.addView(this)
        }

        if (!isLast) {
            val lineView = createLineView(deliveryGradeStatus)
            binding.contentLayout.addView(lineView)
        }
    }

    /**
     * This must run before rebuilding; without it, each updateView would append another full row
     * and another caption.
     */
    private fun clearView() {
        binding.contentLayout.removeAllViews()
        labels.forEach { removeView(it) }
        labels.clear()
    }

    /**
     * The line that follows a grade takes its color from that grade: it uses the active color only
     * when the preceding grade is ACTIVE. Width 0 with weight 1 lets the lines share whatever
     * width the fixed-width buttons leave.
     */
    private fun createLineView(
        deliveryGradeStatus: DeliveryGradeState
    ): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, dpToPxRounded(LINE_BETWEEN_PRICE_VIEW_HEIGHT), 1f)
            val colorRes = when (deliveryGradeStatus != DeliveryGradeState.ACTIVE) {
                true -> inactiveLineColor
                else -> activeLineColor
            }
            setBackgroundColor(colorRes)
        }
    }

    private fun setActiveStyle(button: ButtonView) {
        button.apply {
            setBackgroundResource(filledBackgroundResource)
            backgroundTintList = activeBackgroundColor
            setTextColor(activeTextColor)
        }
    }

    private fun setActiveStyleIfFirst(button: ButtonView) {
        button.apply {
            setBackgroundResource(filledBackgroundResource)
            backgroundTintList = activeIfFirstBackgroundColor
            setTextColor(activeIfFirstTextColor)
        }
    }

    /**
     * Both horizontal ends are tied to startGuideline, so the caption is centered on that
     * guideline, below contentLayout.
     */
    private fun setCenterPosition(label: MaterialTextView) {
        label.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.contentLayout.id
            startToStart = binding.startGuideline.id
            endToEnd = binding.startGuideline.id
        }
    }

    /**
     * Centers the caption between startGuideline and centerGuideline, below contentLayout.
     */
    private fun setCenterToEndPosition(label: MaterialTextView) {
        label.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.contentLayout.id
            startToStart = binding.startGuideline.id
            endToEnd = binding.centerGuideline.id
        }
    }

    private fun setCompletedStyle(button: ButtonView) {
        button.apply {
            setBackgroundResource(filledBackgroundResource)
            backgroundTintList = completedBackgroundColor
            setTextColor(completedTextColor)
        }
    }

    /**
     * Aligns the caption to the root's end, below contentLayout.
     */
    private fun setEndPosition(label: MaterialTextView) {
        label.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.contentLayout.id
            endToEnd = binding.root.id
        }
    }

    private fun setGradesStyle(
        button: ButtonView,
        deliveryGradeStatus: DeliveryGradeState,
        isFirst: Boolean
    ) {
        // An ACTIVE grade in first place, which is the most expensive after sorting, gets the
        // secondary fill instead of the container fill.
        when (deliveryGradeStatus) {
            DeliveryGradeState.ACTIVE -> {
                if (isFirst) setActiveStyleIfFirst(button) else setActiveStyle(button)
            }

            DeliveryGradeState.COMPLETED -> {
                setCompletedStyle(button)
            }

            DeliveryGradeState.NEXT -> {
                setNextStyle(button)
            }

            DeliveryGradeState.NEXT_INACTIVE -> {
                setNextInactiveStyle(button)
            }
        }
    }

    /**
     * Chooses where the caption sits from the row size and the index of the first NEXT grade. For
     * example, four grades with NEXT at index 2 span startGuideline to centerGuideline. Three
     * grades with NEXT at index 1 center it on startGuideline. Every other case, including NEXT at
     * index 0, aligns it to the end.
     */
    private fun setLabelTextPosition(label: MaterialTextView, deliveryGrades: List<DeliveryGradeCartUi>) {
        val nextStatusGradePosition = deliveryGrades.indexOfFirst { it.gradeStatus == DeliveryGradeState.NEXT }
        when {
            deliveryGrades.size == 4 && nextStatusGradePosition == 1 -> {
                setStartToCenterPosition(label)
            }

            deliveryGrades.size == 4 && nextStatusGradePosition == 2 -> {
                setCenterToEndPosition(label)
            }

            deliveryGrades.size == 3 && nextStatusGradePosition == 1 -> {
                setCenterPosition(label)
            }

            else -> {
                setEndPosition(label)
            }
        }
    }

    private fun setNextInactiveStyle(button: ButtonView) {
        button.apply {
            setBackgroundResource(dottedOutlineBackgroundResource)
            backgroundTintList = nextInactiveBackgroundColor
            setTextColor(nextInactiveTextColor)
        }
    }

    private fun setNextStyle(button: ButtonView) {
        button.apply {
            setBackgroundResource(dottedOutlineBackgroundResource)
            backgroundTintList = nextBackgroundColor
            setTextColor(nextTextColor)
        }
    }

    /**
     * Start is tied to endGuideline and end to startGuideline, so the caption is centered between
     * those two guidelines.
     */
    private fun setStartToCenterPosition(label: MaterialTextView) {
        label.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.contentLayout.id
            startToStart = binding.endGuideline.id
            endToEnd = binding.startGuideline.id
        }
    }

    /**
     * Sorts a copy by deliveryPrice, highest first, and trims it to four entries; the input list
     * is not changed. For example, six grades priced 600 to 100 sort as 600, 500, 400, 300, 200,
     * 100. If 600 is ACTIVE, 100 and then 200 are dropped. Otherwise 600 is dropped and the check
     * repeats with 500 first.
     */
    private fun sortDeliveryGrades(list: List<DeliveryGradeCartUi>): List<DeliveryGradeCartUi> {
        val updatedList = list.toMutableList()

        if (updatedList.size > 1) {
            updatedList.sortByDescending { item -> item.deliveryPrice }
        }

        // Keep at most four grades: drop from the cheap end while the most expensive one is active,
        // otherwise drop the most expensive one
        while (updatedList.size > 4) {
            if (updatedList.first().gradeStatus == DeliveryGradeState.ACTIVE) {
                updatedList.removeAt(updatedList.lastIndex)
            } else {
                updatedList.removeAt(0)
            }
        }

        return updatedList.toList()
    }

    /**
     * Rebuilds the row from scratch; a list with zero or one grade leaves the view empty after
     * clearing. The first flag marks the most expensive grade after sorting, and the last flag
     * suppresses the trailing line.
     */
    fun updateView(deliveryGrades: List<DeliveryGradeCartUi>) {
        clearView()
        if (deliveryGrades.size > 1) {
            val sortedDeliveryGrades = sortDeliveryGrades(deliveryGrades)
            sortedDeliveryGrades.forEachIndexed { index, grade ->
                addPriceView(
                    grade.deliveryPrice,
                    grade.gradeStatus,
                    index == 0,
                    index == sortedDeliveryGrades.lastIndex
                )
            }
            addLabelText(sortedDeliveryGrades)
        }
    }
}
