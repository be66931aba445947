/*
 * Wraps Retrofit's RxJava2 call adapters so that any network or HTTP failure in a call's stream is
 * swapped for one of the app's own error types, with messages taken from string resources. The
 * outer factory asks RxJava2CallAdapterFactory for an adapter and wraps it in ResultCallAdapter.
 * That adapter lets the inner adapter build the reactive type, then attaches an error-resume step
 * suited to that type. On failure, handleNetworkError sorts the throwable. HTTP errors have their
 * body parsed and the server error code mapped to a titled or message error, with resource text
 * used wherever the server gave none.
 */
package ru.welnonix.data.network

import errors.AccountBlockedError
import errors.AlreadyRegisteredError
import errors.BlockedReferralCodeError
import errors.CodeExpiredError
import errors.CommonError
import errors.FailedRegisterError
import errors.FavoritesLimitError
import errors.FavoritesOperationError
import errors.IncorrectCodeError
import errors.IpBannedError
import errors.NetworkError
import errors.NoConnectionError
import errors.ParameterError
import errors.ProceedRegistrationError
import errors.PromocodeBlockedError
import errors.PromocodeCannotBeUsedError
import errors.PromocodeExpiredError
import errors.PromocodeFaultError
import errors.PromocodeNotFoundError
import errors.PromocodeNotValidError
import errors.PromocodeUsedError
import errors.RestaurantShiftCloseError
import errors.ServiceUnavailableError
import errors.TechWorkError
import errors.TitledError
import errors.UnauthorizedError
import errors.UnknownError
import errors.UserNotExistsError
import errors.UsernameNotExistsError
import errors.WrongCodeError
import errors.WrongPhoneFormatError
import errors.WrongReferralCodeError
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.mvp.model.model_impl.ResourceManager
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.Call
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.welnonix.R
import ru.welnonix.data.network.exception.ServerErrorType
import ru.welnonix.data.network.model.base.ErrorMessage
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Retrofit factory registered with a ResourceManager, used only to look up localized error texts
 * when building error objects.
 */
class CallAdapterFactory(private val resourceManager: ResourceManager) : CallAdapter.Factory() {

    /**
     * Delegate that does the real adaptation of return types such as Single or Observable; this
     * class only decorates its result.
     */
    private val rxAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Returning null tells Retrofit this factory cannot handle the return type, so Retrofit moves
     * on to the next registered factory.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rxCallAdapter = rxAdapterFactory.get(returnType, annotations, retrofit) ?: return null
        // The delegate's generic types are erased to Any here; adapt inspects the runtime type of
        // the produced stream instead.
        return ResultCallAdapter<Any>(rxCallAdapter as CallAdapter<Any, Any>, resourceManager)
    }

    /**
     * Decorates one delegate adapter. Success values pass through untouched, and only the error
     * path is rewritten.
     */
    private class ResultCallAdapter<T>(
        private val rxCallAdapter: CallAdapter<T, Any>,
        private val resourceManager: ResourceManager
    ) : CallAdapter<T, Any> {

        /**
         * Delegated so Retrofit deserializes the body into the same type the Rx adapter expects.
         */
        override fun responseType(): Type {
            return rxCallAdapter.responseType()
        }

        /**
         * Every branch resumes from an error with handleNetworkError. That method always returns
         * an Observable that only emits an error, so each conversion (singleElement, toFlowable,
         * singleOrError, ignoreElements) passes on just the mapped error and never a value.
         */
        override fun adapt(call: Call<T>): Any {
            val response = rxCallAdapter.adapt(call)
            return when (response) {
                is Maybe<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (response as Maybe<T>).onErrorResumeNext { e: Throwable ->
                        handleNetworkError(e).singleElement()
                    }
                }
                is Flowable<*> -> {
                    // The backpressure strategy has no effect in practice, because the converted
                    // stream emits no items, only the error.
                    @Suppress("UNCHECKED_CAST")
                    (response as Flowable<T>).onErrorResumeNext { e: Throwable ->
                        handleNetworkError(e).toFlowable(BackpressureStrategy.LATEST)
                    }
                }
                is Single<*> -> {
                    // For Single, singleOrError forwards the upstream error as is, not a
                    // NoSuchElementException, since the error arrives before any completion.
                    @Suppress("UNCHECKED_CAST")
                    (response as Single<T>).onErrorResumeNext{
                        handleNetworkError(it).singleOrError()
                    }
                }
                is Completable -> response.onErrorResumeNext {
                    handleNetworkError(it).ignoreElements()
                }

                else -> {
                    // RxJava2CallAdapterFactory builds only Observable, Flowable, Single, Maybe or
                    // Completable, so the remaining case here is Observable.
                    @Suppress("UNCHECKED_CAST")
                    (response as Observable<T>).onErrorResumeNext { throwable: Throwable ->
                        handleNetworkError(throwable)
                    }
                }
            }
        }

        /**
         * Branch order matters. UnknownHostException and ConnectException are IOException
         * subclasses, so they must be matched before the general IOException branch or they would
         * turn into UnknownError. HttpException is not an IOException, so it is matched on its
         * own.
         */
        private fun handleNetworkError(source: Throwable): Observable<T> {
            return when (source) {
                is HttpException -> {
                    onHttpException(source)
                }
                is UnknownHostException, is ConnectException -> {
                    // DNS failure or a refused connection both count as no connectivity.
                    Observable.error(NoConnectionError(resourceManager.getString(R.string.error_message_no_connection)))
                }
                is IOException -> {
                    when (source) {
                        is SocketTimeoutException -> {
                            // Timeouts are passed on unchanged so callers can tell them apart from
                            // other I/O failures.
                            Observable.error(source)
                        }
                        else -> {
                            // Any other I/O failure becomes a generic error with the default title
                            // and text.
                            Observable.error(UnknownError(
                                resourceManager.getString(R.string.error_unexpected_catch_title),
                                resourceManager.getString(R.string.error_unexpected_catch_text)
                            ))
                        }
                    }
                }
                else -> {
                    // Non-network throwables, such as errors thrown while mapping the body, are
                    // passed on unchanged.
                    Observable.error(source)
                }
            }
        }

        /**
         * The parsed body may be null; getNetworkException accepts that and falls back to resource
         * strings.
         */
        private fun onHttpException(exception: HttpException): Observable<T> {
            val errorMessage = ErrorMessageParser.parse(exception)
            val networkException = getNetworkException(exception.code(), errorMessage)
            return Observable.error(networkException)
        }

        /**
         * The error type comes from the errorCode in the response body. The HTTP status code is
         * used only as a fallback error code in the unauthorized branch.
         */
        private fun getNetworkException(code: Int, errorMessage: ErrorMessage?): NetworkError {
            val errorType = ServerErrorType.getByCode(errorMessage?.errorCode)

            return when (errorType) {
                // Server title and subtitle are used when present, and each is replaced with
                // default resource text only when null. An empty string from the server is kept.
                ServerErrorType.COMMON -> {
                    val message = errorMessage?.errorMessage
                    val title = errorMessage?.errorMessageExt?.title ?: resourceManager.getString(R.string.error_unexpected_catch_title)
                    val subtitle = errorMessage?.errorMessageExt?.subtitle ?: resourceManager.getString(R.string.error_unexpected_catch_text)
                    // With no payment code in the body, ServerErrorType.UNKNOWN's code is stored
                    // instead.
                    val paymentErrorCode = errorMessage?.paymentErrorCode ?: ServerErrorType.UNKNOWN.code
                    CommonError(message, title, subtitle, paymentErrorCode)
                }
                ServerErrorType.TECH_WORK -> {
                    TechWorkError(message = resourceManager.getString(R.string.error_tech_work))
                }
                ServerErrorType.UNAUTHORIZED,
                ServerErrorType.UNAUTHORIZED_OTHER -> {
                    // The body's errorCode wins over the HTTP status. A parsed body with errorCode
                    // null on a 401 response yields errorCode 401.
                    val errorCode = errorMessage?.errorCode ?: code
                    val msg = resourceManager.getString(R.string.error_unauthorized)
                    UnauthorizedError(errorCode, msg)
                }
                ServerErrorType.USERNAME_NOT_EXISTS -> {
                    val msg = resourceManager.getString(R.string.error_username_not_exists)
                    UsernameNotExistsError(msg)
                }
                ServerErrorType.IP_BANNED -> {
                    val msg = resourceManager.getString(R.string.error_ip_banned)
                    IpBannedError(msg)
                }
                ServerErrorType.REGISTER_ALREADY_IDENTIFIED -> {
                    val msg = resourceManager.getString(R.string.error_is_already_registered)
                    AlreadyRegisteredError(msg)
                }
                ServerErrorType.FAILED_REGISTER_OR_BALANCE_TO_GET -> {
                    val msg = resourceManager.getString(R.string.error_failed_register_or_balance_to_get)
                    FailedRegisterError(msg)
                }
                ServerErrorType.CONFIRM_INCORRECT_CODE -> {
                    val reason = resourceManager.getString(R.string.error_confirm_code_not_correct)
                    IncorrectCodeError(reason)
                }
                ServerErrorType.WRONG_PHONE_FORMAT -> {
                    val reason = resourceManager.getString(R.string.error_wrong_phone)
                    WrongPhoneFormatError(reason)
                }
                ServerErrorType.WRONG_REFERRAL_CODE -> {
                    val reason = resourceManager.getString(R.string.error_wrong_referral_code)
                    WrongReferralCodeError(reason)
                }
                ServerErrorType.BLOCKED_REFERRAL_CODE -> {
                    // Built with no message; any text for this case is supplied by the error type
                    // itself or its consumer.
                    BlockedReferralCodeError()
                }
                ServerErrorType.NEED_PROCEED_REGISTRATION -> {
                    ProceedRegistrationError()
                }
                ServerErrorType.ACCOUNT_BLOCKED -> {
                    val reason = resourceManager.getString(R.string.error_account_blocked)
                    AccountBlockedError(reason)
                }
                ServerErrorType.CODE_EXPIRED_ERROR -> {
                    val reason = resourceManager.getString(R.string.error_account_confirm_code_is_expired)
                    CodeExpiredError(reason)
                }
                ServerErrorType.WRONG_CODE_ERROR -> {
                    val reason = resourceManager.getString(R.string.error_account_confirm_code_wrong)
                    WrongCodeError(reason)
                }
                ServerErrorType.USER_NOT_EXISTS_ERROR -> {
                    UserNotExistsError()
                }
                // Uses the generic title and text rather than anything from the server.
                ServerErrorType.SERVICE_UNAVAILABLE_CODE -> {
                    val title = resourceManager.getString(R.string.error_unexpected_catch_title)
                    val subTitle = resourceManager.getString(R.string.error_unexpected_catch_text)
                    ServiceUnavailableError(title, subTitle)
                }
                ServerErrorType.SERVER_ERROR_TEXT -> {
                    // Unlike the promo-code branches below, an empty server title is not replaced.
                    // Title "" gives TitledError("", default text), because the subtitle is
                    // dropped and only a null title falls back to the resource.
                    val title = errorMessage?.errorMessageExt?.title
                    // The server subtitle is only taken together with a non-empty server title
                    val subTitle = if (title.isNullOrEmpty()) { null } else { errorMessage?.errorMessageExt?.subtitle }
                    TitledError(title ?: resourceManager.getString(R.string.error_unexpected_catch_title), subTitle ?: resourceManager.getString(R.string.error_unexpected_catch_text))
                }
                ServerErrorType.PARAMETER -> {
                    ParameterError(message = resourceManager.getString(R.string.error_parameter))
                }
                ServerErrorType.RESTAURANT_SHIFT_CLOSE -> {
                    RestaurantShiftCloseError(message = resourceManager.getString(R.string.error_restaurant_shift_is_closed))
                }
                ServerErrorType.PROMOCODE_NOT_VALID -> {
                    PromocodeNotValidError(message = resourceManager.getString(R.string.error_promo_code_not_valid))
                }
                ServerErrorType.PROMOCODE_CANNOT_BE_USED_CODE -> {
                    // ifEmpty turns an empty server title into null so the default promo title is
                    // used. The server subtitle is kept only when the server title is non-empty.
                    // Example: title "" with subtitle "X" gives the default title and default
                    // subtitle, and "X" is ignored.
                    val title = errorMessage?.errorMessageExt?.title?.ifEmpty { null } ?: resourceManager.getString(R.string.offers_error_promocode_title)
                    val subtitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle ?: resourceManager.getString(R.string.offers_error_promocode_cannot_be_used_subtitle)
                    PromocodeCannotBeUsedError(title, subtitle)
                }
                ServerErrorType.PROMOCODE_IS_BLOCKED_CODE -> {
                    // Same title and subtitle rule as the branch above; only the default subtitle
                    // resource and the error class differ.
                    val title = errorMessage?.errorMessageExt?.title?.ifEmpty { null } ?: resourceManager.getString(R.string.offers_error_promocode_title)
                    val subtitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle ?: resourceManager.getString(R.string.offers_error_promocode_blocked_subtitle)
                    PromocodeBlockedError(title, subtitle)
                }
                ServerErrorType.PROMOCODE_IS_EXPIRED_CODE -> {
                    // Same rule again; the default subtitle is the blocked-promo-code string.
                    val title = errorMessage?.errorMessageExt?.title?.ifEmpty { null } ?: resourceManager.getString(R.string.offers_error_promocode_title)
                    val subtitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle ?: resourceManager.getString(R.string.offers_error_promocode_blocked_subtitle)
                    PromocodeExpiredError(title, subtitle)
                }
                ServerErrorType.PROMOCODE_IS_USED_CODE -> {
                    // Same rule; the default subtitle is the already-used string.
                    val title = errorMessage?.errorMessageExt?.title?.ifEmpty { null } ?: resourceManager.getString(R.string.offers_error_promocode_title)
                    val subtitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle ?: resourceManager.getString(R.string.offers_error_promocode_is_used_subtitle)
                    PromocodeUsedError(title, subtitle)
                }
                ServerErrorType.PROMOCODE_IS_NOT_FOUND_CODE -> {
                    // Same rule; the default subtitle is the not-found string.
                    val title = errorMessage?.errorMessageExt?.title?.ifEmpty { null } ?: resourceManager.getString(R.string.offers_error_promocode_title)
                    val subtitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle ?: resourceManager.getString(R.string.offers_error_promocode_not_found_subtitle)
                    PromocodeNotFoundError(title, subtitle)
                }
                ServerErrorType.PROMOCODE_FAUL_CODE -> {
                    // Same rule; the default subtitle is the failure string.
                    val title = errorMessage?.errorMessageExt?.title?.ifEmpty { null } ?: resourceManager.getString(R.string.offers_error_promocode_title)
                    val subtitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle ?: resourceManager.getString(R.string.offers_error_promocode_fail_subtitle)
                    PromocodeFaultError(title, subtitle)
                }
                ServerErrorType.ADD_FAVORITES_LIMIT -> {
                    // Only a null title falls back here, with no ifEmpty. An empty server title is
                    // kept and still causes the server subtitle to be dropped in favour of the
                    // default text.
                    val title = errorMessage?.errorMessageExt?.title ?: resourceManager.getString(R.string.error_unexpected_catch_title)
                    val subTitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle
                    FavoritesLimitError(title, subTitle ?: resourceManager.getString(R.string.error_unexpected_catch_text))
                }
                ServerErrorType.NOT_ABLE_TO_PERFORM_FAVORITES_OPERATION -> {
                    // Same title and subtitle handling as the favorites-limit branch.
                    val title = errorMessage?.errorMessageExt?.title ?: resourceManager.getString(R.string.error_unexpected_catch_title)
                    val subTitle = errorMessage?.errorMessageExt?.takeIf { !it.title.isNullOrEmpty() }?.subtitle
                    FavoritesOperationError(title, subTitle ?: resourceManager.getString(R.string.error_unexpected_catch_text))
                }
                // Same result as the else branch. Listing it keeps UNKNOWN visible in the mapping;
                // every unlisted ServerErrorType also ends up as this generic error.
                ServerErrorType.UNKNOWN -> {
                    UnknownError(
                        title = resourceManager.getString(R.string.error_unexpected_catch_title),
                        message = resourceManager.getString(R.string.error_unexpected_catch_text)
                    )
                }
                else -> {
                    UnknownError(
                        title = resourceManager.getString(R.string.error_unexpected_catch_title),
                        message = resourceManager.getString(R.string.error_unexpected_catch_text)
                    )
                }
            }
        }
    }
}
