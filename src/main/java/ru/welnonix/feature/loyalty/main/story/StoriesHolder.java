/*
 * Empty abstract class with no members and no behavior.
 */
package ru.welnonix.feature.loyalty.main.story;

public abstract class StoriesHolder {
}
