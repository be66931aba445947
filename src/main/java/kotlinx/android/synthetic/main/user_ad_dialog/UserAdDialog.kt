/*
 * Typed getters for the ad dialog's views. They extend every Fragment, so each read throws
 * IllegalStateException when the fragment has no view, as requireView does.
 */
package kotlinx.android.synthetic.main.user_ad_dialog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.user_ad_dialog`, found by id in the fragment's view. */
val Fragment.imageView: ImageView
    get() = requireView().findViewById(R.id.imageView)

val Fragment.descriptionTv: TextView
    get() = requireView().findViewById(R.id.descriptionTv)

val Fragment.infoBtn: View
    get() = requireView().findViewById(R.id.infoBtn)

val Fragment.actionBtn: Button
    get() = requireView().findViewById(R.id.actionBtn)
