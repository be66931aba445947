/*
 * Immutable view state holding whether an update is mandatory; the constructor sets optionalUpdate
 * as the exact inverse, so exactly one flag is true.
 */
package ru.welnonix.feature.common.app_version;

import androidx.annotation.NonNull;

import state.ViewState;

public final class AppVersionAvailableState implements ViewState {

    private final boolean optionalUpdate;
    private final boolean mandatoryUpdate;

    public AppVersionAvailableState(boolean isMandatoryUpdate) {
        this.mandatoryUpdate = isMandatoryUpdate;
        this.optionalUpdate = !isMandatoryUpdate;
    }

    public final boolean getOptionalUpdate() {
        return optionalUpdate;
    }

    public final boolean getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AppVersionAvailableState)) return false;
        AppVersionAvailableState that = (AppVersionAvailableState) obj;
        return mandatoryUpdate == that.mandatoryUpdate;
    }

    @Override
    public int hashCode() {
        // Hashes the one field equals compares, so equal states give equal hashes.
        return Boolean.hashCode(mandatoryUpdate);
    }

    @NonNull
    @Override
    public String toString() {
        return "AppVersionAvailableState(isMandatoryUpdate=" + mandatoryUpdate + ")";
    }
}
