/*
 * Builds OrevoRepository over OrevoLinkSource through OrevoModule.
 */
package app.di2;

import ru.welnonix.data.network.source.OrevoLinkSource;
import app.repository.OrevoRepository;

public abstract class SessionSourceProvider implements dagger.internal.Factory {

    public static OrevoRepository provideSessionSource(OrevoModule module, OrevoLinkSource p1) {
        // A null return raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOrevoRepository(p1));
    }
}
