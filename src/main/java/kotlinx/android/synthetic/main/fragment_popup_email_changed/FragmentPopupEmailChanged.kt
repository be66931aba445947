package kotlinx.android.synthetic.main.fragment_popup_email_changed

import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.fragment_popup_email_changed`, found by id in the fragment's view. */
val Fragment.title: TextView
    get() = requireView().findViewById(R.id.title)

val Fragment.emailChangedText: TextView
    get() = requireView().findViewById(R.id.emailChangedText)
