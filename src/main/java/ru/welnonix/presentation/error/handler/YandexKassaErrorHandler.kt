/*
 * Turns a throwable from the payment flow into ErrorArgs holding a localized description, an error
 * kind and a parameter, then hands them to inherited logging and display helpers. getErrorArgs
 * chooses one of three paths by runtime type: handleError for YandexKassaException, handleRefused
 * for RefusedException, and a generic fallback for anything else. Each public entry point builds
 * the args first and logs them before any display step, then returns those same args as its
 * ErrorInfo. Beyond the injected ResourceManager the class keeps no state.
 */
package ru.welnonix.presentation.error.handler

import ru.welnonix.common.error.model.ErrorArgs
import ru.welnonix.common.error.model.ErrorInfo
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.util.exception.RefusedException
import ru.welnonix.util.exception.YandexKassaException
import javax.inject.Inject

/**
 * Every description string comes from the injected ResourceManager; logError, getView and
 * holdError come from BaseErrorHandler, and the three on* methods override members of the
 * supertypes.
 */
class YandexKassaErrorHandler @Inject constructor(private val resources: ResourceManager) : BaseErrorHandler(), ErrorHandler {
    /**
     * Has no side effects beyond string lookups, and each on* method calls it exactly once, so
     * logging, display and the returned value all share one args object.
     */
    private fun getErrorArgs(throwable: Throwable): ErrorArgs {
        // Type checks run top to bottom and the first match wins; the else branch uses the
        // UnknownError kind and passes the throwable's localized message, which may be null, as
        // the parameter.
        return when (throwable) {
            is YandexKassaException -> handleError(throwable)
            is RefusedException -> handleRefused(throwable)
            else -> ErrorArgs(
                description = resources.getString(2131886649),
                error = YandexKassaException.YandexKassaError.UnknownError,
                errorParameter = throwable.localizedMessage
            )
        }
    }

    /**
     * The description is always a heading string followed by resource 2131886647 formatted with a
     * code such as "4E<n>". For example, OrderRefused yields the text of 2131887406 plus
     * 2131886647 formatted with "4E1". The error kind and the parameter are copied from the
     * exception unchanged.
     */
    private fun handleError(exception: YandexKassaException): ErrorArgs {
        return ErrorArgs(
            description = when (exception.error) {
                // Kinds are grouped by their heading resource: this heading covers the eight kinds
                // from OrderRefused to RecipientNotAllowed, and within the group only the suffix
                // code differs.
                YandexKassaException.YandexKassaError.OrderRefused -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E1")

                YandexKassaException.YandexKassaError.AuthorizationRejected -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E2")

                YandexKassaException.YandexKassaError.IllegalParameters -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E16")

                YandexKassaException.YandexKassaError.PayerNotFound -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E12")

                YandexKassaException.YandexKassaError.RequestStateUnknown -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E13")

                YandexKassaException.YandexKassaError.SourceNotAllowed -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E23")

                YandexKassaException.YandexKassaError.MethodNotAllowed -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E24")

                YandexKassaException.YandexKassaError.RecipientNotAllowed -> resources.getString(2131887406) +
                        resources.getString(2131886647, "4E25")

                // This heading covers the six kinds from AlreadyAuthorized to InvalidScope.
                YandexKassaException.YandexKassaError.AlreadyAuthorized -> resources.getString(2131887402) +
                        resources.getString(2131886647, "4E3")

                YandexKassaException.YandexKassaError.InappropriateStatus -> resources.getString(2131887402) +
                        resources.getString(2131886647, "4E4")

                YandexKassaException.YandexKassaError.SyntaxError -> resources.getString(2131887402) +
                        resources.getString(2131886647, "4E14")

                YandexKassaException.YandexKassaError.IllegalHeader -> resources.getString(2131887402) +
                        resources.getString(2131886647, "4E15")

                YandexKassaException.YandexKassaError.AmountRemainderTooLow -> resources.getString(2131887402) +
                        resources.getString(2131886647, "4E19")

                YandexKassaException.YandexKassaError.InvalidScope -> resources.getString(2131887402) +
                        resources.getString(2131886647, "4E27")

                // This heading covers the nine kinds from IdentificationRequired to
                // TechnicalError.
                YandexKassaException.YandexKassaError.IdentificationRequired -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E6")

                YandexKassaException.YandexKassaError.PartialRefundNotAllowed -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E10")

                YandexKassaException.YandexKassaError.IllegalParameter -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E16")

                YandexKassaException.YandexKassaError.OrderDuplication -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E18")

                YandexKassaException.YandexKassaError.InvalidToken -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E20")

                YandexKassaException.YandexKassaError.IllegalSignature -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E21")

                YandexKassaException.YandexKassaError.OperationForbidden -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E22")

                YandexKassaException.YandexKassaError.ParameterNotAllowed -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E28")

                YandexKassaException.YandexKassaError.TechnicalError -> resources.getString(2131887403) +
                        resources.getString(2131886647, "4E29")

                // This heading is shared by just these two kinds.
                YandexKassaException.YandexKassaError.RecipientAccountClosed -> resources.getString(2131887408) +
                        resources.getString(2131886647, "4E7")

                YandexKassaException.YandexKassaError.OperationNotSupported -> resources.getString(2131887408) +
                        resources.getString(2131886647, "4E9")

                // Each of the remaining four kinds has a heading of its own. Any kind not listed
                // falls to the else branch, which reuses the generic heading 2131886649 from
                // getErrorArgs with the code "4E0".
                YandexKassaException.YandexKassaError.IntervalTooLarge -> resources.getString(2131887401) +
                        resources.getString(2131886647, "4E17")

                YandexKassaException.YandexKassaError.OrderExpired -> resources.getString(2131887407) +
                        resources.getString(2131886647, "4E5")

                YandexKassaException.YandexKassaError.InsufficientFunds -> resources.getString(2131887405) +
                        resources.getString(2131886647, "4E8")

                YandexKassaException.YandexKassaError.InstrumentNotAllowed -> resources.getString(2131887404) +
                        resources.getString(2131886647, "4E26")

                else -> resources.getString(2131886649) +
                        resources.getString(2131886647, "4E0")
            },
            error = exception.error,
            errorParameter = exception.parameter
        )
    }

    // Maps a refusal code to its message; the code itself is appended as "4ER<code>"
    private fun handleRefused(exception: RefusedException): ErrorArgs {
        // Unlike handleError, every refusal is reported with the error kind OrderRefused whatever
        // its code, and the raw code string becomes the parameter. Codes are matched by exact
        // string comparison, so "05" and "5" are different, and any code not listed falls to the
        // else heading. For example, code "51" gives the text of 2131887416 followed by 2131886647
        // formatted with "4ER51".
        return ErrorArgs(
            description = when (exception.code) {
                "-200","-201","-206","-207","-208","-209","-210","-211","-212","-213","-214","-215" -> resources.getString(2131887414)
                "-202" -> resources.getString(2131887425)
                "-203" -> resources.getString(2131887426)
                "-204" -> resources.getString(2131887427)
                "-205" -> resources.getString(2131887410)
                "N7" -> resources.getString(2131887415)
                "-302" -> resources.getString(2131887429)
                "57" -> resources.getString(2131887432)
                "55" -> resources.getString(2131887435)
                "BL09" -> resources.getString(2131887433)
                "ER07" -> resources.getString(2131887409)
                "ER06" -> resources.getString(2131887412)
                "58","54" -> resources.getString(2131887411)
                "ER08" -> resources.getString(2131887421)
                "LM04" -> resources.getString(2131887422)
                "LM05" -> resources.getString(2131887423)
                "LM02" -> resources.getString(2131887424)
                "LM06" -> resources.getString(2131887420)
                "LM01" -> resources.getString(2131887417)
                "LM03" -> resources.getString(2131887418)
                "205", "51" -> resources.getString(2131887416)
                "120" -> resources.getString(2131887428)
                "14" -> resources.getString(2131887434)
                "-6", "41","-5" ,"43","75","19","ER03","-300","-301" -> resources.getString(2131887430)
                "05","52","53","65","21","06","13","89","86","56","77","30","76","62","96","12","78","80","82","81","84","83","92","09" -> resources.getString(2131887431)
                "61" -> resources.getString(2131887419)
            else->resources.getString(2131887413)
            } + resources.getString(2131886647, "4ER${exception.code}"),
            error = YandexKassaException.YandexKassaError.OrderRefused,
            errorParameter = exception.code
        )
    }

    /**
     * Builds the args, logs them, then shows the description on the view if one is attached. When
     * getView() returns null nothing is shown, but the args are still logged and returned. The
     * callback is passed to showError unchanged.
     */
    override fun onError(throwable: Throwable, callback: (() -> Unit)?): ErrorInfo {
        val args = getErrorArgs(throwable)
        logError(args, throwable)
        getView()?.showError(args.description, callback)
        return args
    }

    /**
     * Uses the same mapping and logging as onError, but nothing is shown or held.
     */
    override fun onErrorQuiet(throwable: Throwable): ErrorInfo {
        val args = getErrorArgs(throwable)
        logError(args, throwable)
        return args
    }

    /**
     * When quiet is true, holdError is skipped, so this method never passes the callback on.
     * Logging happens in both cases.
     */
    override fun onErrorHold(throwable: Throwable, quiet: Boolean, callback: (() -> Unit)?): ErrorInfo {
        val args = getErrorArgs(throwable)
        logError(args, throwable)
        if (!quiet) holdError(args, callback)
        return args
    }
}
