/*
 * Builds a full-width tutorial popup that lists delivery grades. createTutorialView inflates the
 * popup layout and reads a DeliveryGradesInfo from the extra arguments. For each grade it inflates
 * an item row, binds it and adds it to the list container. setupTutorialView does nothing, so all
 * view work happens while the view is created.
 */
package ru.welnonix.feature.delivery.widget.grades

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import ru.welnonix.R
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.util.extension.dpToPx

class DeliveryGradesPopup : BaseTutorialPopup() {

    companion object {
        const val TAG = "DeliveryGradesPopup"

        /**
         * Top padding of each grade row in dp; dpToPx converts it to pixels before use, so the
         * spacing scales with screen density.
         */
        private const val LIST_ITEM_TOP_PADDING_DP = 7
    }

    override fun isFullScreenWidth(): Boolean
        = true

    override fun setupTutorialView(view: View) {
        /* do nothing */
    }

    /**
     * Fills one inflated row: the percentage and label texts come straight from the grade, and the
     * label is tinted with the grade's labelColor.
     */
    private fun bindGradeListItem(gradeItemView: View, grade: DeliveryGrade) {
        val tvPercentage = gradeItemView.findViewById<TextView>(R.id.tv_percentage)
        val tvLabel = gradeItemView.findViewById<TextView>(R.id.tv_label)
        tvPercentage.text = grade.percentage
        tvLabel.text = grade.label
        tvLabel.setTextColor(grade.labelColor)
    }

    override fun createTutorialView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val popupView = inflater.inflate(R.layout.popup_delivery_grades, container, false)
        val group = popupView.findViewById<View>(R.id.ll_group)
        val single = popupView.findViewById<View>(R.id.ll_single)
        val tvSingleLabel = popupView.findViewById<TextView>(R.id.tv_single)
        val listContainer = popupView.findViewById<LinearLayout>(R.id.ll_list)

        // The grade data arrives through the popup's extra arguments; rows are added in the order
        // of gradesInfo.grades, and an empty list adds none.
        val gradesInfo = extractExtraArgs<DeliveryGradesInfo>()
        for (grade in gradesInfo.grades) {
            val listItemView = inflater.inflate(R.layout.item_delivery_grade, listContainer, false)
            bindGradeListItem(listItemView, grade)

            // Only the top padding is replaced; left, right and bottom keep the values from the
            // item layout.
            val topPadding = dpToPx(LIST_ITEM_TOP_PADDING_DP)
            listItemView.setPadding(listItemView.paddingLeft,
                    topPadding, listItemView.paddingRight, listItemView.paddingBottom)
            listContainer.addView(listItemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        // Visibility follows gradesInfo.count rather than the size of the grades list, so rows are
        // still inflated when count is zero.
        group.isVisible = gradesInfo.count > 0
        single.isVisible = group.isVisible

        tvSingleLabel.text = gradesInfo.singleLabel

        return popupView
    }
}
