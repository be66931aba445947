/*
 * Loads promos from the repository, keeps those shown for the restaurant of the selected order
 * type, and publishes the result to observers. Every emission of the current restaurant reloads
 * the list from init. Each load pushes its result into a BehaviorSubject, or an empty list on
 * failure, and observePromoList exposes that subject. Repository promo models are turned into
 * screen promos without an action or period.
 */
package ru.welnonix.domain.interactor

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.feature.interactor.PromoInteractor2
import app.update.DataUpdateResultV2 as DataUpdateResult
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository
import ru.welnonix.data.repository.repository_impl.PromoRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.domain.model.loyalty.IPromo as CatalogPromo

@StabilityInferred(parameters = 0)
@SuppressLint("CheckResult")
class PromoInteractor(
    private val promoRepository: PromoRepository,
    private val currentRestaurantRepository: CurrentRestaurantRepository,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
) : PromoInteractor2 {
    /**
     * Has no initial value, so observers get nothing until the first load ends; after that they
     * get the latest list at once.
     */
    private val updatePromoSubject: BehaviorSubject<List<IPromo>> = BehaviorSubject.create()

    init {
        // Subscribed for the lifetime of the instance. The reload result is dropped here, since
        // getPromoList publishes it itself.
        currentRestaurantRepository.getCurrentRestaurantObservable()
            .subscribe(
                { this.getPromoList().subscribe({ }, { }) },
                { t: Throwable -> Logger.e(t) })
    }

    override fun getPromos(): Single<DataUpdateResult> {
        return promoRepository.getPromos()
    }

    override fun getPromoList(): Single<List<IPromo>> {
        return promoRepository.getPromos()
            .flattenAsObservable { dataUpdateResult -> toPromoList(dataUpdateResult) }
            .filter { promo -> promo.shouldShow(getRestaurantIdBySelectedOrderTypeUseCase.invoke()) }
            .toList()
            .doOnSuccess { promos ->
                this.updatePromoSubject.onNext(
                    promos
                )
            }
            .doOnError({ t: Throwable ->
                Logger.e(t)
                // An empty list replaces the previous promos, so observers do not keep showing a
                // stale list after a failed load.
                updatePromoSubject.onNext(listOf())
            }
            )
    }

    override fun getPromoByDishCode(dishCode: Int): Single<Optional<IPromo>> {
        // An empty Optional stays empty. A found promo is converted like the items of the full
        // list.
        return promoRepository.getPromoByDishCode(dishCode).map { it.map<IPromo> { promo -> toPromo(promo) } }
    }

    override fun observePromoList(): Observable<List<IPromo>> {
        // hide stops callers from pushing values into the subject.
        return updatePromoSubject.hide()
    }

    /**
     * The catalog promos a load result carries; a result without data gives an empty list.
     */
    private fun toPromoList(dataUpdateResult: DataUpdateResult): List<IPromo> =
        (dataUpdateResult.data as? List<*>).orEmpty()
            .filterIsInstance<CatalogPromo>()
            .map { toPromo(it) }

    /**
     * The promo as the screens show it. It carries no action and no period; its full description
     * is built from the description on first use.
     */
    private fun toPromo(promo: CatalogPromo): IPromo = Promo(
        promo.id,
        promo.name,
        null,
        promo.description,
        null,
        promo.imageUrl,
        promo.includedRestaurantIds,
        promo.excludedRestaurantIds
    )
}
