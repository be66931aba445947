package app.di2

import app.bridge.ScrollCommandAdapter
import app.bridge.ScrollEventsAdapter
import app.domain.usecase.AcceptsScreenScrollRequestUseCase
import app.domain.usecase.ScrollEventsSource
import menu.MenuScrollRelay

class ScrollRequestsModule {
    /**
     * The command adapter built here and the events adapter below both wrap a MenuScrollRelay.
     */
    fun provideScreenScrollRequestsSource(
        screenScrollRequestsManager: MenuScrollRelay
    ): AcceptsScreenScrollRequestUseCase {
        return ScrollCommandAdapter(screenScrollRequestsManager)
    }

    /**
     * Every call returns a fresh relay, so the two adapters share one only if the caller scopes
     * this provider.
     */
    fun provideScreenScrollRequestsManager(): MenuScrollRelay {
        return MenuScrollRelay()
    }

    fun provideScrollRequestsObserver(
        screenScrollRequestsManager: MenuScrollRelay
    ): ScrollEventsSource {
        return ScrollEventsAdapter(screenScrollRequestsManager)
    }
}
