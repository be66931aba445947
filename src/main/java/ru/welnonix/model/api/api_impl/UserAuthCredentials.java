/*
 * A mutable holder for the fields sent when a user signs in or registers. Each setter returns the
 * same instance so calls can be chained, and unset fields stay null.
 */
package ru.welnonix.model.api.api_impl;

import android.text.TextUtils;

public class UserAuthCredentials {
    private String email;
    private String hash;
    private String inviteCode;
    private String name;
    private String phone;
    private String smsCode;

    public UserAuthCredentials() {
    }

    public String getEmail() {
        return email;
    }

    public String getHash() {
        return hash;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    /**
     * A non-empty name marks registration data; TextUtils.isEmpty treats both null and "" as
     * empty, so either means an existing user.
     */
    public boolean isNewUserCredentials() {
        return !TextUtils.isEmpty(name);
    }

    public UserAuthCredentials setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserAuthCredentials setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public UserAuthCredentials setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public UserAuthCredentials setName(String name) {
        this.name = name;
        return this;
    }

    public UserAuthCredentials setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UserAuthCredentials setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }
}
