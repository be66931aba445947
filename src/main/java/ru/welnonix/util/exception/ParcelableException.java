/*
 * Wraps a throwable so it can pass through a Parcel. Only the cause's class name and message are
 * written. On reading, a throwable of that class is rebuilt through its public one-String
 * constructor. If the class cannot be loaded, is not a Throwable, or lacks that constructor, a
 * RuntimeException carrying "className: message" is returned instead, and neither the stack trace
 * nor nested causes travel.
 */
package ru.welnonix.util.exception;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;

public class ParcelableException
    extends RuntimeException
    implements Parcelable {

    public ParcelableException(Throwable throwable) {
        super(throwable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the throwable passed to the constructor, which getCause returns.
        writeThrowable(dest, getCause());
    }

    public static Throwable readThrowable(Parcel in) {
        // Reads must match writeThrowable's order: class name first, then message.
        String className = in.readString();
        String message = in.readString();
        try {
            Class<?> clazz = Class.forName(className, true, ParcelableException.class.getClassLoader());
            if (Throwable.class.isAssignableFrom(clazz)) {
                Constructor<? extends Throwable> constructor =
                    clazz.asSubclass(Throwable.class).getConstructor(String.class);
                return constructor.newInstance(message);
            }
        } catch (ReflectiveOperationException ignored) {
        }
        // Also reached when the class loads but is not a Throwable, since that path throws
        // nothing.
        return new RuntimeException(className + ": " + message);
    }

    public static void writeThrowable(Parcel dest, Throwable throwable) {
        dest.writeString(throwable.getClass().getName());
        dest.writeString(throwable.getMessage());
    }

    public static final Creator<ParcelableException>
        CREATOR = new Creator<ParcelableException>() {

        @Override
        public ParcelableException createFromParcel(Parcel in) {
            // The rebuilt throwable becomes the new wrapper's cause, so a parcel round trip keeps
            // the wrapper shape.
            return new ParcelableException(ParcelableException.readThrowable(in));
        }

        @Override
        public ParcelableException[] newArray(int size) {
            return new ParcelableException[size];
        }
    };
}
