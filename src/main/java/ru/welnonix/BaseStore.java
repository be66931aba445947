/*
 * Empty abstract base with no members; subclasses inherit only Object behavior.
 */
package ru.welnonix;

public abstract class BaseStore {
}
