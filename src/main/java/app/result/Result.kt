/*
 * Serializable outcome: success, cancel, or a finished state holding either an error or a nullable
 * order-check integer.
 */
package app.result

import java.io.Serializable

sealed class Result : Serializable {
   data object Success : Result()
   data object Cancel : Result()
   sealed class Finished : Result() {
      data class Other(val error: Throwable) : Finished()
      data class OrderCheck(val result: Int?) : Finished()
   }
}
