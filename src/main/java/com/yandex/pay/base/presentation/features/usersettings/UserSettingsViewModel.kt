/*
 * Drives the user settings screen: on creation it sends a show-screen metric, starts listening to
 * auth events and combines the order's required fields with the selected billing contact into a
 * list state. That state replaces the initial Loading state and holds an optional billing contact
 * row followed by an account row. Row clicks come back as item ids, which either start
 * authentication or open the billing contacts flow. The authentication outcome is observed through
 * the auth event stream rather than a return value, and a saved token triggers the login success
 * handling.
 */
package com.yandex.pay.base.presentation.features.usersettings

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase
import com.yandex.pay.base.core.usecases.order.GetRequiredFieldsFlowUseCase
import com.yandex.pay.base.metrica.events.EventUnauthorizedOnboarding
import com.yandex.pay.base.metrica.events.EventUserSettings
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.base.utils.phoneToUiStyle
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.R
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class UserSettingsViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    private val getRequiredFieldsFlowUseCase: GetRequiredFieldsFlowUseCase,
    private val getSelectedBillingContactFlowUseCase: GetSelectedBillingContactFlowUseCase,
    private val metrica: Metrica,
    private val authFeature: AuthFeature,
    private val authSuccessLoginProcessor: AuthSuccessLoginProcessor
) : BaseViewModel<UserSettingsState, UserSettingsEffect>(UserSettingsState.Loading, storeConfig, router) {

    /**
     * Runs in its own intent block instead of inline, and handles each auth event as it arrives.
     * Only SavedToken and AuthCancelled have effects; ClearedToken and GotUid are deliberately
     * ignored.
     */
    private fun collectAuthEvents() = intent {
        authFeature.getAuthEvents().collect { event: AuthFeatureEvent ->
            when (event) {
                is AuthFeatureEvent.SavedToken -> processSuccessAuth()
                is AuthFeatureEvent.ClearedToken -> {
                    // ignore event
                }
                is AuthFeatureEvent.GotUid -> {
                    // ignore event
                }
                is AuthFeatureEvent.AuthCancelled -> {
                    metrica.send(EventUnauthorizedOnboarding.Cancelled)
                }
            }
        }
    }

    init {
        initViewModel()
    }

    /**
     * The account row is static: its title and secondary subtitle come from string resources and
     * do not depend on any flow data.
     */
    private fun createAccountItem(): UserSettingsItem.ListItem = UserSettingsItem.ListItem(
        itemId = ACCOUNT_ITEM,
        title = SettingsText.ResText(R.string.ypay_user_settings_account_title),
        subtitle = SettingsText.ResText(
            res = R.string.ypay_user_settings_account_subtitle,
            textType = TextType.SECONDARY
        )
    )

    /**
     * Picks the billing row's text from which of EMAIL and PHONE are required. With a null
     * contact, or when neither field is required, only the title is set. A contact whose
     * validation status is an error gets a negative error subtitle instead of its values.
     */
    private fun createBillingContactItem(
        requiredFields: RequiredFields,
        selectedContact: BillingContact?
    ): UserSettingsItem.ListItem {
        if (selectedContact == null) {
            return UserSettingsItem.ListItem(
                itemId = BILLING_CONTACT_ITEM,
                title = SettingsText.ResText(R.string.ypay_user_settings_billing_contact_title)
            )
        } else {
            var item = UserSettingsItem.ListItem(
                itemId = BILLING_CONTACT_ITEM,
                title = SettingsText.ResText(R.string.ypay_user_settings_billing_contact_title),
            )

            // Both required: phone goes in the subtitle and email in thirdTitle, and a missing
            // value is hidden rather than flagged. For example, a valid contact with a phone but a
            // null email shows the formatted phone and a hidden third line.
            if (requiredFields.billingFields.contains(Field.EMAIL) &&
                requiredFields.billingFields.contains(Field.PHONE)
            ) {
                if (selectedContact.validationStatus.isError()) {
                    item = item.copy(
                        subtitle = SettingsText.ResText(
                            res = R.string.ypay_billing_contact_phone_field_in_error,
                            textType = TextType.NEGATIVE
                        )
                    )
                } else {
                    item = item.copy(
                        subtitle = selectedContact.phone?.let { phone ->
                            SettingsText.Text(
                                text = phone.phoneToUiStyle(),
                                textType = TextType.SECONDARY,
                            )
                        } ?: SettingsText.Hidden,
                        thirdTitle = selectedContact.email?.let { email ->
                            SettingsText.Text(
                                text = email,
                                textType = TextType.SECONDARY,
                            )
                        } ?: SettingsText.Hidden
                    )
                }
            } else if (
                requiredFields.billingFields.contains(Field.EMAIL) &&
                !requiredFields.billingFields.contains(Field.PHONE)
            ) {
                if (selectedContact.validationStatus.isError()) {
                    item = item.copy(
                        subtitle = SettingsText.ResText(
                            res = R.string.ypay_billing_contact_email_field_in_error,
                            textType = TextType.NEGATIVE
                        )
                    )
                } else {
                    item = item.copy(
                        subtitle = selectedContact.email?.let { email ->
                            SettingsText.Text(
                                text = email,
                                textType = TextType.SECONDARY
                            )
                        } ?: SettingsText.ResText(
                            res = R.string.ypay_billing_contact_email_field_in_error,
                            textType = TextType.NEGATIVE
                        )
                    )
                }
            } else if (
                !requiredFields.billingFields.contains(Field.EMAIL) &&
                requiredFields.billingFields.contains(Field.PHONE)
            ) {
                if (selectedContact.validationStatus.isError()) {
                    item = item.copy(
                        subtitle = SettingsText.ResText(
                            res = R.string.ypay_billing_contact_phone_field_in_error,
                            textType = TextType.NEGATIVE
                        )
                    )
                } else {
                    item = item.copy(
                        subtitle = selectedContact.phone?.let { phone ->
                            SettingsText.Text(
                                text = phone.phoneToUiStyle(),
                                textType = TextType.SECONDARY
                            )
                        } ?: SettingsText.ResText(
                            res = R.string.ypay_billing_contact_phone_field_in_error,
                            textType = TextType.NEGATIVE
                        )
                    )
                }
            }

            return item
        }
    }

    /**
     * Order matters: the show-screen metric is sent first, then the auth event listener starts,
     * then the data flows are combined.
     */
    private fun initViewModel() = intent {
        metrica.send(EventUserSettings.ShowScreen)

        collectAuthEvents()

        // Combine emits only after both flows have produced a value, so the screen stays in
        // Loading until then. After that, each new value from either flow rebuilds the whole list.
        combine(
            execute(getRequiredFieldsFlowUseCase),
            execute(getSelectedBillingContactFlowUseCase)
        ) { fields, contact ->
            val settingsList = buildList {
                // The billing row is added only when some billing field is required. The account
                // row is always appended last, so the list holds one or two rows.
                if (fields.billingFields.isNotEmpty()) {
                    add(
                        createBillingContactItem(
                            requiredFields = fields,
                            selectedContact = contact
                        )
                    )
                }
                add(createAccountItem())
            }
            // Each emission replaces the state with a freshly built list instead of patching the
            // previous one.
            reducer {
                UserSettingsState.UserSettingsList(settingsList)
            }
        }.collect()
    }

    /**
     * Only starts authentication. A resulting SavedToken event reaches processSuccessAuth through
     * collectAuthEvents.
     */
    private fun processChangeAccount() {
        authFeature.startAuth()
    }

    /**
     * The login processor runs before the success metric is sent.
     */
    private fun processSuccessAuth() {
        authSuccessLoginProcessor.onSuccessLogin()
        metrica.send(EventUnauthorizedOnboarding.Success)
    }

    /**
     * The close metric is sent before the base class handles the back navigation.
     */
    override fun onBackPressed() {
        metrica.send(EventUserSettings.CloseScreen)
        super.onBackPressed()
    }

    /**
     * The ids must match the constants given to the created rows. Any other id is silently
     * ignored.
     */
    fun onListItemClick(itemId: String) {
        when (itemId) {
            ACCOUNT_ITEM -> {
                processChangeAccount()
            }
            BILLING_CONTACT_ITEM -> {
                // Uses the router held by BaseViewModel, which the constructor's router parameter
                // is passed to.
                router.navToFlow(BillingContactsFeature::class.java)
            }
        }
    }

    /**
     * The factory takes no extra arguments, so every dependency comes from injection.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<UserSettingsViewModel>

    /**
     * These ids link the rows built in createAccountItem and createBillingContactItem to the click
     * handling in onListItemClick.
     */
    private companion object {
        const val ACCOUNT_ITEM = "ACCOUNT_ITEM"
        const val BILLING_CONTACT_ITEM = "BILLING_CONTACT_ITEM"
    }
}
