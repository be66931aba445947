/*
 * Reads the isApplied flag from a fresh call to the provider each time it is invoked.
 */
package promocode

import callbacks.BooleanProvider
import callbacks.PromocodeProvider

class PromocodeAppliedCheck(private val useCase: PromocodeProvider) : BooleanProvider {
    override fun invoke(): Boolean {
        return useCase.invoke().isApplied
    }
}
