package ru.welnonix.ui.fragment.basket_three_step.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * What stands under the payment methods while the chosen one needs nothing more (no cards to pick,
 * no change to enter): an empty area.
 */
class PaymentPlaceholderFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = PaymentPlaceholderFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
