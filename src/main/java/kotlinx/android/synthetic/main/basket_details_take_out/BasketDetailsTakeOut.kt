/*
 * Maps the take-out basket details layout onto typed Fragment properties, among them serving
 * choices, a now-or-deferred choice, a map with its container, order sub-type content and
 * restaurant details. Every getter calls requireView() and then findViewById on each read, so
 * access is valid only while the fragment has a view; outside that, requireView() throws
 * IllegalStateException. A view whose class differs from the declared type fails with
 * ClassCastException where the property is read.
 */
package kotlinx.android.synthetic.main.basket_details_take_out

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import ru.welnonix.R
import ru.welnonix.ui.view.map.YandexMapContainerWithSwipeIntercept
import ru.welnonix.ui.view.map.YandexParkingTrackingView
import ru.welnonix.util.view.CheckableFrameLayout

/** Views of `R.layout.basket_details_take_out`, found by id in the fragment's view. */
val Fragment.howToServeOnSalver: CheckableFrameLayout
    get() = requireView().findViewById(R.id.howToServeOnSalver)

/**
 * howToServeOnSalver and howToServeInPacket are separate CheckableFrameLayout lookups. These
 * getters keep no link between their checked states.
 */
val Fragment.howToServeInPacket: CheckableFrameLayout
    get() = requireView().findViewById(R.id.howToServeInPacket)

/**
 * cookNowRadioBtn and cookWithDelayRadioBtn are found one by one, and nowOrDeferredRadioGroup is a
 * third, separate lookup. Whether the buttons sit inside that group is decided by the layout, not
 * here.
 */
val Fragment.cookNowRadioBtn: RadioButton
    get() = requireView().findViewById(R.id.cookNowRadioBtn)

val Fragment.cookWithDelayRadioBtn: RadioButton
    get() = requireView().findViewById(R.id.cookWithDelayRadioBtn)

val Fragment.selectRestaurantAlert: TextView
    get() = requireView().findViewById(R.id.selectRestaurantAlert)

/**
 * Typed as YandexParkingTrackingView, so that class's own members are reachable without a cast. A
 * view of another class under R.id.mapView throws ClassCastException on read.
 */
val Fragment.mapView: YandexParkingTrackingView
    get() = requireView().findViewById(R.id.mapView)

val Fragment.orderSubTypeContentPositionSwitch: SwitchCompat
    get() = requireView().findViewById(R.id.orderSubTypeContentPositionSwitch)

val Fragment.orderSubTypeContentButton: View
    get() = requireView().findViewById(R.id.orderSubTypeContentButton)

val Fragment.orderSubTypeContent: View
    get() = requireView().findViewById(R.id.orderSubTypeContent)

val Fragment.savedColorContainer: View
    get() = requireView().findViewById(R.id.savedColorContainer)

val Fragment.orderSubTypeContentPosition: View
    get() = requireView().findViewById(R.id.orderSubTypeContentPosition)

val Fragment.orderSubTypeContentButtonTitle: TextView
    get() = requireView().findViewById(R.id.orderSubTypeContentButtonTitle)

val Fragment.orderSubTypeContentButtonMessage: TextView
    get() = requireView().findViewById(R.id.orderSubTypeContentButtonMessage)

val Fragment.orderSubTypeCommentError: TextView
    get() = requireView().findViewById(R.id.orderSubTypeCommentError)

val Fragment.nowOrDeferredRadioGroup: RadioGroup
    get() = requireView().findViewById(R.id.nowOrDeferredRadioGroup)

/**
 * The map container is typed as YandexMapContainerWithSwipeIntercept. It and mapView are two
 * independent lookups by different ids.
 */
val Fragment.basketMapViewContainer: YandexMapContainerWithSwipeIntercept
    get() = requireView().findViewById(R.id.basketMapViewContainer)

val Fragment.savedColor: ImageView
    get() = requireView().findViewById(R.id.savedColor)

val Fragment.nowOrDeferredTitle: TextView
    get() = requireView().findViewById(R.id.nowOrDeferredTitle)

val Fragment.howToServeEmptyBlock: View
    get() = requireView().findViewById(R.id.howToServeEmptyBlock)

val Fragment.basketShowRouteBtn: View
    get() = requireView().findViewById(R.id.basketShowRouteBtn)

val Fragment.basketRestaurantChangeBtn: View
    get() = requireView().findViewById(R.id.basketRestaurantChangeBtn)

val Fragment.currentOrderTypeValue: TextView
    get() = requireView().findViewById(R.id.currentOrderTypeValue)

val Fragment.currentOrderType: View
    get() = requireView().findViewById(R.id.currentOrderType)

/**
 * address, distance and schedule are short, generic names. A Fragment property with the same name
 * imported from another package would clash unless one import is aliased.
 */
val Fragment.address: TextView
    get() = requireView().findViewById(R.id.address)

val Fragment.distance: TextView
    get() = requireView().findViewById(R.id.distance)

val Fragment.schedule: TextView
    get() = requireView().findViewById(R.id.schedule)
