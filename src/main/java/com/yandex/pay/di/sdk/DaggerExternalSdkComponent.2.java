package com.yandex.pay.di.sdk;
import com.yandex.pay.core.auth.di.ExternalAuthModule;
import com.yandex.pay.core.auth.di.ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory;
import com.yandex.pay.core.auth.repository.ExternalAuthFacadeImpl;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.di.session.ExternalSessionComponent;

import dagger.internal.DaggerGenerated;

/**
 * Marked as Dagger-generated. The bindings come from the modules and component interfaces, and
 * this wiring follows them.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {

    /**
     * Holds one provider field per binding in the session graph, so each dependency is reached
     * through its own field.
     */
    private static final class ExternalSessionComponentImpl implements ExternalSessionComponent {

        private final ExternalAuthModule externalAuthModule;

        private C3.a_2 sessionKeyProvider;

        private C3.a_2 bindRemoteConfigProvider;

        private C3.a_2 boltTypeHolderProvider;

        private C3.a_2 bindPaymentDataValidatorProvider;

        private C3.a_2 cartInfoRepositoryImplProvider;

        private C3.a_2 billingContactsRepositoryImplProvider;

        /**
         * Must yield an ExternalAuthFacadeImpl. iAuthFacade casts its result to that class, and
         * any other type throws ClassCastException.
         */
        private C3.a_2 externalAuthFacadeImplProvider;

        private C3.a_2 userCardsRepositoryImplProvider;

        private C3.a_2 userDetailsRepositoryImplProvider;

        private C3.a_2 userSbpTokensRepositoryImplProvider;

        private C3.a_2 userSettingsRepositoryImplProvider;

        private C3.a_2 cashbackRepositoryImplProvider;

        private C3.a_2 buttonCashbackRepositoryImplProvider;

        private C3.a_2 requiredFieldsRepositoryImplProvider;

        private C3.a_2 validateEmailUseCaseProvider;

        private C3.a_2 validatePhoneUseCaseProvider;

        private C3.a_2 validateContactUseCaseProvider;

        private C3.a_2 providesIAuthFacade$core_auth_releaseProvider;

        private C3.a_2 availablePaymentsBanksRepositoryProvider;

        private C3.a_2 availablePaymentsBanksMiddlewareProvider;

        private C3.a_2 providesMapRemoteContactChangesErrorUseCase$base_releaseProvider;

        private C3.a_2 providesSyncCardUseCase$base_releaseProvider;

        private C3.a_2 providesGetRenderDetailsUseCase$base_releaseProvider;

        private C3.a_2 providesNewCardBindingUseCase$base_releaseProvider;

        private C3.a_2 providesGetCashbackUseCase$base_releaseProvider;

        private C3.a_2 providesEncryptCardDataUseCase$base_releaseProvider;

        private C3.a_2 providesUpdateContactUseCase$base_releaseProvider;

        private C3.a_2 providesVerifyCardBindingUseCase$base_releaseProvider;

        private C3.a_2 providesStartTrxUseCase$base_releaseProvider;

        /**
         * Every call asks the provider again and passes the result, along with externalAuthModule,
         * to the module's factory method.
         */
        private IAuthFacade iAuthFacade() {
            return ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory.providesIAuthFacade$core_auth_release(externalAuthModule,
                    (ExternalAuthFacadeImpl) externalAuthFacadeImplProvider.get());
        }
    }
}
