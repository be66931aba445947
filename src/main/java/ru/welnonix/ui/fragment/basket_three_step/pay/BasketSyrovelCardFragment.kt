/*
 * Shows a card carousel and a block that splits the basket payment between Syrovel bonuses and
 * roubles. Callers pass data to fillPaymentMethods, but its carousel work waits until
 * fragmentReady emits in onResume; onStop swaps in a fresh subject, so later fills wait for the
 * next resume. A carousel pick comes back through onPaymentSelect. For a Sberbank card, it
 * rebuilds the block's view model from the basket total, the delivery flags and BurgerConf
 * settings. The pick is then forwarded to the stored listener. When the block changes the bonus
 * amount, the current method is sent again with its bonusValue updated.
 */
package ru.welnonix.ui.fragment.basket_three_step.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import io.reactivex.subjects.BehaviorSubject

import kotlin.jvm.JvmField

import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.CheckoutCardCarousel
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.model.configuration.configuration_impl.BurgerConf
import ru.welnonix.ui.basket_screen.viewholder.SberbankBlockViewHolder
import ru.welnonix.util.Logger2
import ru.welnonix.util.RxUtil

class BasketSyrovelCardFragment : Fragment(),
    CheckoutCardCarousel.CardCarouselListener {

    private var listener: CheckoutCardCarousel.CardCarouselListener? = null
    private var basketTotalSumm: Long = 0
    /**
     * Is 100 only when syrovelDeliverySettings.minReal is 0, otherwise 0; it is used only in the
     * onlyReal delivery branch of initSberbankViewModel.
     */
    private val preVerificationSum: Long get() = if (BurgerConf.get().syrovelDeliverySettings.minReal == 0L) 100L else 0L
    private var deliveryCost: Long = 0
    private var isDelivery: Boolean = false
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorSubject replays its last value, so a fill made after onResume runs at once; it is
     * a var because onStop replaces it.
     */
    private var fragmentReady: BehaviorSubject<RxUtil.Irrelevant> = BehaviorSubject.create()
    private var sberbankHolder: SberbankBlockViewHolder? = null
    private var currentMethod: PaymentsUIWrapper? = null
    private var disclaimerListener: SberbankBlockViewHolder.DisclaimerListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_basket_syrovel_card,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = requireView().findViewById<LinearLayout>(R.id.basketSberbankContainer)
        // The disclaimer click is relayed to disclaimerListener, read at click time, so a null
        // listener makes the click do nothing.
        sberbankHolder = SberbankBlockViewHolder(
            requireContext(),
            container,
            object : SberbankBlockViewHolder.DisclaimerListener {
                override fun onDisclaimerClick() {
                    disclaimerListener?.onDisclaimerClick()
                }
            }).apply {
            setOnSyrovelChangeListener(object : SberbankBlockViewHolder.SyrovelChangeListener {
                // Nothing happens unless both a current method and a listener exist; otherwise the
                // shared PaymentsUIWrapper gets the new bonusValue and is re-sent.
                override fun onBonusValueChanged(bonusValue: Long) {
                    currentMethod?.let {
                        if (listener != null) {
                            it.bonusValue = bonusValue
                            listener?.onPaymentSelect(it)
                        }
                    }
                }
                // Selection changes from the block are ignored here.
                override fun onSelectionChanged(isSelected: Boolean, isAvailable: Boolean) {}
            })
            // The Syrovel card starts out marked as selected.
            updateIsSyrovelCardSelected(true)
        }
    }

    fun fillPaymentMethods(
        paymentMethods: List<PaymentsUIWrapper>?,
        listener: CheckoutCardCarousel.CardCarouselListener?,
        basketTotalSumm: Long,
        deliveryCost: Long,
        isDelivery: Boolean,
        currentMethod: PaymentsUIWrapper?
    ) {
        this.listener = listener
        this.basketTotalSumm = basketTotalSumm
        this.deliveryCost = deliveryCost
        this.isDelivery = isDelivery
        // take(1) makes each fill run once, on the next readiness signal; the subscription is kept
        // in disposable so onDetach can drop fills still waiting.
        disposable.add(fragmentReady.take(1).subscribe({
            paymentMethods?.let {
                requireView().findViewById<CheckoutCardCarousel>(R.id.basketPayCardCarousel)
                    ?.setItems(it, true)
                requireView().findViewById<CheckoutCardCarousel>(R.id.basketPayCardCarousel)
                    ?.setCardCarouselListener(this)
                // Scrolls to every card whose basketStaredPan matches the current one, so with
                // several matches the last index wins; only BaseBankCard pairs are compared.
                it.forEachIndexed { index: Int, item ->
                    val method = item.method
                    val current = currentMethod?.method
                    if (method is BaseBankCard && current is BaseBankCard) {
                        if (method.basketStaredPan == current.basketStaredPan) {
                            requireView()
                                .findViewById<CheckoutCardCarousel>(R.id.basketPayCardCarousel)
                                ?.scrollToCard(index)
                        }
                    }
                }
            }
        }) { Logger2.e(it) })
    }


    /**
     * Delivery example: minReal 0, onlyReal set, deliveryCost 150 gives 0 + 150 + 100 = 250.
     * Without onlyReal the same minReal gives 0, raised to 100. Outside delivery, the floor is
     * simply 100 and the minimum bonus sum is sberbankSyrovelMinSum alone.
     */
    private fun initSberbankViewModel(card: SberbankBankCard): SberbankBlockViewHolder.SberbankViewModel {
        var minSyrovelPayment = BurgerConf.get().sberbankSyrovelMinSum
        var preVerSum = 100L
        if (isDelivery) {
            minSyrovelPayment =
                BurgerConf.get().sberbankSyrovelMinSum + BurgerConf.get().syrovelDeliverySettings.minBonus
            preVerSum = BurgerConf.get().syrovelDeliverySettings.minReal
            if (BurgerConf.get().syrovelDeliverySettings.onlyReal) {
                preVerSum += deliveryCost + preVerificationSum
            }
            if (preVerSum < 100L) {
                preVerSum = 100L // минимум -- 100
            }
        }

        // Less than 100 left over after the minimum bonus part means the whole basket goes to
        // bonuses. With a 500 minimum: total 550 leaves 50, giving 550; total 700 leaves 200,
        // giving 500. A total of 400 is under the minimum and also gives 500.
        val minSyrovelAvailableSumm: Long = basketTotalSumm - minSyrovelPayment
        val minMinSyrovelAvailableSumm: Long =
            if (basketTotalSumm >= minSyrovelPayment && minSyrovelAvailableSumm < 100) minSyrovelPayment + minSyrovelAvailableSumm else minSyrovelPayment

        return SberbankBlockViewHolder.SberbankViewModel(
            basketTotalSumm,
            card.bonusBalance,
            minMinSyrovelAvailableSumm,
            true,
            arguments?.getBoolean(IS_SYROVEL_PAYMENTS_AVAILABLE_KEY, true) ?: true,
            preVerSum
        )
    }

    override fun onDetach() {
        super.onDetach()
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()
        fragmentReady.onNext(RxUtil.Irrelevant.INSTANCE) // фрагмент отобразился и готов к заполнению вью
    }

    override fun onStop() {
        super.onStop()
        // Fills made while stopped subscribe to this new subject and so wait for the next
        // onResume.
        fragmentReady = BehaviorSubject.create()
    }

    /**
     * A null payment is ignored entirely. A Sberbank card rebuilds the block, and a null method
     * resets it; any other method leaves it as it was. Each non-null payment is forwarded.
     */
    override fun onPaymentSelect(payment: PaymentsUIWrapper?) {
        payment?.let {
            currentMethod = it
            val method = it.method
            if(method is SberbankBankCard){
                sberbankHolder?.updateIsSyrovelCardSelected(true)
                sberbankHolder?.updateViewModel(
                    initSberbankViewModel(
                        method
                    ))
            }
            // Without a method, the block shows zero sums with Syrovel payment unavailable and a
            // primary payment of 100.
            if(method == null){
                sberbankHolder?.updateViewModel(
                    SberbankBlockViewHolder.SberbankViewModel(
                        totalSum = 0,
                        bonusBalance = 0,
                        minBonusValue = 0,
                        isSyrovelCardSelected2 = false,
                        isSyrovelPaymentsAvailable = true,
                        minRoublesPayment = 100
                    )
                )
            }
            listener?.onPaymentSelect(it)
        }
    }

    /**
     * Aux item clicks pass straight through to the stored listener.
     */
    override fun onAuxItemClick(payment: PaymentsUIWrapper?) {
        listener?.onAuxItemClick(payment)
    }


    /**
     * Needs the view and sberbankHolder, so it must come after onViewCreated. Each Syrovel-capable
     * Sberbank card rebuilds the block in turn, so the last such card in the list decides what is
     * shown.
     */
    fun updatePaymentMethods(paymentMethods: List<PaymentMethod>) {
        requireView().findViewById<CheckoutCardCarousel>(R.id.basketPayCardCarousel)?.updateCards(paymentMethods)
        paymentMethods.forEach {
            when(it){
                is SberbankBankCard -> {
                    if(it.supportSyrovel){
                        sberbankHolder!!.updateViewModel(
                            initSberbankViewModel(it)
                        )
                    }
                }
            }
        }
    }


    companion object {

        private const val IS_SYROVEL_PAYMENTS_AVAILABLE_KEY =
            "BasketSyrovelCardFragment.IS_SYROVEL_PAYMENTS_AVAILABLE_KEY"

        @JvmField
        val TAG: String = BasketSyrovelCardFragment::class.java.simpleName

        /**
         * Only the availability flag goes into the arguments Bundle; disclaimerListener is a plain
         * field, so a fragment recreated from its arguments has none.
         */
        fun newInstance(
            isSyrovelPaymentsAvailable: Boolean,
            disclaimerListener: SberbankBlockViewHolder.DisclaimerListener?
        ): BasketSyrovelCardFragment =
            BasketSyrovelCardFragment().apply {
                this.disclaimerListener = disclaimerListener
                Bundle().apply {
                    putBoolean(IS_SYROVEL_PAYMENTS_AVAILABLE_KEY, isSyrovelPaymentsAvailable)
                }.also {
                    arguments = it
                }
            }

    }

}
