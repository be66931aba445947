package app.di2

import app.bridge.FragmentCloserAdapter
import app.domain.FragmentCloseCommand
import app.ui.relay.CardEventRelay

class MainActivityFragmentCloserModule {

    /**
     * Each call creates a new relay. The closer from provideFragmentCloser and whoever observes
     * the relay must be given the same instance.
     */
    fun provideMainActivityFragmentCloserManager(): CardEventRelay {
        return CardEventRelay()
    }

    fun provideFragmentCloser(
        mainActivityFragmentCloserManager: CardEventRelay
    ): FragmentCloseCommand {
        return FragmentCloserAdapter(mainActivityFragmentCloserManager)
    }
}
