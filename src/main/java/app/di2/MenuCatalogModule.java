/*
 * Creates MenuCatalog over MenuRequest through RepositoryFactory. A null result throws
 * NullPointerException instead of being returned.
 */
package app.di2;

import loyalty.MenuCatalog;
import menu.MenuRequest;

public abstract class MenuCatalogModule implements dagger.internal.Factory {
    public static MenuCatalog provideMenuCatalog(RepositoryFactory repositoryFactory, MenuRequest menuRequest) {
        return (MenuCatalog) dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.createMenuCatalog(menuRequest));
    }
}
