package app.tabs

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * One navigator for the whole app, so the tab host, its view model and the presenters that watch
 * the tabs share the selected position.
 */
@Module
@InstallIn(SingletonComponent::class)
object TabNavigatorModule {

    @Provides
    @Singleton
    fun provideTabNavigatorImpl(): TabNavigatorImpl = TabNavigatorImpl()

    @Provides
    fun provideTabNavigator(impl: TabNavigatorImpl): TabNavigator = impl
}
