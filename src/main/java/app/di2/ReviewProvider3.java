package app.di2;

import app.db.menu.DishDao;
import app.menu.dao.DishStore;

public abstract class ReviewProvider3 implements u3.b_2 {
    /**
     * Wraps DishDao as the DishStore that the dish repositories take.
     */
    public static DishStore provideReview(DishModule dishModule, DishDao dishDao) {
        return (DishStore) u3.e_2.d(dishModule.provideDishLocalDataSource(dishDao));
    }
}
