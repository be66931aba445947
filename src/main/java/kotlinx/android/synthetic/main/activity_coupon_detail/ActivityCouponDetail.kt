/*
 * Exposes each view of the coupon detail layout as a read-only extension property on any Activity.
 * Each getter calls findViewById with the matching R.id on every read, so nothing is cached and
 * the result reflects whatever the activity's window holds at that moment. The declared property
 * type becomes the lookup's type argument, so a view with that id but another class throws
 * ClassCastException where the property is read.
 */
package kotlinx.android.synthetic.main.activity_coupon_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.welnonix.util.view.SwipeToBasketButtonView
import ru.welnonix.R

/** Views of `R.layout.activity_coupon_detail`, found by id in the activity's content. */
val Activity.couponContentLayout: LinearLayout
    get() = findViewById(R.id.couponContentLayout)

val Activity.couponHeaderImage: ImageView
    get() = findViewById(R.id.couponHeaderImage)

val Activity.couponAppbar: TextView
    get() = findViewById(R.id.couponAppbar)

val Activity.couponHeaderContent: LinearLayout
    get() = findViewById(R.id.couponHeaderContent)

val Activity.couponDatePeriod: TextView
    get() = findViewById(R.id.couponDatePeriod)

val Activity.couponInfoLayout: LinearLayout
    get() = findViewById(R.id.couponInfoLayout)

val Activity.couponDetailDescription: TextView
    get() = findViewById(R.id.couponDetailDescription)

val Activity.couponCodeLayout: LinearLayout
    get() = findViewById(R.id.couponCodeLayout)

/**
 * couponCode and couponCodeMask are separate lookups by different ids. Reading one never touches
 * the other, and both search the window hierarchy again on each access.
 */
val Activity.couponCode: TextView
    get() = findViewById(R.id.couponCode)

val Activity.couponCodeMask: TextView
    get() = findViewById(R.id.couponCodeMask)

val Activity.couponBarcodeView: TextView
    get() = findViewById(R.id.couponBarcodeView)

val Activity.couponCodeShownLayout: LinearLayout
    get() = findViewById(R.id.couponCodeShownLayout)

val Activity.couponCodeShownInfoButton: ImageView
    get() = findViewById(R.id.couponCodeShownInfoButton)

val Activity.couponCodeHiddenLayout: LinearLayout
    get() = findViewById(R.id.couponCodeHiddenLayout)

val Activity.couponCodeHiddenInfoButton: ImageView
    get() = findViewById(R.id.couponCodeHiddenInfoButton)

val Activity.couponWithoutCodeLayout: LinearLayout
    get() = findViewById(R.id.couponWithoutCodeLayout)

val Activity.couponWithoutCodeText: TextView
    get() = findViewById(R.id.couponWithoutCodeText)

val Activity.couponWithoutCodeInfoButton: ImageView
    get() = findViewById(R.id.couponWithoutCodeInfoButton)

/**
 * The property is typed as SwipeToBasketButtonView, so callers reach that class's own members
 * without a cast. If the view under this id is of another class, reading the property throws
 * ClassCastException.
 */
val Activity.couponSwipeButton: SwipeToBasketButtonView
    get() = findViewById(R.id.couponSwipeButton)
