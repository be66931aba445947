/*
 * Wraps a nullable Long as an IId so ids can be compared, hashed and ordered. equals and hashCode
 * both rest on the wrapped value, with null equal to null and hashing to 0.
 */
package ru.welnonix.model.api.api_impl;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.domain.model.common.IId;

public class LongId implements IId {
    private static final int COMPARE_WEIGHT = 1;

    private Long mId;

    public LongId(final Long id) {
        mId = id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!LongId.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        final LongId other = (LongId) o;
        if ((this.mId == null) ? (other.mId != null) : !this.mId.equals(other.mId)) {
            return false;
        }
        return true;
    }

    public Long getId() {
        return mId;
    }

    @NotNull
    @Override
    public Object getValue() {
        return mId;
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(mId);
    }


    @Override
    public int compareTo(@NonNull IId right) {
        // Against another IId kind the order falls back to weights, 1 here. Two LongIds compare
        // numerically, but a null on either side counts as equal.
        if (!(right instanceof LongId)) return Integer.compare(getWeight(), right.getWeight());
        if (this.mId == null || right.getValue() == null) return 0;

        return this.mId.compareTo((Long) right.getValue());
    }

    @Override
    public int getWeight() {
        return COMPARE_WEIGHT;
    }
}
