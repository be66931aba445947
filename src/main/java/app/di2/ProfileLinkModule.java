/*
 * Creates the API type returned here from ProfileLinkRequest through ProfileLinkFactory, and
 * throws NullPointerException if the factory returns null.
 */
package app.di2;

import app.network.api.YandexApi;
import geocoder.network.ProfileLinkRequest;

public abstract class ProfileLinkModule implements dagger.internal.Factory {
    public static YandexApi provideProfileLink(ProfileLinkFactory profileLinkFactory, ProfileLinkRequest profileLinkRequest) {
        return (YandexApi) dagger.internal.Preconditions.checkNotNullFromProvides(profileLinkFactory.createYandexApi(profileLinkRequest));
    }
}
