/*
 * Turns each transaction-check polling response into TransactionState values emitted to a
 * FlowCollector, and answers the poller with Retry or Done. Every call first drops a response
 * whose transaction version equals the last one processed. It then branches on status: a failure
 * or authorization ends polling, while new, fingerprinting and challenge states emit and keep
 * polling. For challenge statuses, the action field picks which challenge or token-request state
 * to build. The last processed transaction is kept between calls, so the same instance must be
 * used for a whole polling run for duplicate skipping to work.
 */
package com.yandex.pay.base.core.usecases.network.transaction

import android.net.Uri
import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.core.network.models.CheckTrxResponseDto
import com.yandex.pay.core.network.models.TrxDto
import com.yandex.pay.core.network.polling.PollingStep
import kotlinx.coroutines.flow.FlowCollector

internal class TrxPollingHandler(
    private val collector: FlowCollector<TransactionState>,
) : suspend (CheckTrxResponseDto) -> PollingStep {

    /**
     * Null before the first response, so the first response is always processed. It is Volatile so
     * a write from one call is seen by the next call even if that call runs on another thread.
     */
    @Volatile
    private var lastStepTransaction: TrxDto? = null

    override suspend fun invoke(response: CheckTrxResponseDto): PollingStep {
        val transaction = response.transaction
        val lastTransaction = lastStepTransaction
        // Example: versions 3, 3, 4 give process, Retry with no emit, then process. A repeated
        // version emits nothing, even if its status differs.
        if (lastTransaction != null && lastTransaction.version == transaction.version) {
            return PollingStep.Retry
        }

        // Stored before any status branch, so a failed or throwing response still counts as seen.
        lastStepTransaction = transaction
        val status = transaction.status

        // The only branch that emits an error. It ends polling.
        if (status == STATUS_FAILED) {
            collector.emit(
                TransactionState.Error(mapTransactionStateError(response)),
            )
            return PollingStep.Done
        }

        if (status == STATUS_NEW) {
            collector.emit(TransactionState.Initial)
            return PollingStep.Retry
        }

        // requireNotNull throws if actionUrl is missing, and the exception leaves invoke without
        // anything being emitted.
        if (status == STATUS_FINGERPRINTING) {
            collector.emit(
                TransactionState.Fingerprinting(
                    url = requireNotNull(transaction.actionUrl),
                ),
            )
            return PollingStep.Retry
        }

        // Both CHARGED and AUTHORIZED map to the same Authorized state and stop polling.
        if (status == STATUS_CHARGED || status == STATUS_AUTHORIZED) {
            collector.emit(TransactionState.Authorized)
            return PollingStep.Done
        }

        // Only challenge statuses carry an action; any other status just keeps polling.
        if (status != STATUS_THREEDS_CHALLENGE && status != STATUS_TFA_CHALLENGE) {
            return PollingStep.Retry
        }

        // Branch on action, only reached for THREEDS_CHALLENGE or TFA_CHALLENGE. Every branch
        // emits exactly one state and falls through to Retry.
        when (transaction.action) {
            // Appends four fixed display parameters to actionUrl, then emits the result as a
            // ThreeDSChallenge URL.
            ACTION_SPLIT_IFRAME -> {
                collector.emit(
                    Uri.parse(transaction.actionUrl).buildUpon()
                        .appendQueryParameter("showErrorScreen", "false")
                        .appendQueryParameter("showHeader", "false")
                        .appendQueryParameter("layout", "withPaddings")
                        .appendQueryParameter("showChangePhone", "false")
                        .build()
                        .toString()
                        .let {
                            TransactionState.ThreeDSChallenge(challengeUrl = it)
                        },
                )
            }

            // qrUrl is required and throws if absent. The purchase token may be null, and the bank
            // selection bridge is always left null here.
            ACTION_NEW_SBP_TOKEN -> {
                collector.emit(
                    TransactionState.NewSbpTokenRequest(
                        qrUrl = requireNotNull(response.transaction.sbpParams?.qrUrl),
                        trustPurchaseToken = response.transaction.sbpParams?.trustPurchaseToken,
                        bankSelectionBridge = null,
                    ),
                )
            }

            // The challenge URL comes from afsChallengeParams rather than actionUrl, and it must
            // be present.
            ACTION_AFS_CHALLENGE -> {
                collector.emit(
                    TransactionState.ThreeDSChallenge(
                        challengeUrl = requireNotNull(response.transaction.afsChallengeParams?.url),
                    ),
                )
            }

            else -> {
                // Any other action, including a null one, falls back to actionUrl as the challenge
                // URL.
                collector.emit(
                    TransactionState.ThreeDSChallenge(
                        challengeUrl = requireNotNull(transaction.actionUrl),
                    ),
                )
            }
        }

        // Challenges keep polling, so a later response with a new version can report the outcome.
        return PollingStep.Retry
    }

    /**
     * Wraps a fixed Throwable. If searchReasonCode recognises the response's reasonCode, the
     * result is ErrorReasonCode; otherwise it is Other.
     */
    private fun mapTransactionStateError(response: CheckTrxResponseDto): TransactionError {
        val error = Throwable("failed transaction status")

        val errorCode = TransactionError.ErrorReasonCode.Code.searchReasonCode(
            reasonCode = response.transaction.reasonCode,
        )

        return if (errorCode != null) {
            TransactionError.ErrorReasonCode(
                exception = error,
                reasonCode = errorCode,
                navigateBackEnabled = errorCode != TransactionError.ErrorReasonCode.Code.ORDER_TTL_REACHED,
            )
        } else {
            TransactionError.Other(
                exception = error,
            )
        }
    }

    /**
     * Statuses and actions are matched with exact, case-sensitive string equality against these
     * values.
     */
    private companion object {
        private const val ACTION_SPLIT_IFRAME = "SPLIT_IFRAME"
        private const val ACTION_NEW_SBP_TOKEN = "SBP"
        private const val ACTION_AFS_CHALLENGE = "AFS_CHALLENGE"

        private const val STATUS_FINGERPRINTING = "FINGERPRINTING"
        private const val STATUS_AUTHORIZED = "AUTHORIZED"
        private const val STATUS_CHARGED = "CHARGED"
        private const val STATUS_THREEDS_CHALLENGE = "THREEDS_CHALLENGE"
        private const val STATUS_TFA_CHALLENGE = "TFA_CHALLENGE"
        private const val STATUS_FAILED = "FAILED"
        private const val STATUS_NEW = "NEW"
    }
}
