package trisigmarepo

/**
 * The Trisigma experiments assigned to this device, as last received.
 */
interface TrisigmaRepository
