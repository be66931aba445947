/*
 * Shows a slide-down dialog holding a horizontal carousel of payment items, backed by a Moxy
 * presenter that Hilt supplies through an injected provider. The presenter reaches the view
 * through setPaymentMethods, which fills the carousel and registers a callback that keeps the item
 * snapped to the centre in paymentsUIWrapper. The callback also enables or disables the title to
 * match that item. Tapping the title or subtitle closes the dialog with an animation. Messages go
 * to the injected MessageController, and an error message also calls onClosed.
 */
package ru.welnonix.feature.cart.pay.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import app.ui.binding.CheckoutCardBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.pay.CartPaymentItem
import javax.inject.Inject

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class CardSelectSlideDownDialog : Hilt_CardSelectSlideDownDialog(null), CardSelectView {

    @Inject
    lateinit var presenterProvider: PresenterProvider<CardSelectPresenter>

    @Inject
    lateinit var messageController: MessageController

    /**
     * The binding is made from the view returned by onCreateView, so it can be used only from
     * onViewCreated onward.
     */
    private val binding by viewBinding(CheckoutCardBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.slideDown

    /**
     * Holds the last centred item, or null when no item is snapped or the snapped item has uiType
     * 1.
     */
    var paymentsUIWrapper: CartPaymentItem? = null

    @InjectPresenter
    lateinit var cardSelectPresenter: CardSelectPresenter

    // The listener is not stored: reads always give null and writes are ignored
    var listener: Listener?
        get() = null
        set(value) {}

    override fun onClosed() {
        super.onClosed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.checkout_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkoutSubtitle.setOnClickListener { closeWithAnimation() }
        binding.checkoutTitle.setOnClickListener {
            closeWithAnimation()
        }
    }

    @ProvidePresenter
    fun providePresenter(): CardSelectPresenter {
        // Reached through CardSelectSlideDownDialogPresentersBinder whenever Moxy needs a
        // presenter for the cardSelectPresenter field; each call asks the provider again.
        return presenterProvider.get() as CardSelectPresenter
    }

    override fun setPaymentMethods(methods: MutableList<CartPaymentItem>) {
        // Passing false means any placeholder the carousel appends gets uiType 1, so scrolling
        // onto it clears paymentsUIWrapper.
        binding.cardsCarousel.setItems(methods, false)
        binding.cardsCarousel.setCardCarouselListener(object : CheckoutCardCarousel.CardCarouselListener {
            override fun onCardSelected(card: CartPaymentItem?) {
                // Items of type 1 are never kept as the chosen payment method
                paymentsUIWrapper = card.takeIf { it?.uiType != 1 }
                // A null card, meaning nothing is snapped, also enables the title, because null !=
                // 1 is true.
                binding.checkoutTitle.isEnabled = card?.uiType != 1
            }

            override fun onCardClick(card: CartPaymentItem) {
                listener?.also { }
            }
        })
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
        // Error messages call onClosed right after showing the message; info messages leave the
        // dialog as it is.
        onClosed()
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    companion object {
        private val TAG = "CardSelectSlideDownDialog"

        @JvmStatic
        val tAG get() = TAG

        @JvmStatic
        fun newInstance(listener: Listener? = null): CardSelectSlideDownDialog {
            val dialog = CardSelectSlideDownDialog()
            // The assignment goes through the listener setter above.
            dialog.listener = listener
            return dialog
        }
    }

    interface Listener
}
