/*
 * Draws delivery grades as a row of price chips inside contentLayout, joined by thin lines, with
 * one hint label beneath the row. updateView is the entry point. It clears the previous chips and
 * labels, sorts the grades by delivery price from highest to lowest and keeps at most four. It
 * then adds one ButtonView per grade, styled by the grade's state, and a line after every chip
 * except the last. The hint label is added straight to this ConstraintLayout and placed by the
 * position of the NEXT grade. The labels list remembers each label so that the next update can
 * remove it.
 */
package ru.welnonix.common.ui.custom_view.delivery_grades

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textview.MaterialTextView
import app.extensions.DisplayUnits
import ru.welnonix.R
import ru.welnonix.common.ui.button.ButtonView
import ru.welnonix.databinding.DeliveryGradesCartViewV2Binding
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.getMaterialAttrColorStateList
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

class DeliveryGradesCartViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * These sizes are in dp and are converted with DisplayUnits.dpToPxRounded wherever they are
     * used.
     */
    private companion object {
        const val LABEL_PADDING_TOP_DP = 8

        const val LINE_BETWEEN_PRICE_VIEW_HEIGHT_DP = 2

        const val PRICE_VIEW_LAYOUT_WIDTH_DP = 56

        const val PRICE_VIEW_LAYOUT_HEIGHT_DP = 24
    }

    /**
     * The layout is inflated into this view itself, so contentLayout, the guidelines and infoIv
     * are its children and serve as anchors for the label's constraints.
     */
    private val binding by viewBinding(vbFactory = { _: ViewGroup ->
        DeliveryGradesCartViewV2Binding.inflate(LayoutInflater.from(context), this)
    })

    /**
     * Labels are children of this view, not of contentLayout, so contentLayout.removeAllViews does
     * not remove them; this list is how clearView finds them.
     */
    private val labels = mutableListOf<MaterialTextView>()

    private val filledBackgroundResource = R.drawable.shape_distance_price

    private val dottedOutlineBackgroundResource = R.drawable.shape_distance_price_outline

    private val textStyleForDeliveryPrice = R.style.detail_label_gold

    private val textStyleForLabel = R.style.body_text

    /**
     * These colours are read from theme attributes once, when the view is constructed.
     */
    private val activeLineColor = getMaterialAttrColor(R.attr.colorPrimary)

    private val inactiveLineColor = getMaterialAttrColor(R.attr.colorOnSurface)

    private val labelTextColor = getMaterialAttrColorStateList(R.attr.colorOnSurfaceVariant)

    /**
     * Used only for an ACTIVE grade that sits first in the sorted list, which holds the highest
     * delivery price.
     */
    private val activeIfFirstBackgroundColor =
        getMaterialAttrColorStateList(R.attr.colorPrimary)

    private val activeIfFirstTextColor = getMaterialAttrColor(R.attr.colorOnPrimary)

    private val activeBackgroundColor =
        getMaterialAttrColorStateList(R.attr.colorSecondary)

    private val activeTextColor = getMaterialAttrColor(R.attr.colorOnSecondary)

    private val completedBackgroundColor =
        getMaterialAttrColorStateList(R.attr.colorOnSurfaceInverse)

    private val completedTextColor = getMaterialAttrColor(R.attr.colorOnPrimary)

    private val nextBackgroundColor = getMaterialAttrColorStateList(R.attr.colorPrimary)

    private val nextTextColor = getMaterialAttrColor(R.attr.colorPrimary)

    private val nextInactiveBackgroundColor =
        getMaterialAttrColorStateList(R.attr.colorOnSurfaceInverse)

    private val nextInactiveTextColor = getMaterialAttrColor(R.attr.colorOnSurfaceVariant)

    /**
     * Returns a read-only copy; the caller's list is left unchanged.
     */
    private fun sortDeliveryGrades(deliveryGrades: List<DeliveryGradeCartUi>): List<DeliveryGradeCartUi> {
        val gradesToDisplay = deliveryGrades.toMutableList()

        // Index 0 now holds the highest delivery price; the sort is stable, so equal prices keep
        // their input order.
        gradesToDisplay.sortByDescending { it.deliveryPrice }

        // Keep at most four grades, trimming from the side away from the active grade
        while (gradesToDisplay.size > 4) {
            // The first element is checked again on every pass. For prices 500,400,300,200,100,0
            // with ACTIVE at 300, the loop removes 500 and then 400, leaving 300,200,100,0. With
            // ACTIVE at 500, it removes 0 and 100 instead.
            if (gradesToDisplay.first().gradeStatus == DeliveryGradeState.ACTIVE) {
                gradesToDisplay.removeAt(gradesToDisplay.lastIndex)
            } else {
                gradesToDisplay.removeAt(0)
            }
        }

        return gradesToDisplay.toList()
    }

    /**
     * Must run before any chip is added, or chips and labels pile up with each updateView call.
     */
    private fun clearView() {
        binding.contentLayout.removeAllViews()

        labels.forEach { label ->
            removeView(label)
        }

        labels.clear()
    }

    private fun addLabelText(deliveryGrades: List<DeliveryGradeCartUi>) {
        // Only the first NEXT grade counts; if there is none, or its amountForNextGrade is null,
        // no label is added.
        deliveryGrades.firstOrNull { it.gradeStatus == DeliveryGradeState.NEXT }?.amountForNextGrade?.let { generalPrice ->

            val label = MaterialTextView(context)

            // The constraint params are set before addView, so the label is attached with them
            // already in place.
            setLabelTextPosition(
                label = label,
                deliveryGrades = deliveryGrades
            )

            label.text = label.getString(
                R.string.delivery_grade_next_manual,
                ModelUtil.getThousandsSeparatedString(generalPrice.actualPriceAsLong)
            )

            label.setTextAppearance(textStyleForLabel)

            label.setTextColor(labelTextColor)

            // Only the top padding is replaced; the other three sides keep their current values.
            label.setPadding(
                label.paddingLeft,
                DisplayUnits.dpToPxRounded(LABEL_PADDING_TOP_DP),
                label.paddingRight,
                label.paddingBottom
            )

            addView(label)

            labels.add(label)
        }
    }

    private fun setLabelTextPosition(
        label: MaterialTextView,
        deliveryGrades: List<DeliveryGradeCartUi>,
    ) {
        // The index refers to the trimmed, sorted list, so it matches the chip's on-screen slot.
        // For four grades with NEXT at index 1, the label spans from bottomGuideline to
        // topGuideline.
        val indexOfNextGrade = deliveryGrades.indexOfFirst { it.gradeStatus == DeliveryGradeState.NEXT }

            if (deliveryGrades.size == 4 && indexOfNextGrade == 1) {
                setStartToCenterPosition(label)
            } else if (deliveryGrades.size == 4 && indexOfNextGrade == 2) {
                setCenterToEndPosition(label)
            } else if (deliveryGrades.size == 3 && indexOfNextGrade == 1) {
                setCenterPosition(label)
            } else {
                // Covers every other case, including two grades and NEXT as the first or last
                // chip.
                setEndPosition(label)
            }


    }

    private fun setEndPosition(label: MaterialTextView) {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        params.topToBottom = binding.contentLayout.id

        // The label sits below the chip row with its end aligned to this view's end.
        params.endToEnd = binding.root.id

        label.layoutParams = params
    }

    private fun setCenterPosition(label: MaterialTextView) {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        params.topToBottom = binding.contentLayout.id

        // With start and end both tied to topGuideline, the label is centred on that guideline.
        params.startToStart = binding.topGuideline.id

        params.endToEnd = binding.topGuideline.id

        label.layoutParams = params
    }

    private fun setStartToCenterPosition(label: MaterialTextView) {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        params.topToBottom = binding.contentLayout.id

        params.startToStart = binding.bottomGuideline.id

        params.endToEnd = binding.topGuideline.id

        label.layoutParams = params
    }

    private fun setCenterToEndPosition(label: MaterialTextView) {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        params.topToBottom = binding.contentLayout.id

        params.startToStart = binding.topGuideline.id

        params.endToEnd = binding.middleGuideline.id

        label.layoutParams = params
    }

    /**
     * Every chip gets a fixed 56 by 24 dp size. The line added after a chip takes that chip's
     * state, so only the segment following an ACTIVE chip uses activeLineColor.
     */
    private fun addPriceView(
        deliveryPrice: Long,
        gradeStatus: DeliveryGradeState,
        isFirstGrade: Boolean,
        isLastGrade: Boolean
    ) {

        val priceView = ButtonView(context).apply {
            layoutParams = LayoutParams(
                DisplayUnits.dpToPxRounded(PRICE_VIEW_LAYOUT_WIDTH_DP),
                DisplayUnits.dpToPxRounded(PRICE_VIEW_LAYOUT_HEIGHT_DP)
            )
        }

        // The text appearance is applied before setGradesStyle, so any colour it sets is replaced
        // by the state colour that follows.
        priceView.setTextAppearance(textStyleForDeliveryPrice)

        priceView.setGradesStyle(gradeStatus, isFirstGrade)

        // The price is shown without kopecks, inside the delivery_price_free_manual string.
        priceView.setText(priceView.getString(
            R.string.delivery_price_free_manual,
            ModelUtil.getThousandsSeparatedStringWithoutKopecks(deliveryPrice)
        ))

        binding.contentLayout.addView(priceView)

        if (!isLastGrade) {

            val lineBetweenPrices = createLineView(gradeStatus)

            binding.contentLayout.addView(lineBetweenPrices)
        }
    }

    private fun ButtonView.setGradesStyle(
        gradeStatus: DeliveryGradeState,
        isFirst: Boolean
    ) {
        when (gradeStatus) {
            DeliveryGradeState.ACTIVE -> {
                // Only the first chip, which holds the highest price, uses the primary colours; an
                // ACTIVE chip further along uses the secondary ones.
                if (isFirst) setActiveStyleIfFirst() else setActiveStyle()
            }

            DeliveryGradeState.COMPLETED -> {
                this.setCompletedStyle()
            }

            DeliveryGradeState.NEXT -> {
                this.setNextStyle()
            }

            DeliveryGradeState.NEXT_INACTIVE -> {
                this.setNextInactiveStyle()
            }
        }
    }

    private fun createLineView(gradeStatus: DeliveryGradeState): View {
        return View(context).apply {
            // A zero width with weight 1 makes the lines share the row's leftover width equally;
            // each line is 2 dp high.
            layoutParams = LinearLayout.LayoutParams(
                0,
                DisplayUnits.dpToPxRounded(LINE_BETWEEN_PRICE_VIEW_HEIGHT_DP),
                1f
            )
            setBackgroundColor(
                if (gradeStatus == DeliveryGradeState.ACTIVE) {
                    activeLineColor
                } else {
                    inactiveLineColor
                }
            )
        }
    }

    /**
     * Each style sets the drawable first, then tints it. ACTIVE and COMPLETED use the filled
     * shape, while NEXT and NEXT_INACTIVE use the dotted outline.
     */
    private fun ButtonView.setActiveStyle() {
        setBackgroundResource(filledBackgroundResource)
        backgroundTintList = activeBackgroundColor
        setTextColor(activeTextColor)
    }

    private fun ButtonView.setActiveStyleIfFirst() {
        setBackgroundResource(filledBackgroundResource)
        backgroundTintList = activeIfFirstBackgroundColor
        setTextColor(activeIfFirstTextColor)
    }

    private fun ButtonView.setCompletedStyle() {
        setBackgroundResource(filledBackgroundResource)
        backgroundTintList = completedBackgroundColor
        setTextColor(completedTextColor)
    }

    private fun ButtonView.setNextStyle() {
        setBackgroundResource(dottedOutlineBackgroundResource)
        backgroundTintList = nextBackgroundColor
        setTextColor(nextTextColor)
    }

    private fun ButtonView.setNextInactiveStyle() {
        setBackgroundResource(dottedOutlineBackgroundResource)
        backgroundTintList = nextInactiveBackgroundColor
        setTextColor(nextInactiveTextColor)
    }

    /**
     * clearView always runs, so a list of zero or one grades leaves the view empty rather than
     * showing stale chips.
     */
    fun updateView(deliveryGrades: List<DeliveryGradeCartUi>) {

        this.clearView()

        if (deliveryGrades.size > 1) {
            val gradesToDisplay = sortDeliveryGrades(deliveryGrades)

            // isLastGrade stops a trailing line from being added after the cheapest chip.
            gradesToDisplay.forEachIndexed { index, grade ->
                this.addPriceView(
                    deliveryPrice = grade.deliveryPrice,
                    gradeStatus = grade.gradeStatus,
                    isFirstGrade = index == 0,
                    isLastGrade = index == gradesToDisplay.lastIndex
                )
            }

            // The label is added after the chips and takes the trimmed list, so its position index
            // agrees with what is drawn.
            addLabelText(gradesToDisplay)
        }
    }

    fun setOnInfoButtonClickListener(listener: Runnable) {
        // Clicks on the info icon are passed to the listener through the project's debounce
        // helper.
        binding.infoIv.setOnClickListenerWithDebounce(clickListener = listener)
    }
}
