/*
 * Shares one CardEventRelay across the app and hands it out behind FragmentCloseCommand.
 */
package app.di2

import app.bridge.FragmentCloserAdapter
import usecase.FragmentCloseCommand
import app.ui.relay.CardEventRelay
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MainActivityFragmentCloserModule {

    @Provides
    @Singleton
    fun provideMainActivityFragmentCloserManager(): CardEventRelay {
        return CardEventRelay()
    }

    @Provides
    fun provideFragmentCloser(
        mainActivityFragmentCloserManager: CardEventRelay
    ): FragmentCloseCommand {
        // The relay is a singleton, so every adapter created here wraps the same instance and
        // shares its state.
        return FragmentCloserAdapter(mainActivityFragmentCloserManager)
    }
}
