package kotlinx.android.synthetic.main.fragment_popup_add_email

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.fragment_popup_add_email`, found by id in the fragment's view. */
val Fragment.emailEditText: EditText
    get() = requireView().findViewById(R.id.emailEditText)

val Fragment.addBtn: Button
    get() = requireView().findViewById(R.id.addBtn)
