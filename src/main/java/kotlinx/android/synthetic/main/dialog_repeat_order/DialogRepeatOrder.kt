/*
 * Exposes the repeat-order dialog's views on any Fragment: sum, title, address and change-address
 * texts, an action button, a NewSlideDownView and a LinearLayout of items. Each getter calls
 * requireView() and then findViewById on every read, so it needs the fragment's view to exist.
 */
package kotlinx.android.synthetic.main.dialog_repeat_order

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R
import ru.welnonix.util.view.NewSlideDownView

/** Views of `R.layout.dialog_repeat_order`, found by id in the fragment's view. */
val Fragment.repeatOrderContent: View
    get() = requireView().findViewById(R.id.repeatOrderContent)

val Fragment.repeatOrderSum: TextView
    get() = requireView().findViewById(R.id.repeatOrderSum)

val Fragment.repeatOrderTitle: TextView
    get() = requireView().findViewById(R.id.repeatOrderTitle)

val Fragment.repeatOrderChangeAddress: TextView
    get() = requireView().findViewById(R.id.repeatOrderChangeAddress)

val Fragment.repeatOrderAddress: TextView
    get() = requireView().findViewById(R.id.repeatOrderAddress)

val Fragment.repeatOrderAction: Button
    get() = requireView().findViewById(R.id.repeatOrderAction)

/**
 * This NewSlideDownView is imported from ru.welnonix.util.view, a different package from the one
 * used in activity_profile_popups, so the two are distinct types.
 */
val Fragment.repeatOrderSlideDownView: NewSlideDownView
    get() = requireView().findViewById(R.id.repeatOrderSlideDownView)

val Fragment.repeatOrderItems: LinearLayout
    get() = requireView().findViewById(R.id.repeatOrderItems)
