/*
 * Connects LoyaltyFragment to Moxy by hand: it returns one PresenterField per @InjectPresenter
 * property. When Moxy needs a presenter, each field's providePresenter calls the matching
 * @ProvidePresenter method on the fragment, which takes an instance from the injected provider.
 * bind then writes that instance, cast to the expected class, into the fragment's lateinit
 * property.
 */
package ru.welnonix.feature.loyalty.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.welnonix.feature.order.active_orders.ActiveOrdersBlockPresenter

class LoyaltyFragmentPresentersBinder : PresenterBinder<LoyaltyFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in LoyaltyFragment>> {
        return mutableListOf(
            LoyaltyPresenterField(),
            ActiveOrdersPresenterField()
        )
    }

    /**
     * The first constructor argument names the fragment property that bind fills.
     */
    inner class LoyaltyPresenterField : PresenterField<LoyaltyFragment>(
        "loyaltyPresenter",
        null,
        LoyaltyPresenter::class.java
    ) {

        override fun providePresenter(objectToProvide: LoyaltyFragment): MvpPresenter<*> {
            val delegate: LoyaltyFragment = objectToProvide
            return delegate.provideMainScreenPresenter()
        }

        override fun bind(target: LoyaltyFragment, presenter: MvpPresenter<*>) {
            // Class.cast returns null only for null and throws for a presenter of another class,
            // so only a matching instance is assigned.
            LoyaltyPresenter::class.java.cast(presenter)?.also {
                val delegate: LoyaltyFragment = target
                delegate.loyaltyPresenter = it
            }
        }
    }

    inner class ActiveOrdersPresenterField : PresenterField<LoyaltyFragment>(
        "activeOrdersBlockPresenter",
        null,
        ActiveOrdersBlockPresenter::class.java
    ) {

        override fun providePresenter(objectToProvide: LoyaltyFragment): MvpPresenter<*> {
            val delegate: LoyaltyFragment = objectToProvide
            return delegate.providePresenter()
        }

        override fun bind(target: LoyaltyFragment, presenter: MvpPresenter<*>) {
            ActiveOrdersBlockPresenter::class.java.cast(presenter)?.also {
                val delegate: LoyaltyFragment = target
                delegate.activeOrdersBlockPresenter = it
            }
        }
    }
}
