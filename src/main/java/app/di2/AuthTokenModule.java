package app.di2;

import auth.AuthToken;
import app.auth.data.OtpCodeRequestAdapter;

public abstract class AuthTokenModule implements u3.b_2 {
    /**
     * Built from the OTP code request adapter as its only input.
     */
    public static AuthToken provideAuthToken(AuthFactory authFactory, OtpCodeRequestAdapter otpCodeRequestAdapter) {
        return (AuthToken) u3.e_2.d(authFactory.createAuthToken(otpCodeRequestAdapter));
    }
}
