package app.di2

import android.content.Context
import ru.welnonix.data.EncryptManager

class EncryptModule {
    fun provideEncryptManager(
        context: Context
    ): EncryptManager {
        // Every call passes the same fixed name, so each instance is configured identically.
        return EncryptManager(context, "token")
    }
}
