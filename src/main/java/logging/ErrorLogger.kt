package logging

import android.util.Log

/**
 * Writes the app's diagnostic messages and caught errors to the Android log, under the caller's
 * tag or under [TAG].
 */
object ErrorLogger {

    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(throwable: Throwable, tag: String) {
        Log.e(tag, throwable.message, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
