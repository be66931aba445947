/*
 * Defines the activity-level root component on top of IRootComponent. For each feature flow or
 * screen, it exposes one getter that returns that feature's component factory. The features are
 * contacts, card binding, card list, cart, errors, cashback, user settings, external links, split
 * info, bottom-sheet navigation and two card input variants. Callers take a factory from here and
 * use it to create that feature's own child component. Because the class is abstract, a subclass
 * or generated implementation must supply every factory.
 */
package com.yandex.pay.base.di

import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent
import com.yandex.pay.base.presentation.features.error.split.di.ErrorComponent
import com.yandex.pay.base.presentation.features.externallink.di.ExternalLinkComponent
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent
import com.yandex.pay.base.presentation.features.usersettings.di.UserSettingsComponent
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent
import com.yandex.pay.core.di.components.abstrations.IRootComponent

internal abstract class BaseActivityComponent : IRootComponent {

    internal abstract fun billingContactListComponentFactory(): BillingContactListComponent.Factory

    internal abstract fun bottomSheetNavComponentFactory(): BottomSheetNavComponent.Factory

    internal abstract fun cardBindingComponentFactory(): CardBindingComponent.Factory

    internal abstract fun cardListComponentFactory(): CardListComponent.Factory

    internal abstract fun cartComponentFactory(): CartComponent.Factory

    internal abstract fun errorComponentFactory(): ErrorComponent.Factory

    internal abstract fun cashbackComponentFactory(): CashbackComponent.Factory

    internal abstract fun userSettingsComponentFactory(): UserSettingsComponent.Factory

    internal abstract fun externalLinkComponentFactory(): ExternalLinkComponent.Factory

    /**
     * Unlike the other getters, this one and the next omit the Factory suffix from their names,
     * although they also return component factories.
     */
    internal abstract fun paymentCardBindingReturnVariantComponent(): ReturnVariantComponent.Factory

    internal abstract fun paymentCardBindingContinueVariantComponent(): ContinueVariantComponent.Factory

    internal abstract fun splitInfoComponentFactory(): SplitInfoComponent.Factory
}
