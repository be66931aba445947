/*
 * Picks at most one banner to show on a screen and tracks how often banners are shown.
 * getBannerByScreen loads the banners for the current token and creates or refreshes each one's
 * stored session counter. It then returns the first banner for the screen that is neither in the
 * repository's shown list nor over its session limit. incrementBannerCounter can only update a
 * counter that already exists, so banners must be loaded first. The counter writes inside the
 * stream block the subscribing thread.
 */
package ru.welnonix.domain.interactor

import android.annotation.SuppressLint
import app.feature.interactor.AuthSessionInteractor
import app.banner.BannerAnalyticsData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.loyalty.mapping.BannerMapper
import repository.BannerRequest
import retrofit2.Response
import ru.welnonix.data.network.model.loyalty.JsonBanner
import ru.welnonix.domain.model.loyalty.Banner

@SuppressLint("CheckResult")
class BannerInteractor(
    private val bannerMapper: BannerMapper,
    private val bannerRepository: BannerRequest,
    private val authSessionInteractor: AuthSessionInteractor
) {

    /**
     * Ids in this repository-held list are skipped by getBannerByScreen.
     */
    fun addBannerToShownList(id: Long) {
        bannerRepository.bannersShownList.add(id)
    }

    /**
     * A banner with no stored counter is allowed, through defaultIfEmpty(true). A counter of
     * current 2 and max 3 gives true, 3 and 3 gives false, and 5 and 0 gives true. A null banner
     * id throws.
     */
    private fun counterIsNotOverlimit(jsonBanner: JsonBanner): Single<Boolean?> =
            bannerRepository
                    .getBannerCounter(jsonBanner.id!!)
                    .map { counter ->
                        // 0 означает отсутствие ограничения
                        counter.currentSessionCount < counter.maxSessionCount || counter.maxSessionCount == 0
                    }
                    .defaultIfEmpty(true)
                    .toSingle()

    fun getBannerByScreen(screen: Screen): Observable<Banner?> {

        // doOnNext runs before the filter, and take(1) stops the stream after the first match.
        // Banners after that match get no counter created or updated on this call.
        return bannerRepository.loadBanners(authSessionInteractor.token)
                .flatMapObservable { jsonBanners -> Observable.fromIterable(jsonBanners) }
                .doOnNext { jsonBanner ->
                    val bannerCounter = bannerRepository
                            .getBannerCounter(jsonBanner.id!!)
                            .blockingGet()

                    // An empty counter lookup yields null here, so a new counter is built from the
                    // banner by the mapper.
                    if (bannerCounter == null) {
                        bannerRepository
                                .saveBannerCounter(bannerMapper.toBannerCounterEntity(jsonBanner))
                                .blockingAwait()
                    } else {

                        val sessionCount = jsonBanner.sessionCount

                        // The limit is refreshed from the server on each load, with null becoming
                        // 1, while the stored current count is kept. So a current count of 1 with
                        // no sessionCount is already at the limit.
                        bannerCounter.maxSessionCount = sessionCount ?: 1

                        bannerRepository
                                .updateBannerCounter(bannerCounter)
                                .blockingAwait()

                    }


                }
                .filter { jsonBanner ->
                    val isntInBannerListShown = !bannerRepository
                            .bannersShownList
                            .contains(jsonBanner.id)

                    // The screen and shown-list checks come first, so the blocking counter lookup
                    // runs only for candidate banners.
                    jsonBanner.screen == screen.screen &&
                            isntInBannerListShown &&
                            counterIsNotOverlimit(jsonBanner)
                                    .blockingGet() == true

                }
                .take(1)
                .map { jsonBanner -> bannerMapper.toBanner(jsonBanner) }
    }

    /**
     * Adds one only while current is below max, so a counter with max 0 is never incremented. A
     * missing counter completes without any change.
     */
    fun incrementBannerCounter(id: Long): Completable {
        return bannerRepository.getBannerCounter(id)
                .flatMapCompletable { bannerCounterEntity ->
                    if (bannerCounterEntity.currentSessionCount < bannerCounterEntity.maxSessionCount) {
                        bannerCounterEntity.currentSessionCount = bannerCounterEntity.currentSessionCount + 1
                        bannerRepository.updateBannerCounter(bannerCounterEntity)
                    } else {
                        Completable.complete()
                    }
                }
    }

    /**
     * Reports a view of the banner with the given id and returns the raw HTTP response.
     */
    fun sendBannerWasViewedEvent(bannerId: Long): Single<Response<Void>> {
        return bannerRepository.sendBannerAnalytics(BannerAnalyticsData(bannerId))
    }

    /**
     * The screen value is compared with the banner's screen field in getBannerByScreen.
     */
    enum class Screen(val screen: String) {
        MENU("menu"), MAIN("main"),
        COUPONS("coupons")
    }
}
