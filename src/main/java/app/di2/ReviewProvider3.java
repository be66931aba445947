/*
 * Supplies the DishStore that DishModule builds over the DishDao.
 */
package app.di2;

import app.db.menu.DishDao;
import app.menu.dao.DishStore;

public abstract class ReviewProvider3 implements dagger.internal.Factory {
    public static DishStore provideReview(DishModule dishModule, DishDao dishDao) {
        // A null result throws NullPointerException.
        return (DishStore) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideDishLocalDataSource(dishDao));
    }
}
