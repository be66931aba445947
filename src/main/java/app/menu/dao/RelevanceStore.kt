/*
 * Maps relevance-named calls one-to-one onto RelevanceDao queries for per-section version values
 * (coupons, dish availabilities, restaurants, dishes, promo, dish categories) and for relevance
 * rows. No method adds logic, so the DAO call decides each result.
 */
package app.menu.dao

import app.db.menu.RelevanceDao
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_menu.RelevanceEntity
import ru.welnonix.domain.model.config.IVersion

class RelevanceStore (private val relevanceDao: RelevanceDao) {
    fun getRelevanceVersion(): String = relevanceDao.getCouponsVersion()
    fun getRelevanceHash(): String = relevanceDao.getDishAvailabilitiesVersion()
    fun getRelevanceSource(): String? = relevanceDao.getRestaurantsVersion()
    fun observeLatestVersion(): Maybe<String> = relevanceDao.getDishesVersionMaybe()
    fun observeRelevance(): Single<Int> = relevanceDao.countRelevance()
    fun observeRelevanceFlag(): Maybe<IVersion> = relevanceDao.getPromoVersionMaybe()
    fun observeRelevanceVersion(): Maybe<IVersion> = relevanceDao.getDishCategoriesVersionMaybe()
    /**
     * removeVersion and deleteVersion write values rather than delete them: they call
     * updatePromoVersion and updateRestaurantsVersion with their argument.
     */
    fun removeVersion(relevanceFlag: IVersion) = relevanceDao.updatePromoVersion(relevanceFlag)
    fun deleteVersion(version: String) = relevanceDao.updateRestaurantsVersion(version)
    fun markVersion(version: String) = relevanceDao.updateDishesVersion(version)
    fun saveRelevance(relevanceEntity: RelevanceEntity) = relevanceDao.insertRelevance(relevanceEntity)
    fun saveVersion(version: String) = relevanceDao.updateCouponsVersion(version)
    /**
     * A null version is passed straight through to updateDishAvailabilitiesVersion.
     */
    fun saveHash(version: String?) = relevanceDao.updateDishAvailabilitiesVersion(version)
    fun saveVersionObject(relevanceFlag: IVersion) = relevanceDao.updateDishCategoriesVersion(relevanceFlag)
}
