/*
 * Gives a Fragment typed access to the delivery-step details layout: a scroll container,
 * price-changed error views, the step action button and its text, and delivery cost, minimum sum
 * and time values. Each read runs requireView().findViewById afresh, so it throws
 * IllegalStateException when the fragment has no view.
 */
package kotlinx.android.synthetic.main.basket_three_step_fragment_details

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.basket_three_step_fragment_details`, found by id in the fragment's view. */
val Fragment.detailsDeliveryCost: TextView
    get() = requireView().findViewById(R.id.detailsDeliveryCost)

/**
 * priceChangedErrorContainer and priceChangedErrorCloseIcon are separate lookups. Showing or
 * hiding the container is left to callers.
 */
val Fragment.priceChangedErrorContainer: View
    get() = requireView().findViewById(R.id.priceChangedErrorContainer)

val Fragment.priceChangedErrorCloseIcon: View
    get() = requireView().findViewById(R.id.priceChangedErrorCloseIcon)

val Fragment.basketDetailsStepActionBtn: View
    get() = requireView().findViewById(R.id.basketDetailsStepActionBtn)

/**
 * The scroll view is typed as NestedScrollView, so scroll members such as scrollTo and
 * smoothScrollTo are available on the result.
 */
val Fragment.basketDeliveryStepScroll: NestedScrollView
    get() = requireView().findViewById(R.id.basketDeliveryStepScroll)

val Fragment.basketThreeStepPriceChangedText: TextView
    get() = requireView().findViewById(R.id.basketThreeStepPriceChangedText)

val Fragment.basketDetailsStepBtnText: TextView
    get() = requireView().findViewById(R.id.basketDetailsStepBtnText)

val Fragment.detailsDeliveryInfoMinSumValue: TextView
    get() = requireView().findViewById(R.id.detailsDeliveryInfoMinSumValue)

val Fragment.detailsDeliveryInfoTimeValue: TextView
    get() = requireView().findViewById(R.id.detailsDeliveryInfoTimeValue)

val Fragment.detailsDeliveryInfo: View
    get() = requireView().findViewById(R.id.detailsDeliveryInfo)

/**
 * takeOutFragmentRoot and deliveryFragmentRoot are both searched under this fragment's view. Each
 * one resolves only if its id exists somewhere in that hierarchy.
 */
val Fragment.takeOutFragmentRoot: View
    get() = requireView().findViewById(R.id.takeOutFragmentRoot)

val Fragment.deliveryFragmentRoot: View
    get() = requireView().findViewById(R.id.deliveryFragmentRoot)

val Fragment.detailsDeliveryTotalInfoLayout: View
    get() = requireView().findViewById(R.id.detailsDeliveryTotalInfoLayout)

val Fragment.detailsTotalInfoLayoutDivider: View
    get() = requireView().findViewById(R.id.detailsTotalInfoLayoutDivider)
