/*
 * Declares a comparable, cloneable local identifier that has a weight, a root id and one nested
 * identifier.
 */
package ru.welnonix.domain.model.common;

public interface ILocalId extends Comparable<ILocalId> {

    public ILocalId getRootId();

    public int getWeight();
    public void putNestedLocalId(ILocalId nestedId);
    public ILocalId getNestedLocalId();
    public ILocalId clone();
}
