package app.di2;

import app.db.menu.CategoryDao;
import app.db.menu.ItemListDao;
import app.menu.dao.DishCategoryStore;

public abstract class DeliveryTimeProvider2 implements u3.b_2 {
    /**
     * Builds the dish category store from the category and item-list DAOs; DishMenuProvider and
     * DishDetailsProvider take it.
     */
    public static DishCategoryStore provideDeliveryTime(DishModule dishModule, CategoryDao categoryDao, ItemListDao itemListDao) {
        return (DishCategoryStore) u3.e_2.d(dishModule.provideDishCategoryLocalDataSource(categoryDao, itemListDao));
    }
}
