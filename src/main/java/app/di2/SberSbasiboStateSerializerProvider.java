/*
 * Obtains the state serializer from NetworkModule2, which needs no inputs for it.
 */
package app.di2;

import ru.welnonix.data.network.common.serializer.SberSbasiboStateSerializer;

public abstract class SberSbasiboStateSerializerProvider implements dagger.internal.Factory {

    public static SberSbasiboStateSerializer provideSberSbasiboStateSerializer(NetworkModule2 module) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSberSbasiboStateSerializer());
    }
}
