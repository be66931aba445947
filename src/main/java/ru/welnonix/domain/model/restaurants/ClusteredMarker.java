/*
 * Describes one map marker: a fixed position, an optional title and snippet, an optional
 * restaurant, a pick-out flag and a mutable list of marker types. The constructors that take
 * Coordinates pass the snippet through wrapString with DEFAULT_STRING_LENGTH, while the
 * latitude/longitude constructors and setSnippet store it unchanged. The type list starts as
 * ORDINARY_RESTAURANT; addType extends it, and the varargs constructor or setTypes replaces it.
 */
package ru.welnonix.domain.model.restaurants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.util.extension.StringExtensionsKt;

public class ClusteredMarker {

    public enum MarkerType {CURRENT_LOCATION, NEAREST_RESTAURANT, ORDINARY_RESTAURANT, NOT_MOBILE_RESTAURANT, SELECTED_RESTAURANT}

    private final Coordinates mPosition;

    /**
     * Defaults to false until setOnMapPickOut is called.
     */
    private boolean isOnMapPickOut;

    // Заголовок
    private String mTitle;

    // Описание
    private String mSnippet;

    private IRestaurant mRestaurant;

    /**
     * Copied into an ArrayList because the list from Arrays.asList alone is fixed-size, and
     * addType would throw UnsupportedOperationException on it.
     */
    private List<MarkerType> mType = new ArrayList<>(Arrays.asList(MarkerType.ORDINARY_RESTAURANT));

    private static final int DEFAULT_STRING_LENGTH = 40;

    public ClusteredMarker(double lat, double lng) {
        mPosition = new Coordinates(lat, lng);
        mTitle = null;
        mSnippet = null;
    }

    public ClusteredMarker(double lat, double lng, String title, String snippet) {
        mPosition = new Coordinates(lat, lng);
        mTitle = title;
        mSnippet = snippet;
    }

    public ClusteredMarker(Coordinates position, String snippet) {
        mPosition = position;
        mTitle = null;
        mSnippet = StringExtensionsKt.wrapString(snippet, DEFAULT_STRING_LENGTH);
    }

    public ClusteredMarker(Coordinates position, String snippet, MarkerType... istypes) {
        mPosition = position;
        mTitle = null;
        mSnippet = StringExtensionsKt.wrapString(snippet, DEFAULT_STRING_LENGTH);
        // A null or empty varargs array keeps the default ORDINARY_RESTAURANT list.
        if (istypes != null && istypes.length > 0) {
            mType = new ArrayList<>(Arrays.asList(istypes));
        }
    }

    public ClusteredMarker(Coordinates position, String snippet, IRestaurant restaurant) {
        mPosition = position;
        mTitle = null;
        mSnippet = StringExtensionsKt.wrapString(snippet, DEFAULT_STRING_LENGTH);
        mRestaurant = restaurant;
    }

    /**
     * Duplicates are kept: adding ORDINARY_RESTAURANT to the default list gives two entries.
     */
    public void addType(MarkerType markerType) {
        mType.add(markerType);
    }

    public Coordinates getPosition() {
        return mPosition;
    }

    public IRestaurant getRestaurant() {
        return mRestaurant;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the live list, so a caller's changes alter this marker's types.
     */
    public List<MarkerType> getTypes() {
        return mType;
    }

    public boolean isOnMapPickOut() {
        return isOnMapPickOut;
    }

    public void setOnMapPickOut(boolean onMapPickOut) {
        isOnMapPickOut = onMapPickOut;
    }

    public void setRestaurant(IRestaurant restaurant) {
        mRestaurant = restaurant;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Null or empty input leaves the current types unchanged rather than clearing them. Otherwise
     * the list is replaced, not merged.
     */
    public void setTypes(MarkerType... types) {
        if (types != null && types.length > 0) {
            mType = new ArrayList<>(Arrays.asList(types));
        }
    }
}
