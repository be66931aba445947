/*
 * Runs the splash step of the payment flow. It first makes sure the user holds a token, then
 * preloads the default payment method, user details, billing contacts, payment details and
 * optional split info, and from what comes back picks the next screen. preloadRequiredData builds
 * a PreloadingResult, and navigateToNextFlow turns it into a route through processSuccessPreload
 * and navigateToMainPaymentFlow. The possible routes are the payment screen, card binding, the
 * split error flow, login or the backend error screen. Most waits take the first non-Initial value
 * of a repository state flow, so they suspend until that repository has produced a result.
 */
package com.yandex.pay.presentation.features.splashflow.splash

import androidx.navigation.NavOptions
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.base.core.models.paymentsheet.PaymentFlowDetails
import com.yandex.pay.base.core.repositories.user.UserDetailsRepository
import com.yandex.pay.base.core.repositories.user.UserDetailsState
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.cards.GetSbpTokensUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase
import com.yandex.pay.base.data.repositories.cards.DefaultPaymentMethodRepositoryState
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.base.presentation.features.splash.BaseSplashViewModel
import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature
import com.yandex.pay.base.presentation.navigation.api.ErrorFeature
import com.yandex.pay.bolt.R
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.api.model.AuthFeatureEndEvent
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitInfo
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler
import com.yandex.pay.presentation.features.splashflow.splash.model.PreloadingResult
import com.yandex.pay.presentation.navigation.api.AuthorizationFeature
import com.yandex.pay.presentation.navigation.api.PaymentFeature
import com.yandex.pay.presentation.navigation.screen.SplashScreen
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * View model for the splash screen, built by Dagger through the nested assisted Factory; router
 * and store config are handed to the base class.
 */
internal class SplashViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    private val getCardsUseCase: GetCardsUseCase,
    private val getSbpTokensUseCase: GetSbpTokensUseCase,
    private val defaultUserPaymentMethodRepository: DefaultUserPaymentMethodRepository,
    private val userDetailsRepository: UserDetailsRepository,
    private val getPaymentDetailsUseCase: GetPaymentDetailsUseCase,
    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase,
    private val authFacade: IAuthFacade,
    private val authFeature: AuthFeature,
    private val finishPaymentHandler: FinishPaymentHandler,
) : BaseSplashViewModel<PreloadingResult>(storeConfig, router) {

    /**
     * Null when no factory is registered for BankSdkFeature or the created object is not a
     * BankSdkFeature; split info preloading then yields null.
     */
    private val bankSdkFeature =
        featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

    /**
     * Back on the splash screen hands off to the finish handler rather than navigating back inside
     * the flow.
     */
    override fun onBackPressed() {
        finishPaymentHandler.finish()
    }

    /**
     * Authorization comes first, so a failed sign-in ends with NeedAuthorize before any data
     * request starts.
     */
    override suspend fun preloadRequiredData(): PreloadingResult = coroutineScope {
        // The auth feature is started only when the token state is not Authorized; NeedAuthorize
        // is returned only when that sign-in also fails.
        if (!isUserAuthorized() && !authorize()) {
            return@coroutineScope PreloadingResult.NeedAuthorize
        }

        // These three loads start concurrently inside the coroutine scope.
        val defaultCardStateDeferred = async { getDefaultCardState() }
        val userDetailsDeferred = async { preloadUserDetails() }
        val billingContactsDeferred = async { preloadBillingContacts() }

        val defaultCardState = defaultCardStateDeferred.await()
        // Only a Data state lets preloading continue; a repository Error state ends with the Error
        // result.
        if (defaultCardState !is DefaultPaymentMethodRepositoryState.Data) {
            return@coroutineScope PreloadingResult.Error
        }

        // Payment details need the default method, so this request waits for it and is awaited at
        // once, which makes it effectively sequential.
        val paymentDetailsDeferred = async { preloadPaymentDetails(defaultCardState) }
        val paymentDetails = paymentDetailsDeferred.await()

        // Split info starts only after payment details arrive and runs while user details are
        // awaited; its value is never read.
        val bankSdkSplitPlansDeferred = async { preloadBankSdkSplitInfo(paymentDetails) }

        val userDetailsState = userDetailsDeferred.await()
        // User details must also reach Data, otherwise the whole preload reports Error.
        if (userDetailsState !is UserDetailsState.Data) {
            return@coroutineScope PreloadingResult.Error
        }

        // Contact and split results are discarded here; awaiting them means both have finished
        // before Success is reported, and an exception from either fails the scope.
        billingContactsDeferred.await()
        bankSdkSplitPlansDeferred.await()

        // Success wraps the raw PaymentDetailsResponse, which may itself be an Error;
        // processSuccessPreload handles that case.
        PreloadingResult.Success(paymentDetails)
    }

    override suspend fun navigateToNextFlow(data: PreloadingResult) {
        when (data) {
            is PreloadingResult.Success -> processSuccessPreload(data)
            is PreloadingResult.Error -> navigateToServerError()
            is PreloadingResult.NeedAuthorize -> navigateToLogin()
        }
    }

    private suspend fun authorize(): Boolean {
        // Collects auth events until the first AuthFeatureEndEvent; sign-in counts as successful
        // only when that end event is SavedToken.
        val result = authFeature.startAuth().first { it is AuthFeatureEndEvent }
        return result is AuthFeatureEvent.SavedToken
    }

    // Fade transition that also removes the splash graph from the back stack.
    private fun buildNavOptions(): NavOptions =
        NavOptions.Builder()
            .setEnterAnim(DesignR.anim.ypay_fade_in)
            .setExitAnim(DesignR.anim.ypay_fade_out)
            .setPopUpTo(R.id.splash_graph, inclusive = true)
            .build()

    /**
     * JSON form of the summary, passed as a navigation argument when opening card binding in
     * processNoCardsCase.
     */
    private fun createSerializedSummaryState(
        paymentDetails: PaymentDetails
    ): String = Json.encodeToString(createSummaryState(paymentDetails))

    /**
     * countItems parses each item's quantity text as an Int, and unparsable values count as 1, so
     * quantities "2", "x" and "3" give 6; isEnabled is false when the total string is empty.
     */
    private fun createSummaryState(paymentDetails: PaymentDetails): SummaryState {
        val cartDetails = paymentDetails.cartDetails
        return SummaryState(
            merchantName = paymentDetails.merchantData.name.value,
            orderSum = cartDetails.cart.total,
            currencyCode = cartDetails.currencyCode,
            isEnabled = cartDetails.cart.total.isNotEmpty(),
            countItems = cartDetails.cart.items.sumOf { it.quantity.count.toIntOrNull() ?: 1 },
        )
    }

    /**
     * Null, Initial and Error all collapse to null, which is still passed on to the payment
     * details use case.
     */
    private fun getDataFromDefaultPaymentMethodState(
        defaultCardState: DefaultPaymentMethodRepositoryState?
    ): UserPaymentMethod? {
        return when (defaultCardState) {
            is DefaultPaymentMethodRepositoryState.Data ->
                defaultCardState.paymentMethod

            null,
            DefaultPaymentMethodRepositoryState.Initial, DefaultPaymentMethodRepositoryState.Error -> {
                null
            }
        }
    }

    /**
     * Suspends until the repository leaves Initial, so the result is either Data or Error.
     */
    private suspend fun getDefaultCardState() =
        defaultUserPaymentMethodRepository.stateFlow
            .filter { it !is DefaultPaymentMethodRepositoryState.Initial }
            .first()

    /**
     * Waits for the first non-Initial token state; any state other than Authorized counts as not
     * authorized.
     */
    private suspend fun isUserAuthorized(): Boolean =
        authFacade.tokenState
            .filter { it !is TokenState.Initial }
            .first() is TokenState.Authorized

    private suspend fun navigateToLogin() {
        // Suspends until navigation is allowed; this is the only route here that waits for that
        // signal.
        isNavigationAllowed.first { it }

        router.newRootChainFlow(AuthorizationFeature::class.java, navOptions = buildNavOptions())
    }

    /**
     * Available split goes straight to the payment screen whatever the card and SBP flags say;
     * Disabled goes through the card and SBP checks.
     */
    private suspend fun navigateToMainPaymentFlow(paymentFlows: PaymentFlowDetails) {
        when (paymentFlows.split) {
            is PaymentFlowDetails.Split.Available -> navigateToPaymentScreen()

            is PaymentFlowDetails.Split.Disabled ->
                processFullPaymentScreens(isSbpEnabled = paymentFlows.sbp)

            PaymentFlowDetails.Split.NoPhone,
            PaymentFlowDetails.Split.NoScoring -> {
                // With NoPhone or NoScoring the card flag decides: card payment continues to the
                // card checks, otherwise the split error flow opens.
                if (paymentFlows.card) {
                    processFullPaymentScreens(isSbpEnabled = paymentFlows.sbp)
                } else {
                    navigateToSplitErrorScreen()
                }
            }
        }
    }

    private fun navigateToPaymentScreen() {
        router.newRootChainFlow(PaymentFeature::class.java, navOptions = buildNavOptions())
    }

    /**
     * Navigates locally inside the splash graph with slide animations and pops the splash graph,
     * unlike the other routes, which start a new root chain with a fade.
     */
    private fun navigateToServerError() {
        router.navToLocal(
            SplashScreen.BackendError.screenKey,
            navOptions = NavOptions.Builder()
                .setEnterAnim(DesignR.animator.ypay_slide_in_to_left)
                .setExitAnim(DesignR.animator.ypay_slide_out_to_left)
                .setPopUpTo(R.id.splash_graph, inclusive = true)
                .build()
        )
    }

    private fun navigateToSplitErrorScreen() {
        router.newRootChainFlow(ErrorFeature::class.java)
    }

    private suspend fun preloadBankSdkSplitInfo(
        paymentDetailsResponse: PaymentDetailsResponse
    ): SplitInfo? {
        return when (paymentDetailsResponse) {
            is PaymentDetailsResponse.Success -> {
                // The cart total is parsed as a BigDecimal, so "1500.00" asks for split info on a
                // 1500.00 loan; a non-numeric total or a missing bank feature gives null.
                paymentDetailsResponse.paymentDetails.cartDetails.cart.total.toBigDecimalOrNull()?.let { loan ->
                    bankSdkFeature?.getSplitInfo(
                        loan = loan,
                    )
                }
            }
            is PaymentDetailsResponse.Error -> null
        }
    }

    /**
     * Skips null emissions and takes the first non-null contact map.
     */
    private suspend fun preloadBillingContacts(): Map<ContactId, BillingContact> =
        getBillingContactsFlowUseCase
            .execute()
            .filterNotNull()
            .first()

    private suspend fun preloadCards(): List<UserCard> =
        getCardsUseCase
            .execute()
            .filterNotNull()
            .first()

    /**
     * A missing or failed default method still requests payment details, with a null method.
     */
    private suspend fun preloadPaymentDetails(
        defaultCardState: DefaultPaymentMethodRepositoryState?
    ): PaymentDetailsResponse {
        val paymentMethod = getDataFromDefaultPaymentMethodState(defaultCardState)
        return getPaymentDetailsUseCase.execute(paymentMethod)
    }

    private suspend fun preloadSbpTokens(): Set<UserSbpToken> =
        getSbpTokensUseCase
            .execute()
            .filterNotNull()
            .first()

    private suspend fun preloadUserDetails(): UserDetailsState =
        userDetailsRepository.stateFlow
            .filter { it !is UserDetailsState.Initial }
            .first()

    /**
     * Cards are always loaded, but SBP tokens only when SBP is enabled. The payment screen opens
     * when there is at least one card, or, with SBP enabled, at least one token; otherwise the
     * no-cards path runs.
     */
    private suspend fun processFullPaymentScreens(isSbpEnabled: Boolean) {
        val cards = preloadCards()
        if (!isSbpEnabled) {
            if (cards.isNotEmpty()) {
                navigateToPaymentScreen()
            } else {
                processNoCardsCase()
            }
        } else {
            val sbpTokens = preloadSbpTokens()
            if (cards.isNotEmpty()) {
                navigateToPaymentScreen()
            } else if (sbpTokens.isNotEmpty()) {
                navigateToPaymentScreen()
            } else {
                processNoCardsCase()
            }
        }
    }

    /**
     * Reads the default method state and requests payment details again instead of reusing the
     * preloaded response.
     */
    private suspend fun processNoCardsCase() {
        val defaultCardState = getDefaultCardState()
        val paymentDetailsResponse = preloadPaymentDetails(defaultCardState)

        when (paymentDetailsResponse) {
            is PaymentDetailsResponse.Success -> {
                // A successful response opens card binding with the serialized order summary as
                // its argument; any other response falls back to the payment feature.
                router.newRootChainFlow(
                    key = CardBindingReturnFeature::class.java,
                    args = mapOf(
                        FIRST_ADD_CARD_ARGS_KEY to createSerializedSummaryState(
                            paymentDetailsResponse.paymentDetails
                        )
                    ),
                    navOptions = buildNavOptions(),
                )
            }

            else -> {
                router.newRootChainFlow(PaymentFeature::class.java, navOptions = buildNavOptions())
            }
        }
    }

    private suspend fun processSuccessPreload(successResult: PreloadingResult.Success) {
        // A payment details Error still ends on the backend error screen even though preloading
        // reported Success.
        when (val paymentDetailsResponse = successResult.paymentDetailsResponse) {
            is PaymentDetailsResponse.Success -> {
                val paymentDetails = paymentDetailsResponse.paymentDetails
                navigateToMainPaymentFlow(paymentDetails.paymentFlowsDetails)
            }

            is PaymentDetailsResponse.Error -> navigateToServerError()
        }
    }

    /**
     * Assisted factory that Dagger implements to create this view model.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplashViewModel>
}
