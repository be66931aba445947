/*
 * These properties look up their views anew on each read. They assume
 * activity_address_picker_popup is the content, and the non-null types give no null for a missing
 * id.
 */
package kotlinx.android.synthetic.main.activity_address_picker_popup

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.feature.base.NewSlideDownView

/** Views of `R.layout.activity_address_picker_popup`, found by id in the activity. */
val Activity.slideDownView: NewSlideDownView
    get() = findViewById(R.id.slideDownView)

val Activity.addressesRecyclerView: RecyclerView
    get() = findViewById(R.id.addressesRecyclerView)

/**
 * Both buttons are typed as plain View, so callers get only View members such as click listeners
 * and visibility.
 */
val Activity.addAddressBtn: View
    get() = findViewById(R.id.addAddressBtn)

val Activity.chooseAddressBtn: View
    get() = findViewById(R.id.chooseAddressBtn)

val Activity.errorContainer: FrameLayout
    get() = findViewById(R.id.errorContainer)
