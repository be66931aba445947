/*
 * Finds the change-email popup's current and new email EditTexts and its change button in a
 * Fragment's view. Each read calls requireView(), which throws when the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_popup_change_email

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.fragment_popup_change_email`, found by id in the fragment's view. */
val Fragment.currentEmailEditText: EditText
    get() = requireView().findViewById(R.id.currentEmailEditText)

val Fragment.newEmailEditText: EditText
    get() = requireView().findViewById(R.id.newEmailEditText)

val Fragment.changeBtn: Button
    get() = requireView().findViewById(R.id.changeBtn)
