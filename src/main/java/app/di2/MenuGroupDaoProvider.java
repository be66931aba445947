/*
 * Gets ItemListDao from BkMenuDatabase through provideMenuAddressDao.
 */
package app.di2;

import ru.welnonix.data.room_db.BkMenuDatabase;
import app.db.menu.ItemListDao;

public abstract class MenuGroupDaoProvider implements dagger.internal.Factory {

    public static ItemListDao provideMenuGroupDao(DatabaseModule module, BkMenuDatabase p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMenuAddressDao(p1));
    }
}
