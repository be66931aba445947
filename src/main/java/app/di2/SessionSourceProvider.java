package app.di2;

import ru.welnonix.data.network.source.OrevoLinkSource;
import app.repository.OrevoRepository;

public abstract class SessionSourceProvider implements u3.b_2 {

    /**
     * Wraps OrevoLinkSource via provideOrevoRepository into OrevoRepository.
     */
    public static OrevoRepository provideSessionSource(OrevoModule module, OrevoLinkSource p1) {
        return u3.e_2.d(module.provideOrevoRepository(p1));
    }
}
