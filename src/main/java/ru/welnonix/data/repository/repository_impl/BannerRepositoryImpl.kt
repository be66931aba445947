/*
 * Fetches banners from the remote source on the io scheduler and caches the latest list in memory.
 * Lookups by id read only that cache, so they see whatever the last successful load or
 * putPreloadedBanners stored. Banner view analytics are posted remotely under a fixed event name.
 * Counter entities are read and written through the local provider without change.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import schedulers.SchedulerProvider
import retrofit2.Response
import ru.welnonix.data.network.model.loyalty.JsonBanner
import ru.welnonix.data.network.model.loyalty.JsonListBanner
import ru.welnonix.data.network.source.BannersSource
import ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity
import repository.BannerRequest
import app.banner.AnalyticsRequestModel
import app.banner.BannerAnalyticsData
import app.banner.ProviderRequest

class BannerRepositoryImpl(
    private val bannersRemoteDataSource: BannersSource,
    private val bannersLocalDataSource: ProviderRequest
) : BannerRequest {

    /**
     * Empty until a load succeeds or a list is put, and always replaced as a whole.
     */
    private var actualBannerList: List<JsonBanner> = emptyList()

    private val bannersShownList: MutableList<Long> = mutableListOf()

    /**
     * Returns the backing list itself, so callers see later changes to it.
     */
    override fun getBannersShownList(): List<Long> = bannersShownList

    override fun sendBannerAnalytics(data: BannerAnalyticsData): Single<Response<Void>> =
        bannersRemoteDataSource.getBannersByRequest(AnalyticsRequestModel("banner_viewed", data))

    override fun loadBanners(token: String): Single<List<JsonBanner>> {
        return bannersRemoteDataSource.getBanners(token)
            .subscribeOn(SchedulerProvider.io())
            .map {
                ((it.response) as JsonListBanner).list ?: emptyList()
            }
            .doOnSuccess{
                // Runs only on success, so a failed load keeps the previous cache.
                actualBannerList = it
            }
    }

    fun loadBannerById(id: Long): Observable<JsonBanner?> {
        // The cache is captured when this method is called, not at subscription. The result emits
        // the match or completes empty when no banner has that id.
        return Observable.just(actualBannerList)
            .subscribeOn(SchedulerProvider.computation())
            .flatMap {
                searchBanner(it, id)?.let { banner -> Observable.just<JsonBanner?>(banner) } ?: Observable.empty<JsonBanner?>()
            }
    }

    /**
     * Linear scan that returns the first banner with the id, or null.
     */
    private fun searchBanner(banners: List<JsonBanner>, id: Long): JsonBanner? {
        for (banner in banners){
            if (banner.id == id){
                return banner
            }
        }
        return null
    }

    fun getPreloadedBanners(): List<JsonBanner> = actualBannerList

    fun putPreloadedBanners(list: List<JsonBanner>) {
        actualBannerList = list
    }

    /**
     * These counter methods delegate to the local provider and return its streams unchanged.
     */
    override fun getBannerCounter(id: Long): Maybe<BannerCounterEntity> {
        return bannersLocalDataSource.getBannerCounter(id)
    }

    override fun saveBannerCounter(banner: BannerCounterEntity): Completable {
        return bannersLocalDataSource.saveBannerCounter(banner)
    }

    override fun updateBannerCounter(banner: BannerCounterEntity): Completable {
        return bannersLocalDataSource.updateBannerCounter(banner)
    }
}
