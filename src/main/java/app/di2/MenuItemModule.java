package app.di2;

import loyalty.MenuItem2;
import menu.MenuQuery;

public abstract class MenuItemModule implements u3.b_2 {
    /**
     * Passes the MenuQuery through to the repository factory without change.
     */
    public static MenuItem2 provideMenuItem(RepositoryFactory repositoryFactory, MenuQuery menuQuery) {
        return (MenuItem2) u3.e_2.d(repositoryFactory.createMenuItem(menuQuery));
    }
}
