/*
 * Shares one MenuScrollRelay between two adapters: ScrollCommandAdapter exposes it as
 * AcceptsScreenScrollRequestUseCase and ScrollEventsAdapter as ScrollEventsSource. The @Singleton
 * on the relay is what ties both sides to the same object; without it each adapter would get its
 * own relay.
 */
package app.di2

import app.bridge.ScrollCommandAdapter
import app.bridge.ScrollEventsAdapter
import usecase.AcceptsScreenScrollRequestUseCase
import usecase.ScrollEventsSource
import menu.MenuScrollRelay
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ScrollRequestsModule {
    @Provides
    fun provideScreenScrollRequestsSource(
        screenScrollRequestsManager: MenuScrollRelay
    ): AcceptsScreenScrollRequestUseCase {
        return ScrollCommandAdapter(screenScrollRequestsManager)
    }

    @Provides
    @Singleton
    fun provideScreenScrollRequestsManager(): MenuScrollRelay {
        return MenuScrollRelay()
    }

    @Provides
    fun provideScrollRequestsObserver(
        screenScrollRequestsManager: MenuScrollRelay
    ): ScrollEventsSource {
        return ScrollEventsAdapter(screenScrollRequestsManager)
    }
}
