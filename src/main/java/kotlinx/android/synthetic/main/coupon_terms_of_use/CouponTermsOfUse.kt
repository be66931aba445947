/*
 * Locates a Fragment's terms-of-use views. terms_of_use_top_iv goes through the nullable view and
 * yields null when the fragment has no view. The other two use requireView(), which throws
 * IllegalStateException in that case.
 */
package kotlinx.android.synthetic.main.coupon_terms_of_use

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.coupon_terms_of_use`, found by id in the fragment's view. */
val Fragment.terms_of_use_top_iv: ImageView?
    get() = view?.findViewById(R.id.terms_of_use_top_iv)

val Fragment.terms_of_use_tv: TextView
    get() = requireView().findViewById(R.id.terms_of_use_tv)

val Fragment.terms_of_use_close_btn: View
    get() = requireView().findViewById(R.id.terms_of_use_close_btn)
