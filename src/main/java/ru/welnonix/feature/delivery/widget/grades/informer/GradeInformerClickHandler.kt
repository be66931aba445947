/*
 * Shows the delivery grades popup when the informer view is clicked. A click checks the view model
 * state, turns the drop-down icon up and enqueues a popup over the activity's content container.
 * The popup is laid out as a hole cut around the informer, and closing it turns the icon back
 * down.
 */
package ru.welnonix.feature.delivery.widget.grades.informer

import app.delivery.DeliveryGradesInfoUi
import app.delivery.DeliveryGradesPopup
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.feature.common.tutorial.popup.TutorialMode
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import app.extensions.DisplayUnits
import app.extensions.enqueueFragment

/**
 * По клику на информер показывает всплывающее окно оценок доставки поверх экрана.
 */
class GradeInformerClickHandler(
    private val gradeInformerView: GradeInformerView,
    private val viewModel: GradeInformerVm,
    private val activityProvider: () -> Any,
) {

    init {
        gradeInformerView.setOnClickListenerWithDebounce(300) { onGradeInformerClicked() }
    }

    private companion object {
        /**
         * Used as the fragment tag for the enqueued popup.
         */
        private val TAG = GradeInformerClickHandler::class.java.canonicalName
    }

    /**
     * One rectangle is reused for every popup. It is refilled with the informer's current
     * on-screen bounds each time a popup is built.
     */
    private val visibleRect = Rect()
    private fun onGradeInformerClicked() {
        // Nothing happens, and the icon is not rotated, unless grades may be shown and grades data
        // is present.
        if (viewModel.state.canShowGrades) {
            viewModel.state.deliveryGradesInfoUi?.let { grades ->
                gradeInformerView.rotateDropDownIconUp()
                showGradesPopup(grades)
            }
        }
    }

    private fun showGradesPopup(grades: DeliveryGradesInfoUi) {
        // The provider's result is cast directly, so any object that is not a FragmentActivity
        // throws here.
        val supportFragmentManager = (activityProvider.invoke() as FragmentActivity).supportFragmentManager
        supportFragmentManager.enqueueFragment(android.R.id.content, TAG) {
            gradeInformerView.getGlobalVisibleRect(visibleRect)
            DeliveryGradesPopup {
                gradeInformerView.rotateDropDownIconDown()
            }.apply {
                // The offset places the popup 4 dp above the informer's top: with top 200 px and
                // dpToPxRounded(4) giving 10, offsetPx is 190.
                this.arguments =
                    BaseTutorialPopup.createArgs(
                        // Захардкоженное смещение
                        TutorialMode.Hole(
                            offsetPx = visibleRect.top - DisplayUnits.dpToPxRounded(4) /*dp*/,
                            gravity = Gravity.TOP,
                            holeRectF = RectF(visibleRect),
                            cornerRadiusPx = DisplayUnits.dpToPxRounded(32),
                            isSwitcherFullVisible = true,
                        ),
                        extraArgs = grades,
                    )
            }
        }
    }

}
