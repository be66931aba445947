/*
 * Serializable outcome type whose only case is Success.
 */
package app.result

import java.io.Serializable

sealed class Done : Serializable {
   data object Success : Done()
}
