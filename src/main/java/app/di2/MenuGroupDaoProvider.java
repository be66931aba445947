package app.di2;

import ru.welnonix.data.room_db.BkMenuDatabase;
import app.db.menu.ItemListDao;

public abstract class MenuGroupDaoProvider implements u3.b_2 {

    /**
     * Built by provideMenuAddressDao from the menu database and typed ItemListDao.
     */
    public static ItemListDao provideMenuGroupDao(DatabaseModule module, BkMenuDatabase p1) {
        return u3.e_2.d(module.provideMenuAddressDao(p1));
    }
}
