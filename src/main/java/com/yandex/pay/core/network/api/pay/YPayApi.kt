/*
 * Declares the internal contract for the payment backend calls the SDK makes. Every method is a
 * suspend function, so it must be called from a coroutine, and every method returns a kotlin
 * Result instead of a bare DTO, so callers unwrap success or failure with Result's own operators.
 * Most calls take one request object and give back one response DTO. startTransaction and
 * bindSession take a checkout order id as a separate argument, and checkTransaction takes a
 * transaction id plus a polling callback. Calls typed Result<Unit> report only whether they
 * succeeded.
 */
package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.models.BankLogoDto
import com.yandex.pay.core.network.models.CheckTrxResponseDto
import com.yandex.pay.core.network.models.CheckoutResponseDto
import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.models.ContactsResponseDto
import com.yandex.pay.core.network.models.ContactsUpdateResponseDto
import com.yandex.pay.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.core.network.models.CreateRequestDto
import com.yandex.pay.core.network.models.CreateResponseDto
import com.yandex.pay.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.core.network.models.SessionBindingRequestDto
import com.yandex.pay.core.network.models.StartTrxRequestDto
import com.yandex.pay.core.network.models.StartTrxResponseDto
import com.yandex.pay.core.network.models.SyncUserCardRequestDto
import com.yandex.pay.core.network.models.UserCardDto
import com.yandex.pay.core.network.models.UserInfoDto
import com.yandex.pay.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.core.network.models.UserSettingsResponseDto
import com.yandex.pay.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.core.network.models.cashback.ButtonCashbackDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackResponseDto
import com.yandex.pay.core.network.models.cashback.v2.CashbackBatchRequestDto
import com.yandex.pay.core.network.models.cashback.v2.CashbackBatchResponseDto
import com.yandex.pay.core.network.models.merchant.GetSplitMerchantDataResponseDto
import com.yandex.pay.core.network.models.publicdata.PublicDataResponseDto
import com.yandex.pay.core.network.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.core.network.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.core.network.models.split.SplitPlansRequestDto
import com.yandex.pay.core.network.models.split.SplitPlansResponseDto
import com.yandex.pay.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.core.network.request.cashback.ButtonCashbackRequest
import com.yandex.pay.core.network.request.merchant.GetSplitMerchantDataRequest
import com.yandex.pay.core.network.request.paytoken.CheckoutRequest
import com.yandex.pay.core.network.request.paytoken.ValidatePaymentSheetRequest
import com.yandex.pay.core.network.request.publicdata.GetPublicDataRequest
import com.yandex.pay.core.network.request.redirect.CreateRedirectIdRequest
import com.yandex.pay.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import com.yandex.pay.core.network.request.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.prepayment.PrepaymentResendTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.split.SplitCheckTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.split.SplitResendTfaCodeRequest
import com.yandex.pay.core.network.models.RenderRequestDto
import com.yandex.pay.core.network.models.RenderResponseDto
import com.yandex.pay.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.core.network.request.user.CreateUserContactRequest
import com.yandex.pay.core.network.request.user.DeleteContactRequest
import com.yandex.pay.core.network.request.user.GetUserContactRequest
import com.yandex.pay.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.core.network.request.user.GetUserSettingsRequest
import com.yandex.pay.core.network.request.user.UpdateUserContactRequest
import kotlin.Unit

/**
 * Marked internal, so code outside this Kotlin module cannot call or implement it.
 */
internal interface YPayApi {

    suspend fun checkout(request: CheckoutRequest): Result<CheckoutResponseDto>

    suspend fun getAvailableBanks(request: AvailablePaymentsBanksRequest): Result<AvailableBankResponseDto>

    /**
     * This is the only call with no arguments; the logos come back as a map keyed by string, so
     * callers must handle a key that is absent from the map.
     */
    suspend fun getBankLogos(): Result<Map<String, BankLogoDto>>

    suspend fun getUserInfo(request: GetUserInfoRequest): Result<UserInfoDto>

    /**
     * Returns the whole contact list as ContactsResponseDto, while getUserContact returns one
     * ContactDto.
     */
    suspend fun getUserContacts(request: GetUserContactsRequest): Result<ContactsResponseDto>

    /**
     * The checkout order id is passed beside the request DTO rather than inside it.
     */
    suspend fun startTransaction(
        checkoutOrderId: String,
        requestDto: StartTrxRequestDto
    ): Result<StartTrxResponseDto>

    /**
     * This is the only call that takes a callback. The suspend handler receives a
     * CheckTrxResponseDto and returns a PollingStep, so the caller's code maps a check response to
     * a polling decision. Because the handler is itself suspend, it may call other suspend
     * functions. The Result carries a CheckTrxResponseDto.
     */
    suspend fun checkTransaction(
        transactionId: String,
        pollingHandler: suspend (CheckTrxResponseDto) -> PollingStep
    ): Result<CheckTrxResponseDto>

    /**
     * Success carries no payload, so callers learn only whether the binding call succeeded.
     */
    suspend fun bindSession(checkoutOrderId: String, request: SessionBindingRequestDto): Result<Unit>

    /**
     * Uses the v1 cashback models; getCashbackBatch uses the v2 batch models, so the two calls
     * take different request and response types.
     */
    suspend fun getCashback(request: CashbackRequestDto): Result<CashbackResponseDto>

    /**
     * Asks the backend to render the cart order: the totals and items it will charge.
     */
    suspend fun render(request: RenderRequestDto): Result<RenderResponseDto>

    suspend fun getUserSettings(request: GetUserSettingsRequest): Result<UserSettingsResponseDto>

    /**
     * Returns the same response type as getUserSettings, so a caller can read the settings
     * straight from the update result.
     */
    suspend fun setUserSettings(request: SetUserSettingsRequest): Result<UserSettingsResponseDto>

    suspend fun getUserPaymentMethods(request: GetUserPaymentMethodsRequest): Result<UserPaymentMethodsDto>

    /**
     * Shares the redirect model package with getPaymentUrlMetaInfo, but each call has its own
     * request and response types.
     */
    suspend fun createRedirectId(request: CreateRedirectIdRequest): Result<CreateRedirectIdResponseDto>

    suspend fun getPaymentUrlMetaInfo(request: GetPaymentUrlMetaInfoRequest): Result<PaymentUrlMetaInfoResponseDto>

    suspend fun getSplitPlans(request: SplitPlansRequestDto): Result<SplitPlansResponseDto>

    suspend fun getMerchantIdByUrl(request: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto>

    /**
     * Create and update both return ContactsUpdateResponseDto, so one handler can process the
     * outcome of either call.
     */
    suspend fun createContact(request: CreateUserContactRequest): Result<ContactsUpdateResponseDto>

    suspend fun updateContact(request: UpdateUserContactRequest): Result<ContactsUpdateResponseDto>

    /**
     * Unlike create and update, a delete returns no body, only success or failure.
     */
    suspend fun deleteContact(request: DeleteContactRequest): Result<Unit>

    suspend fun getSplitMerchantData(request: GetSplitMerchantDataRequest): Result<GetSplitMerchantDataResponseDto>

    suspend fun getUserContact(request: GetUserContactRequest): Result<ContactDto>

    suspend fun getButtonCashback(request: ButtonCashbackRequest): Result<ButtonCashbackDto>

    suspend fun getPublicData(request: GetPublicDataRequest): Result<PublicDataResponseDto>

    suspend fun getOrderByUrl(request: GetOrderByUrlRequestDto): Result<GetOrderByUrlResponseDto>

    suspend fun create(request: CreateRequestDto): Result<CreateResponseDto>

    /**
     * Success carries no data; a failed Result is the only other outcome callers see.
     */
    suspend fun validatePaymentSheet(request: ValidatePaymentSheetRequest): Result<Unit>

    /**
     * Batch variant of getCashback that uses the v2 request and response models.
     */
    suspend fun getCashbackBatch(request: CashbackBatchRequestDto): Result<CashbackBatchResponseDto>

    /**
     * All four code-challenge calls return TfaCodeChallengeResponseDto. The prepayment and split
     * flows each have a check call and a resend call with their own request types, so one code
     * path can handle the responses of both flows.
     */
    suspend fun checkPrepaymentTfaCode(request: PrepaymentCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    suspend fun checkSplitTfaCode(request: SplitCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    suspend fun resendPrepaymentTfaCode(request: PrepaymentResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    suspend fun resendSplitTfaCode(request: SplitResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    /**
     * Unlike its neighbours, the parameter is named requestData; the call returns the synced card
     * as a UserCardDto.
     */
    suspend fun syncCard(requestData: SyncUserCardRequestDto): Result<UserCardDto>
}
