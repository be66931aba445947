/*
 * Map marker item for the clustering library: it carries a fixed position, an optional title and
 * snippet, an optional restaurant and a growable list of marker kinds. The constructors fill these
 * fields, and the setters and addType change them later. The clustering library reads them back
 * through the ClusterItem getters. Kinds start as a single ORDINARY_RESTAURANT unless a non-empty
 * set of kinds is given. Snippets passed to the LatLng constructors are first run through
 * ModelUtil.limitLength.
 */
package ru.welnonix.model.route.google;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.util.ModelUtil;

public class ClusteredMarker implements ClusterItem {
    /**
     * Final, so a marker never moves; a new position needs a new instance.
     */
    private final LatLng mPosition;
    private IRestaurant mRestaurant;
    private String mTitle;
    private String mSnippet;
    private boolean isOnMapPickOut;
    /**
     * Kinds of this marker; every constructor leaves at least one entry here, and addType can add
     * duplicates.
     */
    private List<MarkerType> mType;

    /**
     * Length cap handed to ModelUtil.limitLength for snippets in the three LatLng constructors;
     * the lat/lng constructors and setSnippet store the text as given.
     */
    private static final int DEFAULT_STRING_LENGTH = 40;

    public ClusteredMarker(double lat, double lng) {
        // Wrapped in an ArrayList because Arrays.asList alone gives a fixed-size list, and addType
        // would then fail with UnsupportedOperationException.
        mType = new ArrayList<>(Arrays.asList(MarkerType.ORDINARY_RESTAURANT));
        mPosition = new LatLng(lat, lng);
        this.mTitle = null;
        this.mSnippet = null;
    }

    public ClusteredMarker(double lat, double lng, String title, String snippet) {
        mType = new ArrayList<>(Arrays.asList(MarkerType.ORDINARY_RESTAURANT));
        mPosition = new LatLng(lat, lng);
        this.mTitle = title;
        this.mSnippet = snippet;
    }

    public ClusteredMarker(LatLng position, String snippet) {
        mType = new ArrayList<>(Arrays.asList(MarkerType.ORDINARY_RESTAURANT));
        this.mPosition = position;
        this.mTitle = null;
        this.mSnippet = ModelUtil.limitLength(snippet, DEFAULT_STRING_LENGTH);
    }

    public ClusteredMarker(LatLng position, String snippet, IRestaurant restaurant) {
        mType = new ArrayList<>(Arrays.asList(MarkerType.ORDINARY_RESTAURANT));
        this.mPosition = position;
        this.mTitle = null;
        this.mSnippet = ModelUtil.limitLength(snippet, DEFAULT_STRING_LENGTH);
        this.mRestaurant = restaurant;
    }

    /**
     * A null or empty array keeps the ORDINARY_RESTAURANT default; otherwise the given kinds
     * replace it, e.g. (pos, s, CURRENT_LOCATION, SELECTED_RESTAURANT) yields exactly those two
     * kinds and no ordinary one.
     */
    public ClusteredMarker(LatLng position, String snippet, MarkerType ... type) {
        mType = new ArrayList<>(Arrays.asList(MarkerType.ORDINARY_RESTAURANT));
        this.mPosition = position;
        this.mTitle = null;
        this.mSnippet = ModelUtil.limitLength(snippet, DEFAULT_STRING_LENGTH);
        if (type != null && type.length > 0) {
            mType = new ArrayList<>(Arrays.asList(type));
        }
    }


    /**
     * Appends without checking, so the same kind can appear twice.
     */
    public void addType(MarkerType type) {
        mType.add(type);
    }


    @Override
    public LatLng getPosition() {
        return mPosition;
    }


    public IRestaurant getRestaurant() {
        return mRestaurant;
    }


    @Override
    public String getSnippet() {
        return mSnippet;
    }


    @Override
    public String getTitle() {
        return mTitle;
    }


    /**
     * No own drawing order: the clustering library keeps its default.
     */
    @Override
    public Float getZIndex() {
        return null;
    }


    /**
     * Returns the live list, so changes the caller makes to it change this marker.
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

    public void setRestaurant(IRestaurant mRestaurant) {
        this.mRestaurant = mRestaurant;
    }

    public void setSnippet(String mSnippet) {
        this.mSnippet = mSnippet;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Same rule as the varargs constructor: null or empty leaves the current list alone, otherwise
     * a fresh list replaces it, so a list obtained earlier from getTypes no longer follows the
     * marker.
     */
    public void setTypes(MarkerType ... types) {
        if (types != null && types.length > 0) {
            this.mType = new ArrayList<>(Arrays.asList(types));
        }
    }

    public enum MarkerType {
        CURRENT_LOCATION,
        NEAREST_RESTAURANT,
        ORDINARY_RESTAURANT,
        NOT_MOBILE_RESTAURANT,
        SELECTED_RESTAURANT
    }


}
