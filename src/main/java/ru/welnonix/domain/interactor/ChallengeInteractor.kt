/*
 * Loads the user's challenges from a remote source, fills empty text fields with default strings
 * and picks an image URL by screen density, then lets callers activate, deactivate, complete and
 * list them. Activation fetches the list again, rejects the request when too many challenges are
 * already activated, asks the server to activate, marks the matching challenge active and
 * broadcasts it. State changes go through one PublishSubject in the companion object, so all
 * instances share it and a subscriber sees only events emitted after it subscribes. Each remote
 * call sends the current token from the auth session interactor.
 */
package ru.welnonix.domain.interactor

import ru.welnonix.R
import android.content.Context
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.ChallengeModel
import app.resources.StringResources
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers
import ru.welnonix.data.network.source.ChallengesRemoteDataSource
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.domain.model.loyalty.ImageDifSizesModel
import ru.welnonix.domain.model.menu.IDish
import repository.IDishCategoryRepository as DishCategoryRepository
import usecase.GetDeliveryInfoRequestUseCase

class ChallengeInteractor(
    private val context: Context,
    private val challengesRemoteDataSource: ChallengesRemoteDataSource,
    private val resource: StringResources,
    private val authSessionInteractor: AuthSessionInteractor,
    private val dishCategoryRepository: DishCategoryRepository,
    private val getDeliveryInfoRequestUseCase: GetDeliveryInfoRequestUseCase,
) : ChallengeModel {
    companion object {
        /**
         * Being in the companion object, events emitted by any instance reach subscribers obtained
         * from any other instance; nothing is replayed to late subscribers.
         */
        private val challengeStateNotifier = PublishSubject.create<Pair<ChallengeState, Challenge>>()
        private const val MAX_ACTIVE = 5
    }

    override fun prepareFilledUpChallenges(): Single<List<Challenge>> {
        return challengesRemoteDataSource.fetchChallenge(
            authSessionInteractor.getToken()
        )
            .map { jsonList -> jsonList.list }
            .map { list -> prepareChallenges(list) }
    }

    /**
     * Challenges are changed in place and the same list is returned; a null list from the server
     * becomes an empty list. The description is taken from descriptionKingClub, the counter from
     * roundedCounter, and productName falls back to the bonus default string.
     */
    private fun prepareChallenges(list: List<Challenge>?): List<Challenge> {
        list?.forEach { challenge ->
            // Empty text fields fall back to default strings
            challenge.title = applyOrDefault(challenge.title, resource.getString(R.string.text_challenge_title_default))
            challenge.description =
                applyOrDefault(challenge.descriptionKingClub, resource.getString(R.string.text_challenge_description_default))

            challenge.bonus = applyOrDefault(challenge.bonus, resource.getString(R.string.text_challenge_bonus_default))
            challenge.productName = applyOrDefault(challenge.productName, resource.getString(R.string.text_challenge_bonus_default))
            challenge.counterMax = applyOrDefault(challenge.counterMax, resource.getString(R.string.text_challenge_counter_max_default))
            challenge.counter = applyOrDefault(challenge.roundedCounter, resource.getString(R.string.text_challenge_counter_default))

            if (challenge.dishImage != null) {
                challenge.optimalDishImageUrl = prepareUrl(challenge.dishImage)
            }
            if (challenge.image != null) {
                challenge.optimalImageUrl = prepareUrl(challenge.image)
            }
        }
        return list.orEmpty()
    }

    /**
     * Null and empty are treated alike, so a title of "" is replaced by the default just as a
     * missing title is.
     */
    private fun applyOrDefault(value: String?, default: String): String {
        return if (value.isNullOrEmpty()) {
            default
        } else {
            value
        }
    }

    /**
     * Buckets use exact float equality: density 0 or 1 gives url128, 1.1 or 2 gives url256, and
     * any other value, for example 1.5 or 3, falls to url512. A missing image or URL yields an
     * empty string.
     */
    private fun prepareUrl(dishImage: ImageDifSizesModel?): String {
        val dimension = context.resources.displayMetrics.density

        return when {
            dimension == 0f || dimension == 1f -> {
                dishImage?.url128
            }

            dimension == 1.1f || dimension == 2f -> {
                dishImage?.url256
            }

            else -> {
                dishImage?.url512
            }
        }
            .orEmpty()
    }

    /**
     * On success every challenge in the list with the given id is marked active and the last such
     * challenge is emitted. On a false response the stream fails with ChallengesNotActivatedError
     * carrying the id.
     */
    private fun tryToActivateById(list: List<Challenge>, id: Int): Observable<Challenge> {
        return challengesRemoteDataSource.fetchChallengeStatus(
            authSessionInteractor.getToken(),
            id
        )
            .toObservable()
            .map { isSuccessActivated ->
                if (isSuccessActivated) {
                    var tempChallenge: Challenge? = null
                    list.forEach { challenge ->
                        if (challenge.id == id) {
                            challenge.isActive = true
                            tempChallenge = challenge
                        }
                    }

                    tempChallenge
                } else {
                    throw ChallengeError.ChallengesNotActivatedError(id)
                }
            }
    }

    /**
     * The limit is checked against a fresh list before any activation request is sent, so an
     * exceeded limit fails without a server call. The ACTIVATED event is emitted only after the
     * challenge has been passed downstream.
     */
    override fun activate(id: Int): Observable<Challenge> {
        return prepareFilledUpChallenges().toObservable()
            .map { list -> checkActiveChallengesLimit(list, id) }
            .concatMap { filledUpList -> tryToActivateById(filledUpList, id) }
            .doAfterNext { challenge ->
                challengeStateNotifier.onNext(ChallengeState.ACTIVATED to challenge)
            }
    }

    /**
     * A false response is turned into ChallengesNotDeactivatedError, so subscribers only ever
     * receive true. The DEACTIVATED event is emitted before the value reaches them.
     */
    override fun deactivate(challenge: Challenge): Observable<Boolean> {
        return challengesRemoteDataSource.fetchChallengeResult(
            authSessionInteractor.getToken(),
            challenge.id
        )
            .toObservable()
            .doOnNext { isDeactivated ->
                if (isDeactivated) {
                    challengeStateNotifier.onNext(ChallengeState.DEACTIVATED to challenge)
                } else {
                    throw ChallengeError.ChallengesNotDeactivatedError(challenge.id)
                }
            }
    }

    /**
     * Counts challenges whose isActivated is true. With 5 such challenges the call throws; with 4
     * it passes and returns the list unchanged.
     */
    private fun checkActiveChallengesLimit(list: List<Challenge>, id: Int): List<Challenge> {
        val activeChallenges = list.filter { it.isActivated }
        if (activeChallenges.size >= MAX_ACTIVE) {
            throw ChallengeError.ActiveChallengesLimitExceededError(id)
        }
        return list
    }

    /**
     * Uses the same isActivated flag as the limit check, on a freshly fetched and filled list.
     */
    override fun getActiveChallenges(): Single<List<Challenge>> {
        return prepareFilledUpChallenges()
            .map { challenges ->
                challenges.filter { it.isActivated }
            }
    }

    /**
     * Passes the server result through unchanged and emits no state event.
     */
    override fun onCompleteChallenge(id: Int): Single<Boolean> {
        return challengesRemoteDataSource.fetchChallengeProgress(
            authSessionInteractor.getToken(),
            id
        )
    }

    /**
     * The delivery type and restaurant id from the delivery info are sent with the challenge id.
     * The remote result is then resolved to dishes through the local category repository.
     */
    override fun getAppropriateDishes(id: Int): Single<List<IDish>> {
        return getDeliveryInfoRequestUseCase()
            .flatMap { (deliveryType, restaurantId) ->
                challengesRemoteDataSource.fetchChallengeDishes(
                    authSessionInteractor.getToken(),
                    id,
                    restaurantId,
                    deliveryType
                )
                    .flatMap { dishCategoryRepository.getLocalChallengeDishesById(it) }
            }
    }

    /**
     * Events are delivered to subscribers on the main thread.
     */
    override fun subscribeToChallengeStateNotifier(): Observable<Pair<ChallengeState, Challenge>> {
        return challengeStateNotifier
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    enum class ChallengeState {
        ACTIVATED,
        DEACTIVATED,
    }

    /**
     * Each error carries the challenge id so that a caller can tell which request failed.
     */
    sealed class ChallengeError : RuntimeException() {
        data class ActiveChallengesLimitExceededError(
            val id: Int,
        ) : ChallengeError()

        data class ChallengesNotActivatedError(
            val id: Int,
        ) : ChallengeError()

        data class ChallengesNotDeactivatedError(
            val id: Int,
        ) : ChallengeError()
    }
}
