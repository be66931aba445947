/*
 * Shows a slide-down sheet with a carousel of payment methods, supplied by a Moxy presenter that
 * Hilt provides, and reports the user's choice to a PaymentListener. The presenter pushes methods
 * through setPaymentMethods, which fills the carousel and installs a carousel listener. That
 * listener forwards each selection at once and keeps the latest changed method. When onClosed
 * runs, the kept method, if there is one, is reported through onCardClosed.
 */
package ru.welnonix.feature.basket.pay.card

import alert.AlertController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.databinding.FragmentCardSelectBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.basket.pay.PaymentMethod

@AndroidEntryPoint(CardSelectBaseFragment::class)
class CardSelectFragment : Hilt_CardSelectFragment(null), CardSelectView {

    /**
     * Moxy assigns this instance, which it builds through providePresenter from the Hilt provider.
     */
    @InjectPresenter
    lateinit var cardSelectPresenter: CardSelectPresenter

    @Inject
    lateinit var presenterProvider: Provider<CardSelectPresenter>

    private val binding: FragmentCardSelectBinding by viewBinding(FragmentCardSelectBinding::bind)
    lateinit var alertController: AlertController
    /**
     * Latest method reported by onCardChanged, or null; onClosed reads it.
     */
    var paymentsUIWrapper: PaymentMethod? = null
    var listener: PaymentListener? = null

    override fun getSlideDownView(): NewSlideDownView {
        return binding.slider
    }

    override fun onClosed() {
        // The kept method is reported before the base close handling runs; a null field sends
        // nothing.
        paymentsUIWrapper?.apply { listener?.onCardClosed(this) }
        super.onClosed()
    }

    override fun setPaymentMethods(methods: List<PaymentMethod>) {
        binding.cardCarousel.setCards(methods, false)
        binding.cardCarousel.setCardCarouselListener(object : CheckoutCardCarousel.PaymentSelectListener {
            // A selection is forwarded straight away, whatever method is kept for onClosed.
            override fun onCardSelected(paymentsUIWrapper: PaymentMethod) {
                listener?.onCardSelected(paymentsUIWrapper)
            }

            override fun onCardChanged(paymentsUIWrapper: PaymentMethod?) {
                // a method of type 1 is not kept as the selection and disables the submit button
                this@CardSelectFragment.paymentsUIWrapper =
                    if (paymentsUIWrapper?.type == 1) {
                        null
                    } else paymentsUIWrapper

                binding.submitPayBtn.isEnabled = paymentsUIWrapper?.type != 1
            }
        })
    }

    /**
     * Only Alert.Close is acted on, and it calls onClosed directly; any other alert passes through
     * without effect.
     */
    override fun showAlert(alert: Alert) {
        (alert as? Alert.Close)?.apply { onClosed() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_card_select, container, false)
    }

    @ProvidePresenter
    fun providePresenter(): CardSelectPresenter = presenterProvider.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // alertController is lateinit, so reading it before this assignment throws.
        alertController = AlertController.AlertDisplayerFactory.create(this)
        binding.closeBtn.setOnClickListener { closeWithAnimation() }
        // Submit does the same as close: the kept method reaches the listener through onClosed.
        binding.submitPayBtn.setOnClickListener { closeWithAnimation() }
    }

    companion object {

        @JvmStatic
        val TAG: String = CardSelectFragment::class.java.simpleName

        /**
         * Sets only the listener; the payment methods arrive later from the presenter.
         */
        @JvmStatic
        fun newInstance(
            listener: PaymentListener?
        ): CardSelectFragment = CardSelectFragment().apply { this.listener = listener }

    }

    /**
     * onCardSelected fires on each carousel selection, and onCardClosed fires from onClosed only
     * when a method is kept.
     */
    interface PaymentListener {
        fun onCardSelected(paymentsUIWrapper: PaymentMethod)

        fun onCardClosed(paymentsUIWrapper: PaymentMethod)
    }
}
