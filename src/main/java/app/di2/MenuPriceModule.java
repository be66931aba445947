package app.di2;

import app.db.menu.RelevanceDao;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuPriceModule implements u3.b_2 {
    /**
     * Yields the relevance DAO, built on the menu database.
     */
    public static RelevanceDao provideMenuPrice(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (RelevanceDao) u3.e_2.d(databaseFactory.createRelevanceDao(bkMenuDatabase));
    }
}
