/*
 * Shows a progress image with a title and subtitle for one of three states: loading, success or
 * error. Callers drive it through update, which swaps the image only when the new State differs
 * from the one kept from the previous call, while the texts and the image's content description
 * are rewritten on every call. The constructor puts the view into Loading at once.
 */
package com.yandex.pay.base.presentation.views.backendfeedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.databinding.YpayViewBackendFeedbackBinding
import com.yandex.pay.core.design.R
import kotlin.jvm.JvmOverloads

internal class BackendFeedbackInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    data class StateDescriptor(val title: String, val subtitle: String)

    sealed interface State {
        object Loading : State
        /**
         * Being a data class, Success values compare by bankLogo, so a Success with a different
         * logo counts as a new state and the success image is set again.
         */
        data class Success(val bankLogo: BankLogo?) : State
        object Error : State
    }

    private val binding: YpayViewBackendFeedbackBinding
    private var lastState: State? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = YpayViewBackendFeedbackBinding.inflate(inflater, this)

        // lastState is still null here, so this call installs and starts the spinner.
        update(State.Loading, StateDescriptor("", ""))
    }

    @Suppress("NestedBlockDepth")
    fun update(state: State, stateDescriptor: StateDescriptor) {
        with(binding) {
            with(lastState) {
                // The image is only replaced when the state actually changes
                if (this == null || state != this) {
                    when (state) {
                        is State.Loading -> {
                            val spinnerDrawable = AnimatedVectorDrawableCompat.create(
                                this@BackendFeedbackInfoView.context,
                                R.drawable.ypay_ic_backend_feedback_spinner,
                            )
                            ypayProgressImage.setImageDrawable(spinnerDrawable)
                            // create can return null when the drawable cannot be loaded, and an
                            // animated drawable only animates after start is called.
                            spinnerDrawable?.start()
                        }
                        is State.Success -> {
                            ypayProgressImage.setImageResource(R.drawable.ypay_ic_success)
                        }
                        is State.Error -> {
                            ypayProgressImage.setImageResource(R.drawable.ypay_ic_backend_feedback_error)
                        }
                    }
                }
            }

            ypayProgressTitle.text = stateDescriptor.title
            ypayProgressSubtitle.text = stateDescriptor.subtitle
            ypayProgressImage.contentDescription = stateDescriptor.title
        }
        // Stored after rendering so the next update compares against it; a second Loading call
        // leaves the running spinner untouched.
        lastState = state
    }
}
