/*
 * Wires the data layer of a payment session for Dagger. Each repository and contract interface is
 * mapped to its implementation, and eight middlewares are gathered into a Set<Middleware>
 * multibinding. Two repository classes each serve two interfaces, one class for middleware events
 * and one for update requests. The module only declares bindings, so how long each instance lives
 * comes from the implementation class's own scope annotation. The shown card, cashback and
 * required-fields repositories are @SessionScope, so there is one of each per session component.
 */
package com.yandex.pay.base.data.di

import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.core.repositories.cards.PlusCardRepository
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository
import com.yandex.pay.base.core.repositories.cashback.IButtonCashbackRepository
import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.base.core.repositories.user.UserDetailsRepository
import com.yandex.pay.base.data.contracts.perfomance.MetricaPerfomanceLogger
import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.base.data.middleware.MiddlewareBinder
import com.yandex.pay.base.data.middleware.MiddlewareBinderImpl
import com.yandex.pay.base.data.middleware.TriggerUpdateMiddleware
import com.yandex.pay.base.data.middleware.UpdateBillingContactsMiddleware
import com.yandex.pay.base.data.middleware.UpdateSettingsMiddleware
import com.yandex.pay.base.data.middleware.UpdateUserPaymentMethodsMiddleware
import com.yandex.pay.base.data.middleware.authtoken.UserContactsMiddleware
import com.yandex.pay.base.data.middleware.authtoken.UserDetailsMiddleware
import com.yandex.pay.base.data.middleware.authtoken.UserSettingsMiddleware
import com.yandex.pay.base.data.middleware.event.MiddlewareEventEmitter
import com.yandex.pay.base.data.middleware.event.MiddlewareEventRepository
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore
import com.yandex.pay.base.data.middleware.event.SharedEventsMiddleware
import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateRepository
import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateRequestStore
import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateTrigger
import com.yandex.pay.base.data.repositories.cards.PlusCardRepositoryImpl
import com.yandex.pay.base.data.repositories.cards.UserCardsRepositoryImpl
import com.yandex.pay.base.data.repositories.cashback.CashbackRepositoryImpl
import com.yandex.pay.base.data.repositories.order.RequiredFieldsRepositoryImpl
import com.yandex.pay.base.data.repositories.settings.UserSettingsRepositoryImpl
import com.yandex.pay.base.data.repositories.cards.UserSbpTokensRepositoryImpl
import com.yandex.pay.base.data.repositories.cashback.ButtonCashbackRepositoryImpl
import com.yandex.pay.base.data.repositories.contacts.BillingContactsRepositoryImpl
import com.yandex.pay.base.data.repositories.contacts.ContactsRepositoryImpl
import com.yandex.pay.base.data.repositories.user.UserDetailsRepositoryImpl
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository
import com.yandex.pay.base.presentation.features.cart.realization.repository.CartInfoRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * Data of one payment session: the repositories the screens read and the middlewares that fill
 * them while the session is bound.
 */
@Module
internal interface BaseSessionDataModule {

    @Binds
    fun bindPerfomanceLogger(impl: MetricaPerfomanceLogger): IPerfomanceLogger

    @Binds
    fun bindCartInfoRepository(impl: CartInfoRepositoryImpl): CartInfoRepository

    @Binds
    fun bindPlusCardRepository(impl: PlusCardRepositoryImpl): PlusCardRepository

    @Binds
    fun bindUserSbpTokensRepository(impl: UserSbpTokensRepositoryImpl): UserSbpTokensRepository

    @Binds
    fun bindButtonCashbackRepository(impl: ButtonCashbackRepositoryImpl): IButtonCashbackRepository

    @Binds
    fun bindBillingContactsRepository(impl: BillingContactsRepositoryImpl): BillingContactsRepository

    @Binds
    fun bindContactsRepository(impl: ContactsRepositoryImpl): ContactsRepository

    @Binds
    fun bindUserDetailsRepository(impl: UserDetailsRepositoryImpl): UserDetailsRepository

    @Binds
    fun bindUserCardsRepository(impl: UserCardsRepositoryImpl): UserCardsRepository

    @Binds
    fun bindUserSettingsRepository(impl: UserSettingsRepositoryImpl): UserSettingsRepository

    /**
     * Session-scoped; it starts with an empty RequiredFields, so no contact field is required
     * until it is replaced.
     */
    @Binds
    fun bindRequiredFieldsRepository(impl: RequiredFieldsRepositoryImpl): RequiredFieldsRepository

    /**
     * Session-scoped; it holds null until a cashback value is set.
     */
    @Binds
    fun bindCashbackRepository(impl: CashbackRepositoryImpl): CashbackRepository

    @Binds
    fun bindMiddlewareBinder(impl: MiddlewareBinderImpl): MiddlewareBinder

    @Binds
    fun bindMiddlewareEventEmitter(impl: MiddlewareEventRepository): MiddlewareEventEmitter

    @Binds
    fun bindMiddlewareEventStore(impl: MiddlewareEventRepository): MiddlewareEventStore

    /**
     * The same pairing as the event repository: MiddlewaresUpdateRepository serves both the
     * request store and the trigger.
     */
    @Binds
    fun bindMiddlewaresUpdateRequestStore(impl: MiddlewaresUpdateRepository): MiddlewaresUpdateRequestStore

    @Binds
    fun bindMiddlewaresUpdateTrigger(impl: MiddlewaresUpdateRepository): MiddlewaresUpdateTrigger

    @Binds
    @IntoSet
    fun bindTriggerUpdateMiddleware(impl: TriggerUpdateMiddleware): Middleware

    @Binds
    @IntoSet
    fun bindSharedEventsMiddleware(impl: SharedEventsMiddleware): Middleware

    @Binds
    @IntoSet
    fun bindUserDetailsMiddleware(impl: UserDetailsMiddleware): Middleware

    @Binds
    @IntoSet
    fun bindUserSettingsMiddleware(impl: UserSettingsMiddleware): Middleware

    @Binds
    @IntoSet
    fun bindUserContactsMiddleware(impl: UserContactsMiddleware): Middleware

    @Binds
    @IntoSet
    fun bindUpdateSettingsMiddleware(impl: UpdateSettingsMiddleware): Middleware

    @Binds
    @IntoSet
    fun bindUpdateBillingContactsMiddleware(impl: UpdateBillingContactsMiddleware): Middleware

    @Binds
    @IntoSet
    fun bindUpdateUserPaymentMethodsMiddleware(impl: UpdateUserPaymentMethodsMiddleware): Middleware
}
