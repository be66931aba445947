/*
 * Reads the sign-in state once and picks a path. A signed-in user gets the remote replace first
 * and the local publish after it; anyone else gets only the publish.
 */
package app.usecase.impl

import app.rx.CompletableListFactory
import app.rx.CompletableProvider
import app.rx.ListConsumer
import app.rx.SingleStringFactory
import app.rx.SingleSupplier
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import io.reactivex.Completable

/**
 * Syncs the user's delivery addresses: a signed-in user's addresses are loaded from the server and
 * replace the stored ones; then the stored addresses are published to the address observers.
 */
class DeliveryAddressCoordinatorUseCaseImpl(
    private val getDeliveryAddressesFromLocalUseCase: SingleSupplier,
    private val requestUserAddressesFromRemoteUseCase: SingleStringFactory,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val authTokenUseCase: GetAuthTokenUseCase,
    private val replaceUserAddressUseCase: CompletableListFactory,
    private val setUserAddressesUseCase: ListConsumer
) : CompletableProvider {

    /**
     * andThen subscribes to the publish step only after the replace completes, so observers get
     * the newly stored list. An error from the remote request or the replace ends the chain before
     * anything is published.
     */
    override fun invoke(): Completable =
        isUserAuthorizedUseCase()
            .flatMapCompletable { isAuthorized ->
                if (isAuthorized) replaceWithRemoteAddresses().andThen(publishLocalAddresses()) else publishLocalAddresses()
            }

    private fun replaceWithRemoteAddresses(): Completable =
        Completable.defer {
            // Inside defer, the token is read when the step is subscribed, not when invoke is
            // called.
            requestUserAddressesFromRemoteUseCase(authTokenUseCase().orEmpty())
                .flatMapCompletable { addresses -> replaceUserAddressUseCase(addresses as List<*>) }
        }

    private fun publishLocalAddresses(): Completable =
        Completable.defer {
            // defer delays the local read until subscription, which on the signed-in path is after
            // the replace. ignoreElement drops the list once the observers have it.
            getDeliveryAddressesFromLocalUseCase()
                .doOnSuccess { addresses -> setUserAddressesUseCase(addresses as List<*>) }
                .ignoreElement()
        }
}
