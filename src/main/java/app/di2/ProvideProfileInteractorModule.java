package app.di2;

import app.resources.StringResources;
import ru.welnonix.feature.profile.ProfileUiMapper;

public abstract class ProvideProfileInteractorModule implements u3.b_2 {
    /**
     * The profile UI mapper is built by provideProfileViewModelHelper from string resources only.
     */
    public static ProfileUiMapper provideProfileInteractor(UserProfileModule userProfileModule, StringResources stringResources) {
        return (ProfileUiMapper) u3.e_2.d(userProfileModule.provideProfileViewModelHelper(stringResources));
    }
}
