/*
 * Supplies a DishCategoryStore that DishModule builds from the CategoryDao and the ItemListDao.
 */
package app.di2;

import app.db.menu.CategoryDao;
import app.db.menu.ItemListDao;
import app.menu.dao.DishCategoryStore;

public abstract class DeliveryTimeProvider2 implements dagger.internal.Factory {
    public static DishCategoryStore provideDeliveryTime(DishModule dishModule, CategoryDao categoryDao, ItemListDao itemListDao) {
        // The two DAOs are passed in this order, and a null store throws NullPointerException.
        return (DishCategoryStore) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideDishCategoryLocalDataSource(categoryDao, itemListDao));
    }
}
