/*
 * A plain mutable holder for the restaurant filters: callers set the public flags directly,
 * reset() clears them, clone() takes a copy, and equals and hashCode compare every flag. Together,
 * clone() and equals() let a snapshot taken earlier be compared with the current state.
 */
package ru.welnonix.mvp.model.model_impl;

import java.util.Objects;

/**
 * Restaurant filters the user switched on, one flag per filter button. Two states with the same
 * flags are equal, which is how an unchanged selection is recognised.
 */
public class FilterState implements Cloneable {

    public boolean nearest;
    public boolean openNow;
    public boolean polygons;
    public boolean kingDrive;
    public boolean tableService;
    public boolean kingDriveParking;
    public boolean delivery;
    public boolean takeaway;
    public boolean wifi;
    public boolean parking;
    public boolean breakfast;
    public boolean vegan;

    /**
     * Switches every filter off.
     */
    public void reset() {
        nearest = false;
        openNow = false;
        polygons = false;
        kingDrive = false;
        tableService = false;
        kingDriveParking = false;
        delivery = false;
        takeaway = false;
        wifi = false;
        parking = false;
        breakfast = false;
        vegan = false;
    }

    /**
     * All twelve fields are primitive booleans, so the shallow copy from Object.clone shares
     * nothing with the original. The catch cannot fire because the class implements Cloneable, and
     * the AssertionError marks that case as impossible.
     */
    @Override
    public FilterState clone() {
        try {
            return (FilterState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) is false, while an instance of a subclass
        // can still compare equal.
        if (!(o instanceof FilterState)) return false;
        FilterState that = (FilterState) o;
        return nearest == that.nearest
                && openNow == that.openNow
                && polygons == that.polygons
                && kingDrive == that.kingDrive
                && tableService == that.tableService
                && kingDriveParking == that.kingDriveParking
                && delivery == that.delivery
                && takeaway == that.takeaway
                && wifi == that.wifi
                && parking == that.parking
                && breakfast == that.breakfast
                && vegan == that.vegan;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve flags that equals compares, so equal states give equal hashes and
        // behave correctly as map keys or set members.
        return Objects.hash(nearest, openNow, polygons, kingDrive, tableService, kingDriveParking,
                delivery, takeaway, wifi, parking, breakfast, vegan);
    }
}
