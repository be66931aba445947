/*
 * Gives a Fragment the King Club registration views: two ConstraintLayout Groups, a resend label,
 * an email field and an activate button. Each is found anew through requireView() on every read.
 */
package kotlinx.android.synthetic.main.fragment_kingclub_register

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.fragment_kingclub_register`, found by id in the fragment's view. */
val Fragment.firstTimeGroup: Group
    get() = requireView().findViewById(R.id.firstTimeGroup)

val Fragment.resendGroup: Group
    get() = requireView().findViewById(R.id.resendGroup)

val Fragment.descResendLabel: TextView
    get() = requireView().findViewById(R.id.descResendLabel)

/**
 * emailEditText also exists on Fragment, with the same type, in fragment_popup_add_email. Only one
 * of the two can be imported unaliased in a file.
 */
val Fragment.emailEditText: EditText
    get() = requireView().findViewById(R.id.emailEditText)

val Fragment.activateLoyaltyProgramBtn: Button
    get() = requireView().findViewById(R.id.activateLoyaltyProgramBtn)
