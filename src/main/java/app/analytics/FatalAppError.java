/*
 * Declares a final Error subclass that adds no fields or message.
 */
package app.analytics;

public final class FatalAppError extends Error {}
