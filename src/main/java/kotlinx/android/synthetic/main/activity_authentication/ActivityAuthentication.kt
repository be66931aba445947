/*
 * Each property finds its view of activity_authentication by id on every read and keeps no
 * reference. A read before the layout is set, or with an absent id, fails the non-null type.
 */
package kotlinx.android.synthetic.main.activity_authentication

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.ui.view.input.AuthInputFieldView

/** Views of `R.layout.activity_authentication`, found by id in the activity's content. */
val Activity.authorizationSkipButton: TextView
    get() = findViewById(R.id.authorizationSkipButton)

/**
 * The phone and promo inputs share the AuthInputFieldView type and differ only by id.
 */
val Activity.signInPhoneInput: AuthInputFieldView
    get() = findViewById(R.id.signInPhoneInput)

val Activity.signInPromoInput: AuthInputFieldView
    get() = findViewById(R.id.signInPromoInput)

val Activity.authorizationTermsOfUseCheck: CheckBox
    get() = findViewById(R.id.authorizationTermsOfUseCheck)

val Activity.signInTermsOfUseText: TextView
    get() = findViewById(R.id.signInTermsOfUseText)

val Activity.authActionButton: Button
    get() = findViewById(R.id.authActionButton)

val Activity.authErrorContainer: FrameLayout
    get() = findViewById(R.id.authErrorContainer)

/**
 * The property keeps the layout id's underscored name as it stands.
 */
val Activity.loading_indicator: ProgressBar
    get() = findViewById(R.id.loading_indicator)
