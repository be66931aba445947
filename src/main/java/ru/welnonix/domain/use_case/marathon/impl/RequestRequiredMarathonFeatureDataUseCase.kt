/*
 * Loads the data the marathon feature needs, but only when the availability check emits true. It
 * then reads the authorization state and requests marathon info, plus participation info only for
 * an authorized user, subscribing each request on the IO scheduler. Failures of the merged
 * requests go through retryWithDelay.
 */
package ru.welnonix.domain.use_case.marathon.impl

import androidx.annotation.VisibleForTesting

import auth.IsUserAuthorizedUseCase

import io.reactivex.Completable

import app.marathon.domain.CompletableSupplierFour as IRequestRequiredMarathonFeatureDataUseCase
import app.marathon.domain.SingleSupplier as IsMarathonFeatureAvailableUseCase
import app.marathon.domain.CompletableSupplierTwo as RequestMarathonInfoUseCase
import app.marathon.domain.CompletableSupplierThree as RequestMarathonParticipationInfoUseCase

import rx.retryWithDelay
import rx.subscribeOnIo

class RequestRequiredMarathonFeatureDataUseCase(
    private val isMarathonFeatureAvailableUseCase: IsMarathonFeatureAvailableUseCase,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val requestMarathonParticipationInfoUseCase: RequestMarathonParticipationInfoUseCase,
    private val requestMarathonInfoUseCase: RequestMarathonInfoUseCase,
) : IRequestRequiredMarathonFeatureDataUseCase {

    /**
     * The merge is turned into an Observable only so retryWithDelay can be applied. A retry
     * resubscribes the whole merge, including a request that already completed.
     */
    override fun invoke(): Completable {
        // When availability is false, filter leaves an empty Maybe, so the later steps are skipped
        // and the returned Completable just completes.
        return isMarathonFeatureAvailableUseCase.invoke()
            .filter { isAvailable: Boolean -> isAvailable }
            .flatMapSingleElement { isUserAuthorizedUseCase.invoke() }
            .flatMapCompletable { isAuthorized ->
                Completable.mergeArray(
                    if (isAuthorized) requestMarathonParticipationInfoUseCase.invoke()
                        .subscribeOnIo() else Completable.complete(),
                    requestMarathonInfoUseCase.invoke().subscribeOnIo()
                )
                    .toObservable<Unit>()
                    .retryWithDelay(5, 5)
                    .ignoreElements()
            }
    }

    @VisibleForTesting
    companion object
}
