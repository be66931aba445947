/*
 * Hilt entry point in the singleton component, exposing one method that injects an App.
 */
package ru.welnonix;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface AppEntryPoint {

    public void inject(App app);
}
