package app.logging

/**
 * A place local log lines are written to. [Logger][ru.welnonix.common.logging.local.Logger] passes
 * every call to each strategy added to it.
 *
 * @param priority one of the android.util.Log priorities
 * @param args format arguments for [message]; without them the message is written as is
 */
interface Logger2 {
    fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any)
}
