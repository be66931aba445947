package com.yandex.pay.di.sdk;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.button.PayButtonStoreHost;
import com.yandex.pay.base.button.PayButtonStoreHostImpl;
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase;
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase_Factory;
import com.yandex.pay.base.core.usecases.cashback.GetCashbackLimitsUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.MapContactChangesErrorUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetOwnerServiceUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactMutableUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase_Factory;
import com.yandex.pay.base.core.usecases.publicdata.PublicDataInteractor;
import com.yandex.pay.base.core.usecases.publicdata.PublicDataInteractor_Factory;
import com.yandex.pay.base.core.usecases.settings.UpdateBillingIdSettingsUseCase_Factory;
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel_Factory;
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel_Factory;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel_Factory;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModelGraph;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingViewModel;
import com.yandex.pay.base.presentation.features.cashbackinfo.CashbackViewModel;
import com.yandex.pay.base.presentation.features.cashbackinfo.CashbackViewModel_Factory;
import com.yandex.pay.base.presentation.features.cashbackinfo.CashbackViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent;
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel;
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel_Factory;
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.externallink.di.ExternalLinkComponent;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.di.ypaybutton.YPayButtonComponent;
import com.yandex.pay.domain.usecases.PaymentDataValidator;
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.di.ChangeSplitCardComponent;
import com.yandex.pay.presentation.features.splashflow.di.SplashComponent;

import dagger.internal.DaggerGenerated;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the nested component implementations. Each keeps references to the enclosing SDK, session
 * and, where needed, activity components, and gets shared providers from them through static
 * accessors. Children therefore share their parents' bindings and never copy them.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {

    /**
     * Card-binding subcomponent. Provider fields are matched to getters by number, not by name.
     * For example, factoryProvider3 serves the 3DS factory and factoryProvider5 serves the loading
     * factory. Keep each getter's cast in step with whatever is stored in its field.
     */
    private static final class CardBindingComponentImpl implements CardBindingComponent {
        private C3.a_2 factoryProvider;
        private C3.a_2 factoryProvider2;
        private C3.a_2 factoryProvider3;
        private C3.a_2 factoryProvider4;
        private C3.a_2 factoryProvider5;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

        @Override
        public AddCardConfirm3DSViewModel.Factory getAddCard3DSViewModelFactory() {
            // The cast trusts factoryProvider3 to hold the 3DS confirm factory. If the field
            // points at another factory, this throws ClassCastException at runtime, not at compile
            // time.
            return (AddCardConfirm3DSViewModel.Factory) factoryProvider3.get();
        }

        @Override
        public AddCardLoadingViewModel.Factory getAddCardLoadingViewModel() {
            return (AddCardLoadingViewModel.Factory) factoryProvider5.get();
        }

        @Override
        public AddCardViewModel.Factory getAddCardViewModelFactory() {
            return (AddCardViewModel.Factory) factoryProvider2.get();
        }

        @Override
        public AddCardViewModelGraph.Factory getAddCardViewModelGraph() {
            return (AddCardViewModelGraph.Factory) factoryProvider.get();
        }

        @Override
        public BottomSheetBackendFeedBackViewModel.Factory getBackendFeedBackViewModel() {
            return (BottomSheetBackendFeedBackViewModel.Factory) factoryProvider4.get();
        }

        /**
         * The parent references are assigned before initialize() because initialize() reads them.
         * Calling it first would hand null parents to every provider lookup.
         */
        private CardBindingComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
    }

    /**
     * External-link subcomponent. It draws the store config and web view facade from the SDK level
     * and the fullscreen router from the activity level.
     */
    private static final class ExternalLinkComponentImpl implements ExternalLinkComponent {
        private ExternalLinkViewModel_Factory externalLinkViewModelProvider;
        private C3.a_2 factoryProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;
        private final ExternalLinkComponentImpl externalLinkComponentImpl = this;

        /**
         * The view model provider must exist before the factory wrapper is built from it. Swapping
         * the two lines would wrap a null provider.
         */
        private void initialize() {
            this.externalLinkViewModelProvider = ExternalLinkViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), ExternalSdkComponentImpl.getWebViewFacadeProvider(this.externalSdkComponentImpl));
            this.factoryProvider = ExternalLinkViewModel_Factory_Impl.create(this.externalLinkViewModelProvider);
        }

        @Override
        public ExternalLinkViewModel.Factory getViewModelFactory() {
            return (ExternalLinkViewModel.Factory) this.factoryProvider.get();
        }

        /**
         * The fields are set before initialize() for the same reason as in the other
         * subcomponents: initialize() dereferences them immediately.
         */
        private ExternalLinkComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
    }

    /**
     * Cashback subcomponent. The limits use case is built locally from the session's cashback
     * repository. Store config, router and Metrica come from the parent components.
     */
    private static final class CashbackComponentImpl implements CashbackComponent {
        private CashbackViewModel_Factory cashbackViewModelProvider;
        private C3.a_2 factoryProvider;
        private C3.a_2 getCashbackLimitsUseCaseProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;
        private final CashbackComponentImpl cashbackComponentImpl = this;

        /**
         * The order is fixed by dependency: limits use case, then view model provider, then
         * factory wrapper. Each step captures the field set by the previous line, so moving a line
         * earlier captures null.
         */
        private void initialize() {
            this.getCashbackLimitsUseCaseProvider = GetCashbackLimitsUseCase_Factory.create(ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(this.externalSessionComponentImpl));
            this.cashbackViewModelProvider = CashbackViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), this.getCashbackLimitsUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.factoryProvider = CashbackViewModel_Factory_Impl.create(this.cashbackViewModelProvider);
        }

        @Override
        public CashbackViewModel.Factory getCashbackViewModelFactory() {
            return (CashbackViewModel.Factory) this.factoryProvider.get();
        }

        private CashbackComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
    }

    /**
     * Billing contact subcomponent. It exposes three view model factories built on one shared set
     * of use case providers. The create, remove and update use cases are each built once in
     * initialize(), and both the edit and create-billing view models receive those same provider
     * instances.
     */
    private static final class BillingContactListComponentImpl implements BillingContactListComponent {
        private BillingContactListViewModel_Factory billingContactListViewModelProvider;
        private CreateBillingContactViewModel_Factory createBillingContactViewModelProvider;
        private C3.a_2 createContactUseCaseProvider;
        private EditContactViewModel_Factory editContactViewModelProvider;
        private C3.a_2 factoryProvider;
        private C3.a_2 factoryProvider2;
        private C3.a_2 factoryProvider3;
        private C3.a_2 getBillingContactsFlowUseCaseProvider;
        private C3.a_2 getBillingContactsStateFlowUseCaseProvider;
        private C3.a_2 getCurrentRequiredFieldsUseCaseProvider;
        private C3.a_2 getOwnerServiceUseCaseProvider;
        private C3.a_2 isBillingContactMutableUseCaseProvider;
        private C3.a_2 mapContactChangesErrorUseCaseProvider;
        private C3.a_2 removeContactUseCaseProvider;
        private C3.a_2 selectBillingContactUseCaseProvider;
        private C3.a_2 updateBillingIdSettingsUseCaseProvider;
        private C3.a_2 updateContactUseCaseProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;
        private final BillingContactListComponentImpl billingContactListComponentImpl = this;

        /**
         * Every provider captures its dependencies when created, so a provider must be assigned
         * before any line that passes it on. The chains here are: state flow before flow, owner
         * service before mutability check, billing id settings before select contact, and error
         * mapper before the create, remove and update use cases. Those three and the
         * required-fields use case come before both edit-style view models.
         */
        private void initialize() {
            this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(this.externalSessionComponentImpl));
            this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), this.getBillingContactsStateFlowUseCaseProvider);
            this.getOwnerServiceUseCaseProvider = GetOwnerServiceUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl));
            this.isBillingContactMutableUseCaseProvider = IsBillingContactMutableUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), this.getOwnerServiceUseCaseProvider);
            this.updateBillingIdSettingsUseCaseProvider = UpdateBillingIdSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSettingsRepositoryImplProvider(this.externalSessionComponentImpl));
            this.selectBillingContactUseCaseProvider = SelectBillingContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(this.externalSessionComponentImpl), this.updateBillingIdSettingsUseCaseProvider);
            this.billingContactListViewModelProvider = BillingContactListViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), this.getBillingContactsFlowUseCaseProvider, this.isBillingContactMutableUseCaseProvider, this.selectBillingContactUseCaseProvider);
            this.factoryProvider = BillingContactListViewModel_Factory_Impl.create(this.billingContactListViewModelProvider);
            this.mapContactChangesErrorUseCaseProvider = MapContactChangesErrorUseCase_Factory.create(ExternalSessionComponentImpl.getMapRemoteContactChangesErrorUseCaseProvider(this.externalSessionComponentImpl));
            this.createContactUseCaseProvider = CreateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getContactsRepositoryImplProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCreateContactUseCaseProvider(this.externalSessionComponentImpl), this.mapContactChangesErrorUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.removeContactUseCaseProvider = RemoveContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getProvidesDeleteContactUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getContactsRepositoryImplProvider(this.externalSessionComponentImpl), this.mapContactChangesErrorUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.updateContactUseCaseProvider = UpdateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getUpdateContactUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getContactsRepositoryImplProvider(this.externalSessionComponentImpl), this.mapContactChangesErrorUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.getCurrentRequiredFieldsUseCaseProvider = GetCurrentRequiredFieldsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getRequiredFieldsFlowUseCaseProvider(this.externalSessionComponentImpl));
            // The edit view model navigates through the fullscreen router. The create-billing view
            // model further down uses the bottom sheet router and also takes the select-contact
            // use case. Apart from that, their argument lists match, so keep their order aligned
            // with each factory's create signature.
            this.editContactViewModelProvider = EditContactViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl), this.createContactUseCaseProvider, this.removeContactUseCaseProvider, this.updateContactUseCaseProvider, this.getCurrentRequiredFieldsUseCaseProvider, ExternalSessionComponentImpl.getValidateEmailUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getValidatePhoneUseCaseProvider(this.externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(this.externalYPayActivityComponentImpl));
            this.factoryProvider2 = EditContactViewModel_Factory_Impl.create(this.editContactViewModelProvider);
            // The select-contact use case is passed first here, unlike in the list view model.
            // Arguments are positional, so reordering them silently swaps same-typed dependencies
            // or fails to compile.
            this.createBillingContactViewModelProvider = CreateBillingContactViewModel_Factory.create(this.selectBillingContactUseCaseProvider, ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(this.externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl), this.createContactUseCaseProvider, this.removeContactUseCaseProvider, this.updateContactUseCaseProvider, this.getCurrentRequiredFieldsUseCaseProvider, ExternalSessionComponentImpl.getValidateEmailUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getValidatePhoneUseCaseProvider(this.externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(this.externalYPayActivityComponentImpl));
            this.factoryProvider3 = CreateBillingContactViewModel_Factory_Impl.create(this.createBillingContactViewModelProvider);
        }

        @Override
        public BillingContactListViewModel.Factory getBillingContactListViewModelFactory() {
            return (BillingContactListViewModel.Factory) this.factoryProvider.get();
        }

        @Override
        public CreateBillingContactViewModel.Factory getCreateBillingContactViewModelFactory() {
            return (CreateBillingContactViewModel.Factory) this.factoryProvider3.get();
        }

        @Override
        public EditContactViewModel.Factory getEditBillingContactViewModelFactory() {
            // The getter name says billing contact, but the factory is the shared
            // EditContactViewModel.Factory held in factoryProvider2.
            return (EditContactViewModel.Factory) this.factoryProvider2.get();
        }

        private BillingContactListComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
    }

    /**
     * Pay button subcomponent. It is created from the SDK and session components plus a
     * caller-supplied coroutine scope, with no activity component. Activity-level routers and the
     * snackbar channel are therefore out of reach here.
     */
    private static final class YPayButtonComponentImpl implements YPayButtonComponent {
        private C3.a_2 buttonCashbackUseCaseProvider;
        private C3.a_2 publicDataInteractorProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final YPayButtonComponentImpl yPayButtonComponentImpl = this;
        private final CoroutineScope buttonCoroutineScope;

        private void initialize(CoroutineScope coroutineScope) {
            // The cashback use case and public data interactor providers are built once per button
            // component and kept in fields. Every host created by this component reads from these
            // same provider instances.
            this.buttonCashbackUseCaseProvider = k3.c_2.c(ButtonCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getButtonCashbackRepositoryImplProvider(this.externalSessionComponentImpl)));
            this.publicDataInteractorProvider = k3.c_2.c(PublicDataInteractor_Factory.create(ExternalSessionComponentImpl.getProvideMerchantDataProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getProvideGetPublicDataProvider(this.externalSessionComponentImpl)));
        }

        /**
         * Builds a new host on each call, taking StoreConfig directly from the base deps and
         * Metrica, the validator, the auth facade and MerchantData from the session at call time.
         * Two calls produce two hosts that share buttonCoroutineScope and this component's
         * provider fields. The arguments are positional, so their order must follow the
         * PayButtonStoreHostImpl constructor.
         */
        private PayButtonStoreHostImpl payButtonStoreHostImpl() {
            return new PayButtonStoreHostImpl(this.buttonCoroutineScope, (StoreConfig) k3.i_2.d(ExternalSdkComponentImpl.getBaseDeps(this.externalSdkComponentImpl).getStoreConfig()), (Metrica) ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl).get(), (ButtonCashbackUseCase) this.buttonCashbackUseCaseProvider.get(), (PaymentDataValidator) ExternalSessionComponentImpl.getBindPaymentDataValidatorProvider(this.externalSessionComponentImpl).get(), ExternalSessionComponentImpl.getAuthFacade2(this.externalSessionComponentImpl), (PublicDataInteractor) this.publicDataInteractorProvider.get(), (MerchantData) ExternalSessionComponentImpl.getProvideMerchantDataProvider(this.externalSessionComponentImpl).get());
        }

        @Override
        public PayButtonStoreHost getButtonStoreHost() {
            return payButtonStoreHostImpl();
        }

        /**
         * The scope is stored before initialize() runs, so the field is set for any later host
         * creation.
         */
        private YPayButtonComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, CoroutineScope coroutineScope) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.buttonCoroutineScope = coroutineScope;
            initialize(coroutineScope);
        }
    }

    /**
     * Factory for the change-split-card subcomponent. It only carries the three parent components.
     * Each create() call builds a separate component bound to the same parents.
     */
    private static final class ChangeSplitCardComponentFactory implements ChangeSplitCardComponent.Factory {
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

        private ChangeSplitCardComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
        }

        @Override
        public ChangeSplitCardComponent create() {
            // A new component is made per call. State held inside one component is not seen by
            // another created later.
            return new ChangeSplitCardComponentImpl(this.externalSdkComponentImpl, this.externalSessionComponentImpl, this.externalYPayActivityComponentImpl);
        }
    }

    /**
     * Factory for the splash subcomponent. It follows the same pattern: it holds the parents and
     * builds a fresh component on each create() call.
     */
    private static final class SplashComponentFactory implements SplashComponent.Factory {
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

        private SplashComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
        }

        @Override
        public SplashComponent create() {
            // A new instance is made per call, sharing only what the SDK, session and activity
            // components provide.
            return new SplashComponentImpl(this.externalSdkComponentImpl, this.externalSessionComponentImpl, this.externalYPayActivityComponentImpl);
        }
    }
}
