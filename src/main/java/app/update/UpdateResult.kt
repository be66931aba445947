/*
 * Enumerates update outcomes and folds several outcomes into one, where failure dominates and any
 * success beats not-required.
 */
package app.update

enum class UpdateResult {
    UPDATED_SUCCESSFULLY, NOT_REQUIRED, FAIL;

    companion object {
         /**
          * For example, (NOT_REQUIRED, UPDATED_SUCCESSFULLY) gives UPDATED_SUCCESSFULLY. Any FAIL
          * returns FAIL at once, and no arguments give NOT_REQUIRED.
          */
         fun combine(vararg updateResult: UpdateResult): UpdateResult {
             var mainRes: UpdateResult = NOT_REQUIRED
             for(res in updateResult) {
                 when(res) {
                     FAIL -> return FAIL
                     UPDATED_SUCCESSFULLY -> mainRes = UPDATED_SUCCESSFULLY
                     NOT_REQUIRED -> continue
                 }
             }
             return mainRes
         }
    }

    fun isValid(): Boolean {
        return this != FAIL
    }

    override fun toString(): String {
        return name
    }
}
