package config

/**
 * The preferences a debug setting is stored in.
 */
interface PrefsSource
