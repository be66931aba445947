/*
 * Creates MenuItem2 over MenuQuery through RepositoryFactory, and turns a null result into a
 * NullPointerException.
 */
package app.di2;

import loyalty.MenuItem2;
import menu.MenuQuery;

public abstract class MenuItemModule implements dagger.internal.Factory {
    public static MenuItem2 provideMenuItem(RepositoryFactory repositoryFactory, MenuQuery menuQuery) {
        return (MenuItem2) dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.createMenuItem(menuQuery));
    }
}
