/*
 * Gets BankListStore from the BkMenuDatabase instance through DatabaseFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import app.db.menu.BankListStore;
import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuCacheModule implements dagger.internal.Factory {
    public static BankListStore provideMenuCache(DatabaseFactory databaseFactory, BkMenuDatabase bkMenuDatabase) {
        return (BankListStore) dagger.internal.Preconditions.checkNotNullFromProvides(databaseFactory.createBankListStore(bkMenuDatabase));
    }
}
