/*
 * Draws a horizontal chain of delivery price grades joined by lines, plus one label giving the
 * amount left to reach the next grade. `updateView` is the entry point. It clears the previous
 * views, sorts the grades by price from highest to lowest, and trims them to four. It then adds a
 * styled ButtonView per grade to `gradesContainer`, with a line after each one except the last.
 * Finally it adds the label to this ConstraintLayout, constrained below the container against the
 * anchor views. Button style depends on grade status and on whether the grade comes first. Labels
 * sit outside the container, so they are tracked separately for removal.
 */
package ru.welnonix.common.ui.custom_view.delivery_grades

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textview.MaterialTextView
import ru.welnonix.R
import ru.welnonix.common.ui.button.ButtonView
import ru.welnonix.databinding.DeliveryGradesBasketViewBinding
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.dpToPx
import ru.welnonix.util.extension.getColorAttr
import ru.welnonix.util.extension.getColorStateListAttr
import app.extensions.getFormattedString

class DeliveryGradesBasketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The factory inflates the layout with this view as parent, so its children, including the
     * anchors and `gradesContainer`, belong to this ConstraintLayout.
     */
    private val binding: DeliveryGradesBasketViewBinding by viewBinding(vbFactory = {
        DeliveryGradesBasketViewBinding.inflate(LayoutInflater.from(context), this)
    })

    /**
     * Labels are added to this root layout rather than to `gradesContainer`, so they are kept here
     * for `clearView` to remove.
     */
    private val labels = mutableListOf<MaterialTextView>()

    @DrawableRes
    private val filledBackgroundResource = R.drawable.background_delivery_grades_oval
    @DrawableRes
    private val dottedOutlineBackgroundResource = R.drawable.background_dotted_outline_oval
    @StyleRes
    private val textStyleForDeliveryPrice = R.style.TextAppearance_Basket_DeliveryGrade_DeliveryPrice
    @StyleRes
    private val textStyleForLabel = R.style.TextAppearance_Basket_DeliveryGrade_Label
    /**
     * Colours are resolved once from the theme when the view is constructed; they do not follow
     * later theme changes on this instance.
     */
    @ColorInt
    private val activeLineColor = getColorAttr(R.attr.colorPrimary)
    @ColorInt
    private val inactiveLineColor = getColorAttr(R.attr.colorTextSecondary)
    private val labelTextColor = getColorStateListAttr(R.attr.colorTextDisabled)
    private val activeIfFirstBackgroundColor = getColorStateListAttr(R.attr.colorPrimary)
    @ColorInt
    private val activeIfFirstTextColor = getColorAttr(R.attr.colorOnPrimary)
    private val activeBackgroundColor = getColorStateListAttr(R.attr.colorSurfaceContainer)
    @ColorInt
    private val activeTextColor = getColorAttr(R.attr.colorOnSurfaceContainer)
    private val completedBackgroundColor = getColorStateListAttr(R.attr.colorTextTertiary)
    @ColorInt
    private val completedTextColor = getColorAttr(R.attr.colorOnPrimary)
    private val nextBackgroundColor = getColorStateListAttr(R.attr.colorPrimary)
    @ColorInt
    private val nextTextColor = getColorAttr(R.attr.colorPrimary)
    private val nextInactiveBackgroundColor = getColorStateListAttr(R.attr.colorTextTertiary)
    @ColorInt
    private val nextInactiveTextColor = getColorAttr(R.attr.colorTextDisabled)

    private fun addLabelText(deliveryGrades: List<DeliveryGrade>) {
        // With no grade in NEXT status, no label is shown.
        val nextDeliveryGrade = deliveryGrades.firstOrNull { it.status == DeliveryGradeStatus.NEXT } ?: return

        // Amount still needed: threshold 3000 and currentAmount 1800 give 1200, shown with
        // thousands separators.
        val sum = nextDeliveryGrade.threshold - nextDeliveryGrade.currentAmount

        MaterialTextView(context).apply {
            // Layout params are set before `addView`, so the constraints apply when the label is
            // attached.
            setLabelTextPosition(this, deliveryGrades)
            text = getFormattedString(
                R.string.common_delivery_grades_label,
                ModelUtil.getThousandsSeparatedString(sum)
            )
            setTextAppearance(textStyleForLabel)
            setTextColor(labelTextColor)
            // Added to the root so it can be constrained below `gradesContainer` to the anchor
            // views.
            addView(this)
            labels.add(this)
        }
    }

    private fun addPriceView(
        price: Long,
        deliveryGradeStatus: DeliveryGradeStatus,
        isFirstInList: Boolean,
        isLastInList: Boolean,
    ) {
        ButtonView(context).apply {
            // Fixed 56 by 24 dp, converted to pixels.
            layoutParams = ConstraintLayout.LayoutParams(
                dpToPx(PRICE_VIEW_LAYOUT_WIDTH),
                dpToPx(PRICE_VIEW_LAYOUT_HEIGHT)
            )
            setTextAppearance(textStyleForDeliveryPrice)

            setGradesStyle(this, deliveryGradeStatus, isFirstInList)

            setText(
                getFormattedString(
                    R.string.common_delivery_grades_price,
                    ModelUtil.getThousandsSeparatedStringWithoutKopecks(price)
                )
            )

            binding.gradesContainer.addView(this)
        }

        // The last grade gets no trailing line, so N grades produce N−1 lines.
        if (isLastInList) {
            return
        }

        // The line takes its colour from the grade on its left: it is drawn active only when that
        // grade is ACTIVE.
        createLineView(deliveryGradeStatus).also {
            binding.gradesContainer.addView(it)
        }
    }

    private fun clearView() {
        binding.gradesContainer.removeAllViews()

        // `removeAllViews` on the container does not reach the labels, so they are removed from
        // the root here.
        labels.forEach {
            removeView(it)
        }

        labels.clear()
    }

    private fun createLineView(deliveryGradeStatus: DeliveryGradeStatus): View =
        View(context).apply {
            // Zero width with weight 1 lets the lines share the container width left over after
            // the fixed-width price views.
            layoutParams = LinearLayout.LayoutParams(
                /* width = */ 0,
                dpToPx(LINE_BETWEEN_PRICE_VIEW_HEIGHT),
                /* weight = */ 1F
            )

            setBackgroundColor(
                if (deliveryGradeStatus == DeliveryGradeStatus.ACTIVE)
                    activeLineColor
                else
                    inactiveLineColor
            )
        }

    private fun setActiveStyle(view: ButtonView) {
        view.apply {
            setBackgroundResource(filledBackgroundResource)
            setBackgroundTintList(activeBackgroundColor)
            setTextColor(activeTextColor)
        }
    }

    private fun setActiveStyleIfFirst(view: ButtonView) {
        view.apply {
            setBackgroundResource(filledBackgroundResource)
            setBackgroundTintList(activeIfFirstBackgroundColor)
            setTextColor(activeIfFirstTextColor)
        }
    }

    private fun setCenterPosition(view: MaterialTextView) {
        // `LayoutParams` here is ConstraintLayout's, which is why constraint fields are available.
        view.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Below the container and centred on `centerAnchor` alone.
            topToBottom = binding.gradesContainer.id
            startToStart = binding.centerAnchor.id
            endToEnd = binding.centerAnchor.id
        }
    }

    private fun setCenterToEndPosition(view: MaterialTextView) {
        view.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.gradesContainer.id
            startToStart = binding.centerAnchor.id
            endToEnd = binding.endAnchor.id
        }
    }

    private fun setCompletedStyle(view: ButtonView) {
        view.apply {
            setBackgroundResource(filledBackgroundResource)
            setBackgroundTintList(completedBackgroundColor)
            setTextColor(completedTextColor)
        }
    }

    private fun setEndPosition(view: MaterialTextView) {
        view.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.gradesContainer.id
            // Right-aligned to the end of this view, below the container.
            endToEnd = binding.root.id
        }
    }

    private fun setGradesStyle(
        view: ButtonView,
        deliveryGradeStatus: DeliveryGradeStatus,
        isFirstInList: Boolean,
    ) {
        // Any other status leaves the ButtonView with its own default appearance.
        when (deliveryGradeStatus) {
            DeliveryGradeStatus.COMPLETED -> {
                setCompletedStyle(view)
            }

            DeliveryGradeStatus.ACTIVE -> {
                // Only an ACTIVE grade at index 0 gets the primary fill; an ACTIVE grade further
                // along uses the surface container colour.
                if (isFirstInList) {
                    setActiveStyleIfFirst(view)
                } else {
                    setActiveStyle(view)
                }
            }

            DeliveryGradeStatus.NEXT -> {
                setNextStyle(view)
            }

            DeliveryGradeStatus.NEXT_INACTIVE -> {
                setNextInactiveStyle(view)
            }

            else -> {}
        }
    }

    private fun setLabelTextPosition(view: MaterialTextView, deliveryGrades: List<DeliveryGrade>) {
        // The result is −1 when there is no NEXT grade, which falls to the `else` case;
        // `addLabelText` has already returned early in that case.
        val nextPosition = deliveryGrades.indexOfFirst { it.status == DeliveryGradeStatus.NEXT }

        when {
            // The span depends on the list size and the NEXT index. For example, 4 grades with
            // NEXT at index 2 put the label between centerAnchor and endAnchor. Any other
            // combination, such as 2 grades or NEXT in last place, aligns the label to the end.
            deliveryGrades.size == 4 && nextPosition == 1 -> {
                setStartToCenterPosition(view)
            }

            deliveryGrades.size == 4 && nextPosition == 2 -> {
                setCenterToEndPosition(view)
            }

            deliveryGrades.size == 3 && nextPosition == 1 -> {
                setCenterPosition(view)
            }

            else -> {
                setEndPosition(view)
            }
        }
    }

    private fun setNextInactiveStyle(view: ButtonView) {
        view.apply {
            setBackgroundResource(dottedOutlineBackgroundResource)
            setBackgroundTintList(nextInactiveBackgroundColor)
            setTextColor(nextInactiveTextColor)
        }
    }

    private fun setNextStyle(view: ButtonView) {
        view.apply {
            setBackgroundResource(dottedOutlineBackgroundResource)
            setBackgroundTintList(nextBackgroundColor)
            setTextColor(nextTextColor)
        }
    }

    private fun setStartToCenterPosition(view: MaterialTextView) {
        view.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.gradesContainer.id
            startToStart = binding.startAnchor.id
            endToEnd = binding.centerAnchor.id
        }
    }

    /**
     * Максимально 4 градации для отображения. Градации сортируются по убыванию цены;
     * пока их больше четырёх, удаляется последняя градация, если первая
     * имеет статус ACTIVE, иначе удаляется первая
     */
    private fun sortDeliveryGrades(deliveryGrades: List<DeliveryGrade>): List<DeliveryGrade> =
        deliveryGrades.toMutableList()
            .also { mutableList ->
                mutableList.sortByDescending {
                    it.price
                }

                // Each pass re-checks the first grade. For prices 500, 400, 300, 200, 100, an
                // ACTIVE first grade drops 100; otherwise 500 is dropped.
                while (mutableList.size > 4) {
                    if (mutableList.first().status == DeliveryGradeStatus.ACTIVE) {
                        mutableList.removeLast()
                    } else {
                        mutableList.removeFirst()
                    }
                }
            }
            .toList()

    fun updateView(deliveryGrades: List<DeliveryGrade>) {
        clearView()

        // An empty or single-grade list shows nothing; old views are already cleared above.
        if (deliveryGrades.size > 1) {
            val sortedDeliveryGrades = sortDeliveryGrades(deliveryGrades)

            // The index gives the first flag, used for styling, and the last flag, used to skip
            // the trailing line.
            sortedDeliveryGrades.forEachIndexed { index, deliveryGrade ->
                addPriceView(
                    deliveryGrade.price,
                    deliveryGrade.status,
                    index == 0,
                    index == sortedDeliveryGrades.lastIndex
                )
            }

            // Uses the trimmed list, so the NEXT index and list size match what is drawn.
            addLabelText(sortedDeliveryGrades)
        }
    }

    private companion object {
        /**
         * Sizes in dp, converted with `dpToPx` where used.
         */
        const val PRICE_VIEW_LAYOUT_HEIGHT = 24
        const val PRICE_VIEW_LAYOUT_WIDTH = 56
        const val LINE_BETWEEN_PRICE_VIEW_HEIGHT = 2
    }

}
