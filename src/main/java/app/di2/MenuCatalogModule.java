package app.di2;

import loyalty.MenuCatalog;
import menu.MenuRequest;

public abstract class MenuCatalogModule implements u3.b_2 {
    public static MenuCatalog provideMenuCatalog(RepositoryFactory repositoryFactory, MenuRequest menuRequest) {
        // The MenuRequest is handed straight to the repository factory without change.
        return (MenuCatalog) u3.e_2.d(repositoryFactory.createMenuCatalog(menuRequest));
    }
}
