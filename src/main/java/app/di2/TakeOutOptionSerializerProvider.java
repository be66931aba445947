package app.di2;

import ru.welnonix.data.network.common.serializer.TakeOutOptionSerializer;

public abstract class TakeOutOptionSerializerProvider implements u3.b_2 {

    /**
     * Needs nothing but the module; provideTakeOutOptionSerializer builds the serializer.
     */
    public static TakeOutOptionSerializer provideTakeOutOptionSerializer(NetworkModule2 module) {
        return u3.e_2.d(module.provideTakeOutOptionSerializer());
    }
}
