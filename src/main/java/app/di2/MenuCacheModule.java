package app.di2;

import app.db.menu.BankListStore;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuCacheModule implements u3.b_2 {
    public static BankListStore provideMenuCache(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        // The bank list store is backed by the menu database.
        return (BankListStore) u3.e_2.d(databaseFactory.createBankListStore(bkMenuDatabase));
    }
}
