/*
 * Finds the card delete popup's card icon, card info text and cancel and delete buttons in a
 * Fragment's view. Because of requireView(), every read throws IllegalStateException while the
 * fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_card_delete_popup

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.fragment_card_delete_popup`, found by id in the fragment's view. */
val Fragment.card_type_icon: ImageView
    get() = requireView().findViewById(R.id.card_type_icon)

val Fragment.card_info: TextView
    get() = requireView().findViewById(R.id.card_info)

val Fragment.cancelBtn: Button
    get() = requireView().findViewById(R.id.cancelBtn)

val Fragment.deleteBtn: Button
    get() = requireView().findViewById(R.id.deleteBtn)
