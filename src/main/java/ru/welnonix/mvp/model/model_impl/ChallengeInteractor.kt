/*
 * Loads challenges from the user's personal promos when logged in, otherwise from the public API,
 * fills blank texts with string defaults and picks image URLs by screen density. Activation and
 * deactivation call the API and announce confirmed changes on a shared state stream. Refreshed
 * active lists go out on a second shared stream and are also kept in currentChallenges.
 */
package ru.welnonix.mvp.model.model_impl

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.PromoRepository
import repository.DishAvailabilityRepository2
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.model.api.api_impl.GeneralDish
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_impl.ImageDifSizesModel
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.model.model_impl.ResourceManager

class ChallengeInteractor(
        val apiService: ApiService,
        val resource: ResourceManager,
        val promoRepository: PromoRepository,
        val userModel: UserModel,
        val dishAvailabilityRepository: DishAvailabilityRepository2) : ChallengeModel {

    // Maximum number of challenges that may be active at the same time
    private val MAX_ACTIVE = 5

    /**
     * Placeholder list of one Challenge with id 0 and default texts, added twice as the same
     * instance, so a change to one entry shows in both.
     */
    override fun prepareInitialList(): List<Challenge> {
        val list: MutableList<Challenge> = mutableListOf()
        val title = resource.getString(R.string.text_challenge_title_default)
        val description = resource.getString(R.string.text_challenge_description_default)
        val bonus = resource.getString(R.string.text_challenge_bonus_default)
        val counterMax = resource.getString(R.string.text_challenge_counter_max_default)
        val productName = resource.getString(R.string.text_challenge_bonus_default)
        val challenge = Challenge(0, title, description, null, "", bonus,
                productName, counterMax, null, null, false, "", "", null, null)
        list.add(challenge)
        list.add(challenge)

        return list
    }

    /**
     * Only the activated challenges are kept, and only after the Single succeeds is that filtered
     * list broadcast and stored by onChallengesUpdated.
     */
    override fun getActiveChallenges(): Single<List<Challenge>> {
        return prepareFilledUpChallenges()
                .map { c -> c.filter(Challenge::isActivated) }
                .doAfterSuccess { challenges -> onChallengesUpdated(challenges) }
    }

    /**
     * Both notifier streams wrap companion-level subjects shared by every instance, so a
     * subscriber sees only events emitted after it subscribes; delivery is moved to the main
     * thread.
     */
    override fun subscribeToChallengeStateNotifier() =
            challengeStateNotifier.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun subscribeToChallengeUpdatesNotifier(): Observable<List<Challenge>> =
            challengeListUpdateNotifier.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The source depends on login state at call time: personal promo challenges for authorized
     * users, the public list otherwise; prepareChallenges fills defaults in place either way.
     */
    override fun prepareFilledUpChallenges(): Single<List<Challenge>> {
        return  if (userModel.isAuthorized) {
            promoRepository.getPersonalPromos()
                    .map { promos -> prepareChallenges(promos.challenges) }
        } else {
            apiService.getChallenges()
                    .map { jsonResponse -> jsonResponse.list }
                    .map { responseList -> prepareChallenges(responseList) }
        }
    }

    /**
     * The limit check runs on the fresh list before the API call, so with five already active the
     * stream fails with ActiveChallengesLimitExceededError and activateChallenge is never called;
     * ACTIVATED is broadcast only after the server confirms.
     */
    override fun activate(id: Int): Observable<Challenge> {

        return prepareFilledUpChallenges().toObservable()
                .map { c -> checkActiveChallengesLimit(c, id) }
                .concatMap { challenges -> tryToActivateById(challenges, id) }
                .doOnNext { challenge ->
                    challengeStateNotifier.onNext(Pair(StatusType.ACTIVATED, challenge))
                }
    }

    /**
     * A false reply is thrown as ChallengesNotDeactivatedError inside doOnNext, which RxJava
     * delivers to the subscriber as onError, and no DEACTIVATED event is sent.
     */
    override fun deactivate(challenge: Challenge): Observable<Boolean> {
        return apiService.deactivateChallenge(challenge.id).toObservable()
                .doOnNext { isDeactivated ->
                    if (isDeactivated) {
                        challengeStateNotifier.onNext(Pair(StatusType.DEACTIVATED, challenge))
                    } else {
                        throw ChallengeError.ChallengesNotDeactivatedError(challenge.id)
                    }
                }
    }

    override fun onCompleteChallenge(id: Int): Single<Boolean> {
        // The !! turns a null from the API service into a NullPointerException when this method is
        // called.
        return apiService.onChallengeComplete(id)!!
    }

    override fun onChallengesUpdated(challenges: List<Challenge>?) {
        // A null list is ignored: nothing is emitted and currentChallenges keeps its previous
        // value.
        if (challenges != null) {
            challengeListUpdateNotifier.onNext(challenges)
            currentChallenges = challenges
        }
    }

    /**
     * The API returns ids only; each is wrapped in LongId and looked up in the dish availability
     * repository, then converted dishes with a null id are dropped.
     */
    override fun getAppropriateDishes(id: Int): Single<List<IDish>> {
        return apiService.getChallengeAppropriateDishes(id)
                .flatMap { list -> dishAvailabilityRepository.getLocalAvailableDishesByIds(list.map { LongId(it) }) }
                .map { dishes -> dishes.map(::toMenuDish) }
                .map { dishes -> dishes.filter { dish -> dish.id != null } }
    }

    /**
     * The dish of the stored catalog as the menu model of these screens knows it: id and name are
     * what the challenge screen matches menu dishes by.
     */
    private fun toMenuDish(dish: ru.welnonix.domain.model.menu.IDish): IDish =
        GeneralDish(
            dish.id,
            dish.imageUrl,
            dish.price,
            null,
            dish.name,
            null,
            listOf(),
            dish.description,
            dish.maxCount,
            false,
            (dish as? ICatalogDish)?.modifierId,
            dish.code
        )

    /**
     * With MAX_ACTIVE 5, four active entries pass and the list is returned unchanged, while five
     * or more throw.
     */
    private fun checkActiveChallengesLimit(challenges: List<Challenge>, id: Int): List<Challenge> {
        val active = challenges.filter(Challenge::isActivated)
        if (active.size >= MAX_ACTIVE)
            throw ChallengeError.ActiveChallengesLimitExceededError(id)
        return challenges
    }

    /**
     * On a true reply the matching list entry is marked active in place and returned, the last
     * match if ids repeat; a false reply throws ChallengesNotActivatedError.
     */
    private fun tryToActivateById(challenges: List<Challenge>, id: Int): Observable<Challenge> {
        return apiService.activateChallenge(id).toObservable()
                .map { isActivated ->
                    var challenge: Challenge? = null
                    if (isActivated) {
                        challenges.forEach {
                            if (it.id == id) {
                                it.isActive = true
                                challenge = it
                            }
                        }
                    } else throw ChallengeError.ChallengesNotActivatedError(id)
                    challenge
                }
    }

    /**
     * Mutates each Challenge in place. Description comes from descriptionKingClub and counter from
     * roundedCounter, each replaced by a resource default when null or empty; image URLs are set
     * only when the source image exists. A null input yields an empty list.
     */
    private fun prepareChallenges(challenges: List<Challenge>?): List<Challenge> {
        challenges?.forEach { challenge ->
            challenge.apply {
                title = applyOrDefault(title, resource.getString(R.string.text_challenge_title_default))
                description = applyOrDefault(descriptionKingClub, resource.getString(R.string.text_challenge_description_default))
                bonus = applyOrDefault(bonus, resource.getString(R.string.text_challenge_bonus_default))
                productName = applyOrDefault(productName, resource.getString(R.string.text_challenge_bonus_default))
                counterMax = applyOrDefault(counterMax, resource.getString(R.string.text_challenge_counter_max_default))
                counter = applyOrDefault(roundedCounter, resource.getString(R.string.text_challenge_counter_default))
                dishImage?.let { optimalDishImageUrl = prepareUrl(it) }
                image?.let { optimalImageUrl = prepareUrl(it) }
            }
        }
        return challenges ?: listOf()
    }

    private fun applyOrDefault(value: String?, default: String): String {
        // Only null or empty counts as missing; a blank string such as " " is kept.
        return if (value.isNullOrEmpty()) default else value
    }

    private fun prepareUrl(image: ImageDifSizesModel?): String {
        val metrics = resource.context.resources.displayMetrics
        // Matching is exact: density 1.0 picks url128 and 2.0 picks url256, but 1.5 or 3.0 fall
        // through to url512; a missing image or size gives an empty string.
        return when (metrics.density) {
            0f, 1f -> image?.url128 ?: ""
            1.1f, 2f -> image?.url256 ?: ""
            else -> image?.url512 ?: ""
        }
    }

    /**
     * Per-instance copy of the last non-null list passed to onChallengesUpdated; starts empty.
     */
    override var currentChallenges: List<Challenge> = listOf()

    companion object {
        // Held in the companion, so these subjects outlive any single interactor and connect the
        // publishers and subscribers of all instances.
        private val challengeListUpdateNotifier = PublishSubject.create <List<Challenge>>()
        private val challengeStateNotifier = PublishSubject.create <Pair<StatusType, Challenge?>>()
    }

    enum class StatusType { ACTIVATED, DEACTIVATED }

    /**
     * Extends RuntimeException so it can be thrown inside Rx operators and reach subscribers as
     * onError; each case carries the challenge id involved.
     */
    sealed class ChallengeError : RuntimeException() {
        data class ActiveChallengesLimitExceededError(val id: Int) : ChallengeError()
        data class ChallengesNotActivatedError(val id: Int) : ChallengeError()
        data class ChallengesNotDeactivatedError(val id: Int) : ChallengeError()
    }
}
