/*
 * Exposes the clear-basket popup's SlideDownView and its two action views on a Fragment. Each is
 * resolved by requireView().findViewById on every read.
 */
package kotlinx.android.synthetic.main.fragment_clear_basket_popup

import android.view.View
import androidx.fragment.app.Fragment
import ru.welnonix.R
import ru.welnonix.util.view.SlideDownView

/** Views of `R.layout.fragment_clear_basket_popup`, found by id in the fragment's view. */
val Fragment.clearBasketPopupSlideDown: SlideDownView
    get() = requireView().findViewById(R.id.clearBasketPopupSlideDown)

/**
 * The two actions are typed as plain View, so only View members are reachable without a cast.
 */
val Fragment.cancelButton: View
    get() = requireView().findViewById(R.id.cancelButton)

val Fragment.clearBasketButton: View
    get() = requireView().findViewById(R.id.clearBasketButton)
