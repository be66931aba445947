package orderresult

/**
 * Turns the outcome of an order into what the order list shows.
 */
interface OrderResultMapper
