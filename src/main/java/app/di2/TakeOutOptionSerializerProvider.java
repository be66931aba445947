/*
 * Obtains TakeOutOptionSerializer from NetworkModule2 without inputs.
 */
package app.di2;

import ru.welnonix.data.network.common.serializer.TakeOutOptionSerializer;

public abstract class TakeOutOptionSerializerProvider implements dagger.internal.Factory {

    public static TakeOutOptionSerializer provideTakeOutOptionSerializer(NetworkModule2 module) {
        // Throws NullPointerException when the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTakeOutOptionSerializer());
    }
}
