/*
 * Returns the default items from DefaultItemsProvider.createDefaultItems, and throws
 * NullPointerException if that call yields null.
 */
package app.di2;

import java.util.List;

public abstract class ItemsListModule implements dagger.internal.Factory {
    public static List provideItemsList(DefaultItemsProvider defaultItemsProvider) {
        return (List) dagger.internal.Preconditions.checkNotNullFromProvides(defaultItemsProvider.createDefaultItems());
    }
}
