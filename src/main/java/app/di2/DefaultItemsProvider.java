package app.di2;

import java.util.List;

import app.callback.CrashlyticsErrorReporter;

public final class DefaultItemsProvider {
    /**
     * Each call constructs a new error reporter and passes it to listOf.
     */
    public final List createDefaultItems() {
        return kotlin.collections.m_2.listOf(new CrashlyticsErrorReporter());
    }
}
