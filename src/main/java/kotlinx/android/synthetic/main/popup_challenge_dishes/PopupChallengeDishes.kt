/*
 * Typed getters for the challenge-dishes popup's views, each looked up again in the fragment's
 * view on every read. requireView throws IllegalStateException while the fragment has no view, so
 * these work only between view creation and view destruction.
 */
package kotlinx.android.synthetic.main.popup_challenge_dishes

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.util.view.NewSlideDownView
import ru.welnonix.util.view.SwipeToBasketButtonView

/** Views of `R.layout.popup_challenge_dishes`, found by id in the fragment's view. */
val Fragment.challengeGoodsSlideDownView: NewSlideDownView
    get() = requireView().findViewById(R.id.challengeGoodsSlideDownView)

val Fragment.challengeGoodsGrid: RecyclerView
    get() = requireView().findViewById(R.id.challengeGoodsGrid)

/**
 * Typed as plain View, so callers can use only View members such as visibility and click
 * listeners.
 */
val Fragment.challengeGoodsContainer: View
    get() = requireView().findViewById(R.id.challengeGoodsContainer)

val Fragment.challengeGoodsCloseAction: View
    get() = requireView().findViewById(R.id.challengeGoodsCloseAction)

val Fragment.challengeGoodsMenuBtn: View
    get() = requireView().findViewById(R.id.challengeGoodsMenuBtn)

val Fragment.addToCartAction: SwipeToBasketButtonView
    get() = requireView().findViewById(R.id.addToCartAction)
