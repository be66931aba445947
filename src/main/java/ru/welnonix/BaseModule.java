/*
 * Empty abstract base whose explicit public no-argument constructor does no work.
 */
package ru.welnonix;

public abstract class BaseModule {

    public BaseModule() {
    }
}
