/*
 * Produces ProfileUiMapper from UserProfileModule.provideProfileViewModelHelper, which needs only
 * StringResources. A null result throws NullPointerException; any other value is cast to
 * ProfileUiMapper.
 */
package app.di2;

import app.resources.StringResources;
import ru.welnonix.feature.profile.ProfileUiMapper;

public abstract class ProvideProfileInteractorModule implements dagger.internal.Factory {
    public static ProfileUiMapper provideProfileInteractor(UserProfileModule userProfileModule, StringResources stringResources) {
        return (ProfileUiMapper) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.provideProfileViewModelHelper(stringResources));
    }
}
