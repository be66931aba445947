/*
 * Produces an AuthToken from the OTP code request adapter through AuthFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import auth.AuthToken;
import app.auth.data.OtpCodeRequestAdapter;

public abstract class AuthTokenModule implements dagger.internal.Factory {
    public static AuthToken provideAuthToken(AuthFactory authFactory, OtpCodeRequestAdapter otpCodeRequestAdapter) {
        return (AuthToken) dagger.internal.Preconditions.checkNotNullFromProvides(authFactory.createAuthToken(otpCodeRequestAdapter));
    }
}
