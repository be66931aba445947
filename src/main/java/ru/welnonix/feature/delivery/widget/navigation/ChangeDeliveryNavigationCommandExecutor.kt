/*
 * Carries out delivery navigation commands against the activity it was built with: adding and
 * editing addresses through MainActivity's result launcher, picking an address, opening the
 * restaurant tab, and showing switcher popups. Popup commands are posted to the main looper. If
 * the activity is then a resumed MainActivity, a popup fragment is enqueued over the content
 * container, shaped as a hole around the visible switcher widget, or as a plain popup below the
 * status bar when the widget is not found. Finding the fragment that hosts the switcher serves
 * both popup placement and the analytics event source.
 */
package ru.welnonix.feature.delivery.widget.navigation

import app.analytics.address.AddressResultEvent
import app.location.GeoUtils
import analytics.screen.EventSource
import usecase.MainMenuSelectionSource
import app.delivery.DeliveryGradesPopup
import deliverynavigation.DeliveryNavigationListener
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import permission.HasLocationPermissionUseCase
import app.insets.ContextHolder
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.feature.common.tutorial.popup.TutorialMode
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget
import ru.welnonix.feature.delivery.widget.dim.DimBackgroundPopup
import ru.welnonix.feature.delivery.widget.order_types.AvailableOrderTypesArgs
import ru.welnonix.feature.delivery.widget.order_types.AvailableOrderTypesPopup
import ru.welnonix.feature.delivery.widget.unavailable_reason.DeliveryUnavailableReasonArgs
import ru.welnonix.feature.delivery.widget.unavailable_reason.DeliveryUnavailableReasonPopup
import ru.welnonix.util.BuildConfigUtil
import ru.welnonix.util.extension.getLastActiveFragment
import ru.welnonix.util.extension.getStatusBarHeight
import app.analytics3.AnalyticsLogger
import app.extensions.DisplayUnits
import app.extensions.enqueueFragment
import analytics.screen.mainTab
import analytics.screen.getScreenEvent

class ChangeDeliveryNavigationCommandExecutor(
    private val resumedActivity: Activity,
    private val analyticsCommander: AnalyticsLogger,
    private val listener: DeliveryNavigationListener,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val canShowSwitcherDimBackgroundUseCase: MainMenuSelectionSource,
) {

    /**
     * Switcher popup commands are re-posted here, so they run on a later main-thread pass and not
     * inside the caller.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Builds the popup fragment for a popup type, using the shared layout mode. Two cases return
     * null: the delivery info type only makes MainActivity show the last order state, and the
     * placeholder returns null when the dim use case refuses.
     */
    private fun createSwitcherPopupBy(popupType: PopupType, mode: TutorialMode): Fragment? {
        return when (popupType) {
            is PopupType.DeliveryGrades -> {
                DeliveryGradesPopup(popupType.onClosePopupListener).apply {
                    arguments = BaseTutorialPopup.createArgs(
                        mode,
                        extraArgs = popupType.gradesUi
                    ) }
            }

            is PopupType.DeliveryUnavailableReason ->
                DeliveryUnavailableReasonPopup(popupType.onClosePopupListener).apply {
                    arguments = BaseTutorialPopup.createArgs(
                        mode,
                        extraArgs = DeliveryUnavailableReasonArgs(popupType.unavailableReason)
                    )
                }

            is PopupType.AvailableDeliveryTypes -> AvailableOrderTypesPopup().apply {
                arguments = BaseTutorialPopup.createArgs(
                    mode,
                    extraArgs = AvailableOrderTypesArgs(popupType.availableTypes)
                )
            }

            is PopupType.DeliveryInfoPopup -> {
                (resumedActivity as? MainActivity)?.setLastOrderStateVisible()
                null
            }

            is PopupType.DeliveryPlaceholder -> {
                // Only when the dim background is allowed does the placeholder also reveal the
                // last order state and build a dim popup that carries CLOSE_TUTORIAL_POPUP_TIMEOUT
                // in its arguments.
                if (canShowSwitcherDimBackgroundUseCase.invoke()) {
                    (resumedActivity as? MainActivity)?.setLastOrderStateVisible()

                    DimBackgroundPopup().apply {
                        arguments = BaseTutorialPopup.createArgs(mode, CLOSE_TUTORIAL_POPUP_TIMEOUT)
                    }
                } else {
                    null
                }
            }
        }
    }

    private fun executeSwitcherPopupCommand(command: DeliveryNavigationCommand.ShowSwitcherPopupCommand) {
        // The state is checked again here because this code runs after a post, and the activity
        // may no longer be resumed by then. In that case the popup is not enqueued and the
        // listener is not called.
        if (resumedActivity !is MainActivity || resumedActivity.lifecycle.currentState != Lifecycle.State.RESUMED) return

        (resumedActivity as MainActivity).supportFragmentManager.enqueueFragment(
            android.R.id.content,
            command.popupType.toString()
        ) {
            // Hole mode places the popup below the switcher: with a rect bottom of 300 px and
            // POPUP_TOP_OFFSET_DP converting to 10 px, offsetPx is 310. The flag tells the popup
            // whether the whole switcher is on screen.
            val mode = findSwitcherVisibleRect()?.let {
                TutorialMode.Hole(
                    offsetPx = it.first.bottom + DisplayUnits.dpToPxRounded(POPUP_TOP_OFFSET_DP),
                    gravity = Gravity.BOTTOM,
                    holeRectF = RectF(it.first),
                    cornerRadiusPx = DisplayUnits.dpToPxRounded(CORNER_RADIUS_DP),
                    isSwitcherFullVisible = it.second,
                )
            } ?: TutorialMode.Popup(
                getTopOffset(resumedActivity),
                Gravity.BOTTOM
            ) // Запасной путь
            createSwitcherPopupBy(command.popupType, mode)
        }
        listener.onShowCommand(command)
    }

    /**
     * Finds the fragment that should contain the switcher: the activity's last active fragment,
     * or, when that fragment is a tab fragment or absent, the last active fragment inside the
     * first MainTabFragmentView. Returns null for hosts that are not MainActivity and when a
     * slide-down dialog is on top.
     */
    private fun findSwitcherContainer(): Fragment? {
        if (resumedActivity !is MainActivity) return null
        val mainSPF = resumedActivity.supportFragmentManager

        // Ищем первый таб, на котором может быть виден свитчер
        val singleTabs = resumedActivity.supportFragmentManager.fragments
        val maybeTabs = singleTabs.firstOrNull { fragment -> fragment is MainTabFragmentView } as? MainTabFragmentView

        val containerFM = maybeTabs?.childFragmentManager

        val fromMain = mainSPF.getLastActiveFragment()
        val f = fromMain.takeIf { it !is MainTabFragmentView } ?: containerFM?.getLastActiveFragment()

        // Если сверху открыт диалог, контейнера свитчера нет
        return if (f !is BaseSlideDownDialogFragment) f else null
    }

    /**
     * Returns the switcher's on-screen rectangle and whether the switcher is fully visible.
     * Returns null when no widget carries the tag or the rectangle's top is 0 or less. For
     * example, a widget 120 px high with 80 px visible gives false.
     */
    private fun findSwitcherVisibleRect(): Pair<Rect, Boolean>? {
        val fCont = findSwitcherContainer()
        val view = fCont?.view
        val switcherWidget = view?.findViewWithTag<ChangeDeliveryTypeWidget>("ChangeDeliveryTypeWidgetV2.Tag")
            ?: return null

        val rect = Rect()
        switcherWidget.getGlobalVisibleRect(rect)
        return if (rect.top > 0) {
            rect to (rect.height() == switcherWidget.height)
        } else {
            null
        }
    }

    /**
     * The analytics source comes from the switcher's container fragment when one is found, and
     * from the activity otherwise.
     */
    private fun getEventSource(): EventSource {
        val fragment = findSwitcherContainer()
        return (fragment ?: resumedActivity).getScreenEvent()
    }

    /**
     * Offset for the fallback popup: the status bar height for ContextHolder activities, 0 for any
     * other.
     */
    private fun getTopOffset(activity: Activity): Int {
        return if (activity is ContextHolder) {
            activity.getStatusBarHeight()
        } else {
            0
        }
    }

    /**
     * Public entry point. Address and tab commands run at once and notify the listener right
     * after. The popup command only schedules work, and its listener call happens later inside
     * executeSwitcherPopupCommand.
     */
    fun executeNavigationCommand(command: DeliveryNavigationCommand) {
        when (command) {
            is DeliveryNavigationCommand.AddAddressCommand -> {
                val eventSource = getEventSource()
                val intent = Intent(resumedActivity, DeliveryAddAddressActivity::class.java)
                // Only the add-address branch logs a screen event.
                analyticsCommander.logScreen(AddressResultEvent::class, eventSource)
                // For other activity types the intent is built but not launched, and the listener
                // is still notified.
                if (resumedActivity is MainActivity) {
                    resumedActivity.setSourceScreen(eventSource.mainTab)
                    resumedActivity.addOrEditAddressResultLauncher.launch(intent)
                }
                listener.onShowCommand(command)
            }

            is DeliveryNavigationCommand.EditAddressCommand -> {
                val eventSource = getEventSource()
                val intent = DeliveryAddAddressActivity.getEditAddressIntent(resumedActivity, null, null)
                if (resumedActivity is MainActivity) {
                    resumedActivity.setSourceScreen(eventSource.mainTab)
                    resumedActivity.addOrEditAddressResultLauncher.launch(intent)
                }
                listener.onShowCommand(command)
            }

            is DeliveryNavigationCommand.PickAddressCommand -> {
                val eventSource = getEventSource()
                MainActivity.openPickAddress(resumedActivity, eventSource.mainTab)
                listener.onShowCommand(command)
            }

            is DeliveryNavigationCommand.RestaurantTabCommand -> {
                val eventSource = getEventSource()
                val isLocationEnabled = GeoUtils.isLocationEnabled(resumedActivity)
                // Counts as permitted only when the permission check passes and device location is
                // enabled.
                val hasLocationPermission =
                    hasLocationPermissionUseCase.invoke() && isLocationEnabled

                MainActivity.openRestaurantTab(
                    resumedActivity,
                    eventSource,
                    hasLocationPermission
                )
                listener.onShowCommand(command)
            }

            is DeliveryNavigationCommand.ShowSwitcherPopupCommand -> {
                mainThreadHandler.post { executeSwitcherPopupCommand(command) }
            }
        }
    }

    companion object {
        /**
         * Passed into the dim popup's arguments: 30 000 on the automation default flavor, 3 000
         * otherwise.
         */
        private val CLOSE_TUTORIAL_POPUP_TIMEOUT = if (BuildConfigUtil.isAutomationDefaultFlavor()) {
            30 * 1000L
        } else {
            3000L
        }

        /**
         * Corner radius, in dp, of the hole cut around the switcher.
         */
        const val CORNER_RADIUS_DP = 16

        // Захардкоженное смещение 4 dp
        const val POPUP_TOP_OFFSET_DP = 4
    }
}
