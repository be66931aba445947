package app.di2;

import java.util.List;

public abstract class ItemsListModule implements u3.b_2 {
    /**
     * Yields the list DefaultItemsProvider builds around one new error reporter.
     */
    public static List provideItemsList(DefaultItemsProvider defaultItemsProvider) {
        return (List) u3.e_2.d(defaultItemsProvider.createDefaultItems());
    }
}
