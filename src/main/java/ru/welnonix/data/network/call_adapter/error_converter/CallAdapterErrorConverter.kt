/*
 * Turns failures from Retrofit calls into the app's own exception types, filling in user-facing
 * title and message text from string resources when the server gives none. The public convert
 * method sorts a throwable by kind. HTTP errors have their body parsed and are passed to
 * getNetworkException, which picks an exception by the server's error code. Connection failures
 * become a no-internet exception, and other I/O failures become a generic unknown error. Every
 * piece of fallback text goes through the injected resource manager, so the wording comes from the
 * app's localized strings.
 */
package ru.welnonix.data.network.call_adapter.error_converter

import androidx.annotation.StringRes
import converter.ErrorConverter
import parser.ErrorMessageParser
import app.resources.StringResources as ResourceManager
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.welnonix.R
import ru.welnonix.data.network.exception.AddFavoritesLimitException
import ru.welnonix.data.network.exception.AuthAccountBlockedException
import ru.welnonix.data.network.exception.AuthBlockedReferralCodeException
import ru.welnonix.data.network.exception.AuthCodeExpiredException
import ru.welnonix.data.network.exception.AuthIpBannedException
import ru.welnonix.data.network.exception.AuthNeedProceedRegistrationException
import ru.welnonix.data.network.exception.AuthUnauthorizedException
import ru.welnonix.data.network.exception.AuthUserNotExistException
import ru.welnonix.data.network.exception.AuthUsernameNotExistException
import ru.welnonix.data.network.exception.AuthWrongCodeException
import ru.welnonix.data.network.exception.AuthWrongPhoneFormatException
import ru.welnonix.data.network.exception.AuthWrongReferralCodeException
import ru.welnonix.data.network.exception.CdpNotEnoughCrownsException
import ru.welnonix.data.network.exception.CdpServiceNotAvailableException
import ru.welnonix.data.network.exception.CommonException
import ru.welnonix.data.network.exception.EditDateOfBirthException
import ru.welnonix.data.network.exception.EditEmailException
import ru.welnonix.data.network.exception.ExternalErrorSystemException
import ru.welnonix.data.network.exception.FormInactiveException
import ru.welnonix.data.network.exception.InvalidValidationUserEditException
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.exception.NoFormForFeedbackException
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.data.network.exception.NoOrderForFormException
import ru.welnonix.data.network.exception.NotAbleToPerformFavoritesOperationException
import ru.welnonix.data.network.exception.ParameterException
import ru.welnonix.data.network.exception.PaymentMethodUnavailableException
import ru.welnonix.data.network.exception.PromocodeCannotBeUsedException
import ru.welnonix.data.network.exception.PromocodeFaulException
import ru.welnonix.data.network.exception.PromocodeIsBlockedException
import ru.welnonix.data.network.exception.PromocodeIsExpiredException
import ru.welnonix.data.network.exception.PromocodeIsNotFoundException
import ru.welnonix.data.network.exception.PromocodeIsUsedException
import ru.welnonix.data.network.exception.PromocodeNotValidException
import ru.welnonix.data.network.exception.RestaurantShiftCloseException
import ru.welnonix.data.network.exception.ServerErrorTextException
import ru.welnonix.data.network.exception.ServerErrorType
import ru.welnonix.data.network.exception.TechWorkException
import ru.welnonix.data.network.exception.UnknownException
import ru.welnonix.data.network.exception.YandexIdAuthError
import ru.welnonix.data.network.model.base.ErrorMessage

/**
 * Implements ErrorConverter for the call adapter; the resource manager is its only state and is
 * used just to read string resources, so one instance can convert any number of throwables.
 */
class CallAdapterErrorConverter(
    private val resourceManager: ResourceManager
): ErrorConverter {

    /**
     * Returns a replacement throwable rather than throwing it. Non-I/O, non-HTTP throwables, and
     * SocketTimeoutException, come back as the very same object, so callers must still handle
     * those types themselves.
     */
    override fun convert(throwable: Throwable): Throwable {
        return when {
            throwable is HttpException -> {
                // The parsed error body may be null, and every branch of getNetworkException copes
                // with that through safe calls and resource fallbacks.
                val errorMessage =
                    ErrorMessageParser.parse(
                        throwable
                    )
                // The HTTP status code is passed along but is only read by the unauthorized
                // branch; every other choice depends on the error code in the body.
                getNetworkException(throwable.code(), errorMessage)
            }

            // This branch must stay above the IOException branch: both exception types are
            // IOExceptions, so if they were checked later they would be reported as a generic
            // unknown error instead of a missing connection.
            throwable is UnknownHostException || throwable is ConnectException -> NoInternetException(
                getString(R.string.no_internet),
                getString(R.string.no_internet_message)
            )

            // Any other I/O failure lands here.
            throwable is IOException -> {
                // A socket timeout is passed through untouched so callers can tell a slow response
                // apart from other I/O failures; anything else is wrapped with the generic
                // error-dialog texts.
                when (throwable) {
                    is SocketTimeoutException -> throwable
                    else -> UnknownException(
                        getString(R.string.error_dialog_base_title),
                        getString(R.string.error_dialog_base_message)
                    )
                }
            }

            else -> throwable
        }
    }

    /**
     * The whole result depends on the error code read from the body. When the body is null, the
     * lookup receives a null code, and any type without its own branch falls to the final else,
     * which gives the same generic exception as UNKNOWN.
     */
    private fun getNetworkException(code: Int, errorMessage: ErrorMessage?): NetworkException {
        return when (ServerErrorType.getByCode(errorMessage?.errorCode)) {

            // Takes its text straight from the server, choosing among three sources in order of
            // preference.
            ServerErrorType.SERVER_ERROR_TEXT -> {
                val someErrorMessage: String? = errorMessage?.errorMessage
                val titleError: String? = errorMessage?.errorMessageExt?.title
                val subtitleError: String? = errorMessage?.errorMessageExt?.subtitle

                // The extended title wins whenever it has non-blank text, and its subtitle comes
                // with it even if that subtitle is null or blank. Without such a title, a
                // non-blank plain message becomes the title and the subtitle is an empty string.
                // For example, a title of "   " with a message of "Oops" gives ("Oops", ""). If
                // neither has text, both strings fall back to the generic dialog texts.
                val (title, subtitle) = when {
                    !titleError.isNullOrBlank() -> Pair(
                        titleError,
                        subtitleError
                    )

                    !someErrorMessage.isNullOrBlank() -> Pair(
                        someErrorMessage,
                        ""
                    )

                    else -> Pair(
                        getString(R.string.error_dialog_base_title),
                        getString(R.string.error_dialog_base_message)
                    )
                }

                ServerErrorTextException(
                    title,
                    subtitle
                )
            }

            // Keeps the raw server message, possibly null, as the first argument. Title and
            // subtitle fall back to the generic texts only when they are null, so an empty string
            // from the server is kept as it is. A missing payment error code becomes the code of
            // ServerErrorType.UNKNOWN.
            ServerErrorType.COMMON -> {
                CommonException(
                    errorMessage?.errorMessage,
                    errorMessage?.errorMessageExt?.title ?: getString(R.string.error_dialog_base_title),
                    errorMessage?.errorMessageExt?.subtitle ?: getString(R.string.error_dialog_base_message),
                    errorMessage?.paymentErrorCode ?: ServerErrorType.UNKNOWN.code
                )
            }

            ServerErrorType.WRONG_PHONE_FORMAT -> {
                AuthWrongPhoneFormatException(
                    getString(R.string.error_wrong_phone_format)
                )
            }

            ServerErrorType.WRONG_REFERRAL_CODE -> {
                AuthWrongReferralCodeException(
                    getString(R.string.error_wrong_referral_code)
                )
            }

            // Carries no message text, unlike the neighbouring auth errors.
            ServerErrorType.BLOCKED_REFERRAL_CODE -> AuthBlockedReferralCodeException()

            ServerErrorType.CODE_EXPIRED_ERROR ->
                AuthCodeExpiredException(
                    getString(R.string.error_code_expired),
                    getString(R.string.error_code_expired_message)
                )

            ServerErrorType.WRONG_CODE_ERROR ->
                AuthWrongCodeException(
                    getString(R.string.error_wrong_code)
                )

            ServerErrorType.ACCOUNT_BLOCKED -> {
                AuthAccountBlockedException(
                    getString(R.string.error_account_blocked)
                )
            }

            // USER_NOT_EXISTS_ERROR and NEED_PROCEED_REGISTRATION, just below, are built with no
            // text at all.
            ServerErrorType.USER_NOT_EXISTS_ERROR -> AuthUserNotExistException()

            ServerErrorType.NEED_PROCEED_REGISTRATION -> AuthNeedProceedRegistrationException()

            ServerErrorType.IP_BANNED -> {
                AuthIpBannedException(
                    getString(R.string.error_ip_banned)
                )
            }

            ServerErrorType.USERNAME_NOT_EXISTS ->
                AuthUsernameNotExistException(
                    getString(R.string.error_username_not_exists)
                )

            // Both unauthorized types share one exception. It records the body's error code when
            // there is one and otherwise the HTTP status, for example 401 when the body is null.
            ServerErrorType.UNAUTHORIZED,
            ServerErrorType.UNAUTHORIZED_OTHER ->
                AuthUnauthorizedException(
                    errorMessage?.errorCode ?: code,
                    getString(R.string.error_unauthorized)
                )

            // From here through PROMOCODE_NOT_VALID, each branch ignores the body entirely and
            // uses a fixed string resource.
            ServerErrorType.PARAMETER ->
                ParameterException(
                    getString(R.string.error_invalid_parameter)
                )

            ServerErrorType.TECH_WORK ->
                TechWorkException(
                    getString(R.string.error_tech_work)
                )

            ServerErrorType.RESTAURANT_SHIFT_CLOSE ->
                RestaurantShiftCloseException(
                    getString(R.string.error_restaurant_shift_close)
                )

            ServerErrorType.PROMOCODE_NOT_VALID ->
                PromocodeNotValidException(
                    getString(R.string.error_promocode_not_valid)
                )

            // The six promocode branches share one rule. An empty title counts as missing, and the
            // server subtitle is used only when a usable title exists. With a title of "" and a
            // subtitle of "Limit reached", both fall back: the common promocode title and this
            // branch's own resource message.
            ServerErrorType.PROMOCODE_CANNOT_BE_USED_CODE -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                    ?.takeIf { it.isNotEmpty() }
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                PromocodeCannotBeUsedException(
                    errorMessage = title ?: getString(R.string.common_promocode_error_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_promocode_cannot_be_user)
                )
            }

            // Same title and subtitle selection as the branch above; only the exception type and
            // the fallback subtitle resource differ.
            ServerErrorType.PROMOCODE_IS_BLOCKED_CODE -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                    ?.takeIf { it.isNotEmpty() }
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                PromocodeIsBlockedException(
                    errorMessage = title ?: getString(R.string.common_promocode_error_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_promocode_is_blocked)
                )
            }

            // Same selection as the other promocode branches.
            ServerErrorType.PROMOCODE_IS_EXPIRED_CODE -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                    ?.takeIf { it.isNotEmpty() }
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                PromocodeIsExpiredException(
                    errorMessage = title ?: getString(R.string.common_promocode_error_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_promocode_is_blocked)
                )
            }

            // Same selection as the other promocode branches.
            ServerErrorType.PROMOCODE_IS_USED_CODE -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                    ?.takeIf { it.isNotEmpty() }
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                PromocodeIsUsedException(
                    errorMessage = title ?: getString(R.string.common_promocode_error_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_promocode_is_used)
                )
            }

            // Same selection as the other promocode branches.
            ServerErrorType.PROMOCODE_IS_NOT_FOUND_CODE -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                    ?.takeIf { it.isNotEmpty() }
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                PromocodeIsNotFoundException(
                    errorMessage = title ?: getString(R.string.common_promocode_error_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_promocode_is_not_found)
                )
            }

            // Both promocode types map to the same exception and the same fallback texts.
            ServerErrorType.PROMOCODE_FAUL_CODE,
            ServerErrorType.PROMOCODE_IS_NOT_AVAILABLE -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                    ?.takeIf { it.isNotEmpty() }
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                PromocodeFaulException(
                    errorMessage = title ?: getString(R.string.common_promocode_error_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_promocode_fault)
                )
            }

            // Unlike the promocode branches, the title is not filtered for emptiness. An empty
            // server title is passed through as an empty string, and because the subtitle check
            // fails for it, the subtitle still falls back to the generic message. A null title
            // falls back to the generic title.
            ServerErrorType.ADD_FAVORITES_LIMIT -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                AddFavoritesLimitException(
                    errorMessage = title ?: getString(R.string.error_dialog_base_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_dialog_base_message)
                )
            }

            // Same selection as ADD_FAVORITES_LIMIT: an empty title is kept, and only a non-empty
            // title lets the server subtitle through.
            ServerErrorType.NOT_ABLE_TO_PERFORM_FAVORITES_OPERATION -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }

                NotAbleToPerformFavoritesOperationException(
                    errorMessage = title ?: getString(R.string.error_dialog_base_title),
                    additionalErrorMessage = subTitle ?: getString(R.string.error_dialog_base_message)
                )
            }

            // Calls resourceManager.getString directly, which does the same thing as the private
            // getString helper. The title and subtitle rules match the favorites branches.
            ServerErrorType.EXTERNAL_ERROR_SYSTEM -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }
                ExternalErrorSystemException(
                    errorMessage = title ?: resourceManager.getString(R.string.error_dialog_base_title),
                    additionalErrorMessage = subTitle ?: resourceManager.getString(R.string.error_dialog_base_message)
                )
            }

            // Same title and subtitle rules as the favorites branches.
            ServerErrorType.EDIT_EMAIL -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }
                EditEmailException(
                    errorMessage = title ?: resourceManager.getString(R.string.error_dialog_base_title),
                    additionalErrorMessage = subTitle ?: resourceManager.getString(R.string.error_dialog_base_message)
                )
            }

            // Same title and subtitle rules as the favorites branches.
            ServerErrorType.EDIT_DATE_OF_BIRTH -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }
                EditDateOfBirthException(
                    errorMessage = title ?: resourceManager.getString(R.string.error_dialog_base_title),
                    additionalErrorMessage = subTitle ?: resourceManager.getString(R.string.error_dialog_base_message)
                )
            }

            // Same title and subtitle rules as the favorites branches.
            ServerErrorType.INVALID_VALIDATION_EDIT_USER -> {
                val title = errorMessage
                    ?.errorMessageExt?.title
                val subTitle = errorMessage?.errorMessageExt?.subtitle
                    ?.takeIf { title?.isNotEmpty() == true }
                InvalidValidationUserEditException(
                    errorMessage = title ?: resourceManager.getString(R.string.error_dialog_base_title),
                    additionalErrorMessage = subTitle ?: resourceManager.getString(R.string.error_dialog_base_message)
                )
            }

            // This branch and the next two ignore any text in the body and always use the generic
            // dialog texts; only the exception type tells them apart.
            ServerErrorType.NO_ORDER_FOR_FORM,
            ->
                NoOrderForFormException(
                    getString(R.string.error_dialog_base_title),
                    getString(R.string.error_dialog_base_message)
                )

            ServerErrorType.NO_FORM_FOR_FEEDBACK,
            ->
                NoFormForFeedbackException(
                    getString(R.string.error_dialog_base_title),
                    getString(R.string.error_dialog_base_message)
                )

            ServerErrorType.FORM_INACTIVE,
            ->
                FormInactiveException(
                    getString(R.string.error_dialog_base_title),
                    getString(R.string.error_dialog_base_message)
                )

            // The title falls back only when it is null, so an empty title stays empty. The
            // subtitle check reads the title from the body again rather than using the computed
            // value, so a null title gives the default title together with the default subtitle.
            ServerErrorType.YANDEX_ID_AUTH_ERROR ->
                YandexIdAuthError(
                    errorMessage = errorMessage
                        ?.errorMessageExt?.title ?: getString(R.string.yandex_id_error_title),
                    additionalErrorMessage = errorMessage
                        ?.errorMessageExt?.subtitle
                        ?.takeIf { errorMessage?.errorMessageExt?.title?.isNotEmpty() == true }
                        ?: getString(R.string.yandex_id_error_sub_title)
                )

            // Same null-only title fallback and title-gated subtitle as the YANDEX_ID_AUTH_ERROR
            // branch, with payment-specific default texts.
            ServerErrorType.PAYMENT_METHOD_UNAVAILABLE ->
                PaymentMethodUnavailableException(
                    errorMessage = errorMessage
                        ?.errorMessageExt?.title ?: getString(R.string.error_payment_method_unavailable_title),
                    additionalErrorMessage = errorMessage
                        ?.errorMessageExt?.subtitle
                        ?.takeIf { errorMessage?.errorMessageExt?.title?.isNotEmpty() == true }
                        ?: getString(R.string.error_payment_method_unavailable)
                )

            // Same pattern as the payment branch, with its own default title and subtitle
            // resources.
            ServerErrorType.NOT_ENOUGH_CROWNS ->
                CdpNotEnoughCrownsException(
                    errorMessage = errorMessage
                        ?.errorMessageExt?.title ?: getString(R.string.error_not_enough_crowns_title),
                    additionalErrorMessage = errorMessage
                        ?.errorMessageExt?.subtitle
                        ?.takeIf { errorMessage?.errorMessageExt?.title?.isNotEmpty() == true }
                        ?: getString(R.string.error_not_enough_crowns_subtitle)
                )

            // Has no resource fallback for the title, so a missing title becomes an empty string.
            // The subtitle then falls back to its resource, because an empty title never lets the
            // server subtitle through.
            ServerErrorType.CDP_SERVICE_NOT_AVAILABLE ->
                CdpServiceNotAvailableException(
                    errorMessage = errorMessage
                        ?.errorMessageExt?.title ?: "",
                    additionalErrorMessage = errorMessage
                        ?.errorMessageExt?.subtitle
                        ?.takeIf { errorMessage?.errorMessageExt?.title?.isNotEmpty() == true }
                        ?: getString(R.string.error_cdp_service_not_available_subtitle)
                )

            // Builds the same exception with the same texts as the final else branch, so an
            // explicit UNKNOWN and any unhandled type look the same to callers.
            ServerErrorType.UNKNOWN ->
                UnknownException(
                    getString(R.string.error_dialog_base_title),
                    getString(R.string.error_dialog_base_message)
                )

            else ->
                UnknownException(
                    getString(R.string.error_dialog_base_title),
                    getString(R.string.error_dialog_base_message)
                )
        }
    }

    /**
     * Short wrapper around the resource manager; the annotation lets lint flag any argument that
     * is not a string resource id.
     */
    private fun getString(@StringRes resourceId: Int) = resourceManager.getString(resourceId)
}
