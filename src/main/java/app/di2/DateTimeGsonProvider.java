package app.di2;

import android.content.Context;

import config.AlriNoStorage;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ru.welnonix.data.network.common.DateTimeTypeAdapter;

public abstract class DateTimeGsonProvider implements InstanceProvider {
    /**
     * The Context and the type adapter go straight to provideAlriNoPrefs. No reference to
     * either is kept here after the call.
     */
    public static AlriNoStorage provide(AlriNoModule module, Context context, DateTimeTypeAdapter adapter) {
        return (AlriNoStorage) Preconditions.checkProvidesResult(module.provideAlriNoPrefs(context, adapter));
    }
}
