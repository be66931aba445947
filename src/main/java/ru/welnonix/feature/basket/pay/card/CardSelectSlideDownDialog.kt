/*
 * Shows a slide-down sheet in which the user pages through payment methods in a card carousel,
 * then confirms or closes. The presenter passes the list to setPaymentMethods, which fills the
 * carousel and connects its callbacks. Paging updates paymentsUIWrapper and the select button,
 * while a tap forwarded by the carousel goes straight to listener.onCardSelected. Both buttons
 * close the sheet with animation, and onClosed passes the kept card to listener.onCardDismissed.
 * The listener comes from newInstance, and the Moxy presenter is taken from the injected provider.
 */
package ru.welnonix.feature.basket.pay.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.CardSelectBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.basket.pay.BasketPaymentMethod

@AndroidEntryPoint(SlideDownDialogBase::class)
class CardSelectSlideDownDialog: Hilt_CardSelectSlideDownDialog(null), CardSelectView {

    interface CardSelectListener {
        fun onCardSelected(paymentMethod: BasketPaymentMethod)

        fun onCardDismissed(paymentMethod: BasketPaymentMethod)
    }

    private val binding: CardSelectBinding by viewBinding(CardSelectBinding::bind)

    @InjectPresenter
    lateinit var cardSelectPresenter: CardSelectPresenter

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<CardSelectPresenter>

    override val slideDownView: NewSlideDownView
        get() = binding.slider

    /**
     * The last page reported by the carousel, or null when no page has been reported yet or the
     * centered item has type 1; onClosed reads it.
     */
    var paymentsUIWrapper: BasketPaymentMethod? = null
    var listener: CardSelectListener? = null

    /**
     * The kept card is reported before the base close logic runs, so the listener receives it
     * whether the user pressed select or close.
     */
    override fun onClosed() {
        paymentsUIWrapper?.let { wrapper ->
            listener?.onCardDismissed(wrapper)
        }
        super.onClosed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.card_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { closeWithAnimation() }
        // Both buttons only close the sheet; the card reaches the listener through onClosed, not
        // here.
        binding.selectButton.setOnClickListener { closeWithAnimation() }
    }

    @ProvidePresenter
    fun providePresenter(): CardSelectPresenter = presenterProvider.get()

    override fun setPaymentMethods(methods: List<BasketPaymentMethod>) {
        // Passing false means any extra item the carousel appends gets type 1, so paging onto it
        // clears paymentsUIWrapper and disables the select button.
        binding.cardCarousel.setCards(methods, false)

        // A new listener object replaces the previous one on each call, so only callbacks for the
        // latest list are active.
        binding.cardCarousel.setCardCarouselListener(object : CheckoutCardCarousel.CardCarouselListener {
            override fun onCardSelected(card: BasketPaymentMethod) {
                listener?.onCardSelected(card)
            }

            override fun onPageChanged(card: BasketPaymentMethod?) {
                // an item of type 1 is not kept as the chosen payment method
                paymentsUIWrapper = if (card != null && card.type == 1) null else card

                // A null card, reported when no view is snapped, leaves the button enabled while
                // paymentsUIWrapper becomes null.
                binding.selectButton.isEnabled = !(card != null && card.type == 1)
            }
        })
    }

    override fun showErrorMessage(message: Message) {
        // The dialog closes through onClosed, which also notifies the listener of the kept card.
        messageController.showErrorMessage(message)
        onClosed()
    }

    override fun showInfoMessage(message: Message) {
        messageController.showMessage(message)
    }

    companion object {
        @JvmStatic
        val TAG: String = CardSelectSlideDownDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(listener: CardSelectListener?): CardSelectSlideDownDialog =
            CardSelectSlideDownDialog().apply { this.listener = listener }
    }
}
