/*
 * Drives a slide-up panel of restaurant filter toggle buttons: it opens and closes the panel with
 * a vertical translation animation, keeps the buttons in step with the filters saved through the
 * presenter, and pushes the checked set to restaurantFilterListener. The buttons' checked states
 * are the working state, and the presenter holds the saved copy. openFilters writes that copy
 * before showing the panel, and closeFilters reads it back, so toggles that were never applied are
 * dropped. Applying, clearing, choosing a delivery type and setting filters from outside each
 * build a RestaurantFilters from the buttons, notify the listener and save it. A BehaviorSubject
 * lets setNearestOnFirst wait for the location readiness that setNearestFilterEnabled signals.
 */
package ru.welnonix.feature.restaurants.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.hideSoftKeyboard
import io.reactivex.subjects.BehaviorSubject
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.util.rx.RxEvent.LocationReadyEvent
import y4.a_2

class RestaurantFiltersViewDelegate(
    private val filtersView: ConstraintLayout,
    clearFiltersButton: Button,
    closeFiltersButton: View,
    private val filterButtonOpenNowNearest: RestaurantFilterButton,
    private val filterButtonOpenNow: RestaurantFilterButton,
    private val filterButtonDelivery: RestaurantFilterButton,
    private val filterButtonWifi: RestaurantFilterButton,
    private val filterButtonKingDrive: RestaurantFilterButton,
    private val filterButtonChildrenParty: RestaurantFilterButton,
    private val filterButtonChildrenRoom: RestaurantFilterButton,
    private val filterButtonBreakfast: RestaurantFilterButton,
    private val filterButtonParking: RestaurantFilterButton,
    private val filterButtonTable: RestaurantFilterButton,
    private val activity: Activity,
    private val activityContainer: View,
    private val filtersPresenter: RestaurantFilterPresenter,
) {
    companion object {

        /**
         * Shared by the open and close animations, so the panel slides in and out over the same
         * 250 ms.
         */
        private const val FILTERS_VIEW_ANIMATION_DURATION_MS = 250
    }

        /**
         * A BehaviorSubject keeps its latest event, so a setNearestOnFirst subscription made after
         * setNearestFilterEnabled(true) still receives it at once; a subscription made before that
         * waits for the next event.
         */
        private val locationReady = BehaviorSubject.create<LocationReadyEvent>()

        /**
         * Receives the subscription made in setNearestOnFirst; dispose() disposes this holder.
         */
        private val disposables = a_2()

        /**
         * Receives each filter update from onFilterUpdate and the clear-preselected call; while it
         * is null both calls are skipped, but onFilterUpdate still saves.
         */
        var restaurantFilterListener: RestaurantFilterListener? = null

    /**
     * Only styles clearFiltersButton; closeFiltersButton gets a click handler that closes the
     * panel and reverts unapplied toggles.
     */
    init {
        // The or keeps the button's existing paint flags and only adds the underline.
        clearFiltersButton.paintFlags = clearFiltersButton.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)

        addFilterListeners()
        closeFiltersButton.setOnClickListener { closeFilters() }
    }

    /**
     * Each listed toggle reports a fixed label string together with a snapshot of all ten buttons
     * taken when its listener runs, so tracking sees the full filter state rather than just the
     * toggled flag.
     */
    private fun addFilterListeners() {
        filterButtonOpenNowNearest.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u0411\u041b\u0418\u0416\u0410\u0419\u0428\u0418\u0419 \u0420\u0415\u0421\u0422\u041e\u0420\u0410\u041d", getUIFilterState())
        }
        filterButtonOpenNow.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u041e\u0422\u041a\u0420\u042b\u0422\u041e \u0421\u0415\u0419\u0427\u0410\u0421", getUIFilterState())
        }
        filterButtonDelivery.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u0415\u0421\u0422\u042c \u0414\u041e\u0421\u0422\u0410\u0412\u041a\u0410", getUIFilterState())
        }
        filterButtonWifi.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u0411\u0415\u0421\u041f\u041b\u0410\u0422\u041d\u042b\u0419 Wi-Fi", getUIFilterState())
        }
        filterButtonKingDrive.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u041a\u0418\u041d\u0413 \u0414\u0420\u0410\u0419\u0412", getUIFilterState())
        }
        filterButtonChildrenParty.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u0414\u0415\u0421\u0422\u041a\u0418\u0415 \u041f\u0420\u0410\u0417\u0414\u041d\u0418\u041a\u0418", getUIFilterState())
        }
        filterButtonChildrenRoom.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u0414\u0415\u0422\u0421\u041a\u0410\u042f \u041a\u041e\u041c\u041d\u0410\u0422\u0410", getUIFilterState())
        }
        filterButtonBreakfast.setOnStateChangeListener {
            filtersPresenter.trackFilterEvent("\u0417\u0410\u0412\u0422\u0420\u0410\u041a\u0418", getUIFilterState())
        }
    }

    /**
     * A snapshot of every toggle's checked state; it is neither saved nor sent to the listener,
     * and it only feeds tracking.
     */
    private fun getUIFilterState() = RestaurantFilters(
        nearest = filterButtonOpenNowNearest.isChecked(),
        openNow = filterButtonOpenNow.isChecked(),
        delivery = filterButtonDelivery.isChecked(),
        wifi = filterButtonWifi.isChecked(),
        kingDrive = filterButtonKingDrive.isChecked(),
        childrenParty = filterButtonChildrenParty.isChecked(),
        childrenRoom = filterButtonChildrenRoom.isChecked(),
        breakfast = filterButtonBreakfast.isChecked(),
        parking = filterButtonParking.isChecked(),
        table = filterButtonTable.isChecked(),
    )

    /**
     * Listener first, then save; the saved copy is what openFilters and closeFilters later restore
     * the buttons from.
     */
    private fun onFilterUpdate(filters: RestaurantFilters) {
        restaurantFilterListener?.onFilterUpdate(filters)
        saveFiltersToPrefs(filters)
    }

    /**
     * Saves the buttons as they stand without notifying the listener, unlike onFilterUpdate.
     */
    private fun saveFiltersStateToPrefs() {
        saveFiltersToPrefs(
            RestaurantFilters(
                nearest = filterButtonOpenNowNearest.isChecked(),
                openNow = filterButtonOpenNow.isChecked(),
                delivery = filterButtonDelivery.isChecked(),
                wifi = filterButtonWifi.isChecked(),
                kingDrive = filterButtonKingDrive.isChecked(),
                childrenParty = filterButtonChildrenParty.isChecked(),
                childrenRoom = filterButtonChildrenRoom.isChecked(),
                breakfast = filterButtonBreakfast.isChecked(),
                parking = filterButtonParking.isChecked(),
                table = filterButtonTable.isChecked()
            )
        )
    }

    private fun saveFiltersToPrefs(filters: RestaurantFilters) {
        filtersPresenter.saveFilters(filters)
    }

    /**
     * Moves the panel from the offset openFilters gave it to its resting position at translationY
     * 0.
     */
    private fun showFiltersAnimated() {
        filtersView.animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(FILTERS_VIEW_ANIMATION_DURATION_MS.toLong())
                .translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {

                    // Pins the end state explicitly, so the panel is visible and in place once the
                    // animation finishes.
                    override fun onAnimationEnd(animation: Animator) {
                        filtersView.translationY = 0f
                        filtersView.visibility = View.VISIBLE
                    }
                })
    }

    /**
     * Maps a delivery type onto the toggles. For example, KING_DRIVE checks kingDrive, openNow and
     * nearest and unchecks delivery, parking and table, while DELIVERY checks delivery and
     * unchecks openNow and nearest. Wifi, children party, children room and breakfast keep their
     * current state.
     */
    fun applyDeliveryTypeToFilters(type: DeliveryOrderType) {
        filterButtonDelivery.setChecked(type === DeliveryOrderType.DELIVERY)
        filterButtonKingDrive.setChecked(type === DeliveryOrderType.KING_DRIVE)
        filterButtonParking.setChecked(type === DeliveryOrderType.KING_DRIVE_PARKING)
        filterButtonTable.setChecked(type === DeliveryOrderType.RESTAURANT_TO_TABLE)
        filterButtonOpenNow.setChecked(type !== DeliveryOrderType.DELIVERY)
        filterButtonOpenNowNearest.setChecked(type !== DeliveryOrderType.DELIVERY)
        // Saved before the listener call; applyFiltersFromSideMenu then saves the same state again
        // through onFilterUpdate.
        saveFiltersStateToPrefs()
        // Runs before the listener receives the new filters.
        clearPreselectedRestaurant()
        applyFiltersFromSideMenu()
    }

    fun applyFiltersFromSideMenu() {
        onFilterUpdate(
            RestaurantFilters(
                nearest = filterButtonOpenNowNearest.isChecked(),
                openNow = filterButtonOpenNow.isChecked(),
                delivery = filterButtonDelivery.isChecked(),
                wifi = filterButtonWifi.isChecked(),
                kingDrive = filterButtonKingDrive.isChecked(),
                childrenParty = filterButtonChildrenParty.isChecked(),
                childrenRoom = filterButtonChildrenRoom.isChecked(),
                breakfast = filterButtonBreakfast.isChecked(),
                parking = filterButtonParking.isChecked(),
                table = filterButtonTable.isChecked()
            )
        )
    }

    fun clearPreselectedRestaurant() {
        restaurantFilterListener?.clearPreselectedRestaurant()
    }

    /**
     * Unchecks every toggle, saves the default RestaurantFilters, pushes the unchecked state to
     * the listener (which saves it again) and closes the panel; closeFilters then reloads the
     * buttons from the presenter's saved filters.
     */
    fun clearRestaurantFilters() {
        filterButtonOpenNowNearest.setChecked(false)
        filterButtonOpenNow.setChecked(false)
        filterButtonDelivery.setChecked(false)
        filterButtonWifi.setChecked(false)
        filterButtonKingDrive.setChecked(false)
        filterButtonChildrenParty.setChecked(false)
        filterButtonChildrenRoom.setChecked(false)
        filterButtonBreakfast.setChecked(false)
        filterButtonParking.setChecked(false)
        filterButtonTable.setChecked(false)
        saveFiltersToPrefs(RestaurantFilters())
        onApplyRestaurantFilters()
        closeFilters()
    }

    /**
     * Slides the panel down by its own height and hides it when the animation ends.
     */
    fun closeFilters() {
        filtersView.animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(FILTERS_VIEW_ANIMATION_DURATION_MS.toLong())
                .translationY(filtersView.height.toFloat())
                .setListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        filtersView.visibility = View.GONE
                    }
                })

        filtersPresenter.trackFiltersClose()
        // Runs at once, not after the animation, so the buttons revert to the saved filters while
        // the panel is still sliding out.
        setFiltersStateFromPrefs()
        filtersPresenter.onFiltersNotChanged()
    }

    fun deselectNearestFilter() {
        filterButtonOpenNowNearest.setChecked(false)
    }

    /**
     * Call when the owner is torn down, so the holder that setNearestOnFirst hands its
     * subscription to is disposed.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * Short-circuits at the first checked toggle, so it returns false only when all ten are
     * unchecked.
     */
    fun isAnyFilterChecked(): Boolean {
        return filterButtonOpenNowNearest.isChecked()
                || filterButtonOpenNow.isChecked()
                || filterButtonDelivery.isChecked()
                || filterButtonWifi.isChecked()
                || filterButtonKingDrive.isChecked()
                || filterButtonChildrenParty.isChecked()
                || filterButtonChildrenRoom.isChecked()
                || filterButtonBreakfast.isChecked()
                || filterButtonParking.isChecked()
                || filterButtonTable.isChecked()
    }

    /**
     * Same flow as applyFiltersFromSideMenu: the buttons go to the listener and are then saved.
     */
    fun onApplyRestaurantFilters() {
        onFilterUpdate(
            RestaurantFilters(
                nearest = filterButtonOpenNowNearest.isChecked(),
                openNow = filterButtonOpenNow.isChecked(),
                delivery = filterButtonDelivery.isChecked(),
                wifi = filterButtonWifi.isChecked(),
                kingDrive = filterButtonKingDrive.isChecked(),
                childrenParty = filterButtonChildrenParty.isChecked(),
                childrenRoom = filterButtonChildrenRoom.isChecked(),
                breakfast = filterButtonBreakfast.isChecked(),
                parking = filterButtonParking.isChecked(),
                table = filterButtonTable.isChecked()
            )
        )
    }

    /**
     * Saves the current buttons first, so setFiltersStateFromPrefs below restores that same state
     * rather than an older saved one.
     */
    fun openFilters() {
        filtersPresenter.trackFiltersOpen()
        saveFiltersStateToPrefs()

        activity.hideSoftKeyboard()
        setFiltersStateFromPrefs()
        filtersView.visibility = View.VISIBLE
        // Starts the panel one container height below its resting position, which is off the
        // bottom, before it slides up.
        filtersView.translationY = activityContainer.height.toFloat()

        if (filtersView.height != 0) {
            showFiltersAnimated()
        } else {
            // Not laid out yet: animate once the height is known
            filtersView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first callback, so the slide-in runs once for each
                    // openFilters call and not on every later relayout.
                    v.removeOnLayoutChangeListener(this)
                    showFiltersAnimated()
                }
            })
        }
    }

    fun setFiltersStateFromPrefs() {
        // The nested lets only bind each field. The effect matches setRestaurantFilters, except
        // that no listener is notified and nothing is saved.
        filtersPresenter.filters().let { filters ->
            filters.nearest.let { nearest ->
                filters.openNow.let { openNow ->
                    filters.delivery.let { delivery ->
                        filters.wifi.let { wifi ->
                            filters.kingDrive.let { kingDrive ->
                                filters.childrenParty.let { childrenParty ->
                                    filters.childrenRoom.let { childrenRoom ->
                                        filters.breakfast.let { breakfast ->
                                            filters.parking.let { parking ->
                                                filters.table.let { table ->
                                                    filterButtonOpenNowNearest.setChecked(nearest)
                                                    filterButtonOpenNow.setChecked(openNow)
                                                    filterButtonDelivery.setChecked(delivery)
                                                    filterButtonWifi.setChecked(wifi)
                                                    filterButtonKingDrive.setChecked(kingDrive)
                                                    filterButtonChildrenParty.setChecked(childrenParty)
                                                    filterButtonChildrenRoom.setChecked(childrenRoom)
                                                    filterButtonBreakfast.setChecked(breakfast)
                                                    filterButtonParking.setChecked(parking)
                                                    filterButtonTable.setChecked(table)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nearest stays checked only if it was already checked and isEnabled is true; for example,
     * checked with false becomes unchecked, and unchecked with true stays unchecked.
     */
    fun setNearestFilterEnabled(isEnabled: Boolean) {
        filterButtonOpenNowNearest.setChecked(filterButtonOpenNowNearest.isChecked() && isEnabled)
        if (isEnabled) {
            // locationReady keeps this as its latest value for later subscribers; see
            // setNearestOnFirst.
            locationReady.onNext(LocationReadyEvent)
        }
    }

    /**
     * take(1) makes this run once, either on the first LocationReadyEvent or immediately if one
     * was already emitted. It checks nearest and pushes the filters to the listener.
     */
    fun setNearestOnFirst() {
        disposables.b(locationReady.take(1).subscribe {
            filterButtonOpenNowNearest.setChecked(true)
            applyFiltersFromSideMenu()
        })
    }

    /**
     * Sets every toggle from filters, then notifies the listener and saves through
     * applyFiltersFromSideMenu.
     */
    fun setRestaurantFilters(filters: RestaurantFilters) {
        filterButtonOpenNowNearest.setChecked(filters.nearest)
        filterButtonOpenNow.setChecked(filters.openNow)
        filterButtonDelivery.setChecked(filters.delivery)
        filterButtonWifi.setChecked(filters.wifi)
        filterButtonKingDrive.setChecked(filters.kingDrive)
        filterButtonChildrenParty.setChecked(filters.childrenParty)
        filterButtonChildrenRoom.setChecked(filters.childrenRoom)
        filterButtonBreakfast.setChecked(filters.breakfast)
        filterButtonParking.setChecked(filters.parking)
        filterButtonTable.setChecked(filters.table)
        applyFiltersFromSideMenu()
    }
}
