package repository

/**
 * Replacements of server answers set up on the debug screen; the release build keeps none.
 */
interface DebugMockRepository
