/*
 * Comparable, cloneable identifier that can hold a nested id and report its root.
 */
package ru.welnonix.refactor.tmp;

public interface ILocalId extends Comparable<ILocalId> {

    ILocalId clone();

    ILocalId getNestedLocalId();

    ILocalId getRootId();

    int getWeight();

    void putNestedLocalId(ILocalId localId);

}
