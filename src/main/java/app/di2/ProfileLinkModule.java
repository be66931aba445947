package app.di2;

import app.network.api.YandexApi;
import geocoder.network.ProfileLinkRequest;

public abstract class ProfileLinkModule implements u3.b_2 {
    /**
     * The API is created from the profile link request alone.
     */
    public static YandexApi provideProfileLink(ProfileLinkFactory profileLinkFactory, ProfileLinkRequest profileLinkRequest) {
        return (YandexApi) u3.e_2.d(profileLinkFactory.createYandexApi(profileLinkRequest));
    }
}
