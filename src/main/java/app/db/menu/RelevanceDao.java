/*
 * Declares reads and writes for a set of version values. Some are plain Strings and some are
 * IVersion. Several reads come back as Rx Maybe or Single instead of a direct value.
 */
package app.db.menu;

import io.reactivex.Maybe;
import io.reactivex.Single;

import ru.welnonix.data.room_db.entity.bk_menu.RelevanceEntity;
import ru.welnonix.domain.model.config.IVersion;

public interface RelevanceDao {

    Single<Integer> countRelevance();

    void insertRelevance(RelevanceEntity relevance);

    void updateDishesVersion(String newValue);

    /**
     * Maybe getters defer the read until subscription; the plain getters return at once.
     */
    Maybe<String> getDishesVersionMaybe();

    void updateCouponsVersion(String newValue);

    String getCouponsVersion();

    Maybe<IVersion> getDishCategoriesVersionMaybe();

    void updateDishCategoriesVersion(IVersion newValue);

    String getDishAvailabilitiesVersion();

    void updateDishAvailabilitiesVersion(String newValue);

    void updateRestaurantsVersion(String newValue);

    String getRestaurantsVersion();

    void updatePromoVersion(IVersion newValue);

    Maybe<IVersion> getPromoVersionMaybe();

}
