/*
 * Fills a payment card carousel, but only while the fragment is resumed. `fillPaymentMethods` can
 * be called at any time: it waits for one value from `resumeSignal`. Because a `BehaviorSubject`
 * replays its latest value, the carousel fills at once if the fragment is already resumed;
 * otherwise it fills on the next `onResume`. `onStop` replaces the subject, and `onDetach` drops
 * subscriptions that are still waiting.
 */
package ru.welnonix.ui.fragment.basket_three_step.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.CheckoutCardCarousel
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.util.Logger2
import ru.welnonix.util.RxUtil

class BasketBankCardFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = BasketBankCardFragment::class.java.simpleName
    }

    // Emits once the fragment is resumed; recreated on stop
    private var resumeSignal: BehaviorSubject<RxUtil.Irrelevant> = BehaviorSubject.create()

    private val disposables: CompositeDisposable? = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basket_bank_card_fragment, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // `clear` disposes the pending subscriptions but leaves the container usable for later
        // calls.
        disposables?.clear()
    }

    override fun onResume() {
        super.onResume()

        resumeSignal.onNext(RxUtil.Irrelevant.INSTANCE)
    }

    override fun onStop() {
        super.onStop()
        // The new subject holds no value, so calls made after stop wait for the next resume.
        // Subscriptions still waiting on the old subject never receive a value.
        resumeSignal = BehaviorSubject.create()
    }

    fun fillPaymentMethods(methods: List<PaymentsUIWrapper>?,
                           listener: CheckoutCardCarousel.CardCarouselListener?,
                           userId: Long,
                           dishCount: Long,
                           isForFrozen: Boolean,
                           currentWrapper: PaymentsUIWrapper?) {
        disposables!!.add(resumeSignal
                .take(1)
                .subscribe({
                    // A null list leaves the carousel untouched, and the listener is not set
                    // either.
                    if (methods != null) {
                        requireView().findViewById<CheckoutCardCarousel>(R.id.basketPayCardCarousel)
                                .setItems(methods, false)
                        requireView().findViewById<CheckoutCardCarousel>(R.id.basketPayCardCarousel)
                                .setCardCarouselListener(listener)

                        // Scrolls to every card whose `basketStaredPan` equals the current card's.
                        // For example, with methods [cash, card A, card B] and current card B,
                        // this calls `scrollToCard(2)`. If several cards match, the last one
                        // scrolled to wins; if the current method is not a card, nothing scrolls.
                        for (i in methods.indices) {
                            val method = methods[i].method
                            val currentMethod = currentWrapper?.method

                            if (method is BaseBankCard &&
                                    currentMethod is BaseBankCard && method.basketStaredPan == currentMethod.basketStaredPan) {
                                requireView().findViewById<CheckoutCardCarousel>(R.id.basketPayCardCarousel)
                                        .scrollToCard(i)
                            }
                        }
                    }
                }) { Logger2.e(it) })
    }
}
