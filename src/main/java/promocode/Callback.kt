package promocode

/**
 * Marks the errors that concern the applied promocode. The cart clears the promocode and reports
 * the error's status when an order fails with one of them.
 */
interface Callback
