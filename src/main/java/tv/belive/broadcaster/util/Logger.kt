package tv.belive.broadcaster.util

/**
 * The app's logging facade. Format forms take java.util.Formatter arguments.
 */
interface Logger {
    fun d(message: String)
    fun d(format: String, vararg args: Any?)
    fun i(tag: String, message: String)
    fun w(message: String)
    fun w(t: Throwable, message: String)
    fun w(tag: String, message: String, t: Throwable)
    fun e(t: Throwable)
    fun e(message: String, t: Exception)
    fun e(format: String, vararg args: Any?)
}
