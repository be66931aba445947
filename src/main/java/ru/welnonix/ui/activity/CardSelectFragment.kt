/*
 * Bottom-sheet dialog for choosing a payment card from a carousel. The presenter supplies methods
 * through setPaymentMethods, and carousel selections update paymentsUIWrapper and the pay button.
 * On close, the selection, if any, goes to the listener set at creation. Errors are shown through
 * an ErrorViewer, and then the dialog closes.
 */
package ru.welnonix.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.CheckoutCardCarousel
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.mvp.presenter.basket_three_steps.CardSelectPresenter
import ru.welnonix.mvp.view.basket_three_step.CardSelectView
import ru.welnonix.ui.activity.profile.DismissCallback
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.view.NewSlideDownView

class CardSelectFragment : BaseDialogFragment(), CardSelectView {

    /**
     * Receives aux-item clicks and the final selection; when it is null, neither is reported.
     */
    var listener: CardSelectListener? = null
    /**
     * Set in onViewCreated, so showError may only run after the view exists.
     */
    lateinit var errorViewer : ErrorViewer
    /**
     * Current selection; it stays null until an item whose uiType is not 1 is picked.
     */
    var paymentsUIWrapper : PaymentsUIWrapper? = null

    interface CardSelectListener {
        fun onPaymentClosed(paymentsUIWrapper: PaymentsUIWrapper)
        fun onAuxItemClick(paymentsUIWrapper: PaymentsUIWrapper?)
    }

    companion object {

        @JvmStatic
        val TAG: String = CardSelectFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(listener: CardSelectListener?): CardSelectFragment {
            return createInstance(listener)
        }

        /**
         * Stores the listener on the instance directly, not in the fragment's arguments.
         */
        fun createInstance(listener: CardSelectListener?): CardSelectFragment {
            val cardSelectFragment = CardSelectFragment()
            cardSelectFragment.listener = listener
            return cardSelectFragment
        }
    }

    override fun onClosed() {
        // Reports the selection only when both a selection and a listener exist, then lets the
        // base class finish closing.
        if (paymentsUIWrapper != null && listener != null) {
            listener?.onPaymentClosed(paymentsUIWrapper!!)
        }
        super.onClosed()
    }

    /**
     * requireView throws if no view has been created yet or if the view has already been
     * destroyed.
     */
    override fun getSlideDownView(): NewSlideDownView = requireView().findViewById(R.id.slider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorViewer = ErrorViewer(requireActivity())

        // Cancel and pay both run the same close and neither records which button was pressed, so
        // the listener learns the outcome only from paymentsUIWrapper.
        requireView().findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            closeWithAnimation()
        }
        requireView().findViewById<TextView>(R.id.payBtn).setOnClickListener {
            closeWithAnimation()
        }
    }

    @InjectPresenter
    lateinit var cardSelectPresenter: CardSelectPresenter

    /**
     * Must run while the view exists, and sets a new carousel listener on each call.
     */
    override fun setPaymentMethods(methods: List<PaymentsUIWrapper>) {
        requireView().findViewById<CheckoutCardCarousel>(R.id.cardCarousel).setItems(methods, false)
        requireView().findViewById<CheckoutCardCarousel>(R.id.cardCarousel).setCardCarouselListener(object : CheckoutCardCarousel.CardCarouselListener {
            override fun onAuxItemClick(paymentsUIWrapper: PaymentsUIWrapper?) {
                this@CardSelectFragment.listener?.onAuxItemClick(paymentsUIWrapper)
            }

            override fun onPaymentSelect(paymentsUIWrapper: PaymentsUIWrapper?) {
                // UI type 1 is not a payment method, so it is not kept as the selection
                this@CardSelectFragment.paymentsUIWrapper = if (paymentsUIWrapper?.uiType == 1) {
                    null
                } else {
                    paymentsUIWrapper
                }

                // Reads the incoming item, not the stored field: uiType 1 disables pay, and
                // anything else, including null, enables it.
                requireView().findViewById<TextView>(R.id.payBtn).isEnabled = paymentsUIWrapper == null || paymentsUIWrapper.uiType != 1
            }
        })
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        // The error shows over the activity, its callback runs when it is dismissed, and the dialog
        // closes through onClosed, which still reports any selected payment.
        errorViewer.showError(message, callback?.let { DismissCallback(it) })
        onClosed()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
