/*
 * Resets Firebase push registration on the IntentService worker thread; an IOException is only
 * logged.
 */
package ru.welnonix.messaging

import android.app.IntentService
import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import java.io.IOException
import ru.welnonix.util.Logger2

class PushRefreshTokenService : IntentService(TAG) {

    override fun onHandleIntent(intent: Intent?) {
        try {
            // Deleting the ID first invalidates its tokens, so the next read fetches a fresh one.
            FirebaseInstanceId.getInstance().deleteInstanceId()
            FirebaseInstanceId.getInstance().token
        } catch (e: IOException) {
            Logger2.d(TAG, e)
        }

    }

    companion object {

        private val TAG = PushRefreshTokenService::class.java.simpleName
    }
}
