package app.di2;

import ru.welnonix.data.network.common.serializer.SberSbasiboStateSerializer;

public abstract class SberSbasiboStateSerializerProvider implements u3.b_2 {

    /**
     * Needs nothing but the module; provideSberSbasiboStateSerializer builds the serializer.
     */
    public static SberSbasiboStateSerializer provideSberSbasiboStateSerializer(NetworkModule2 module) {
        return u3.e_2.d(module.provideSberSbasiboStateSerializer());
    }
}
