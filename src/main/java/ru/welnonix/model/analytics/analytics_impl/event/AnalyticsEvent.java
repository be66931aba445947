/*
 * Builds one analytics event: a fixed name plus a JSON object of properties filled by chained
 * calls, each returning the same instance, and a separate key-value map filled only through
 * addToMapParams. Every JSON write catches JSONException and logs it through Logger2, so a failed
 * put keeps the properties written earlier and the chain goes on. Writing a key again replaces its
 * old value. The getters hand out the live JSON object and map, so later puts still show through
 * them.
 */
package ru.welnonix.model.analytics.analytics_impl.event;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.welnonix.model.analytics.analytics_interface.GestureType;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.util.Logger2;

public class AnalyticsEvent implements IAnalyticsEvent {

    private String mName;
    private JSONObject mEventProperties = new JSONObject();
    private HashMap<String, Object> paramsMap = new HashMap<>();

    public AnalyticsEvent(String name) {
        mName = name;
    }

    /**
     * A null gesture type is ignored and any earlier action stays; otherwise the gesture's value
     * is stored under action.
     */
    public IAnalyticsEvent action(GestureType gestureType) {
        if (gestureType != null)
            try {
                mEventProperties.put("action", gestureType.getValue());
            } catch (JSONException e) {
                Logger2.e(e);
            }
        return this;
    }

    /**
     * Kept apart from the JSON properties; a repeated key replaces the old value, and the method
     * returns nothing, so it cannot be chained.
     */
    public void addToMapParams(String key, Object values) {
        try {
            paramsMap.put(key, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return mName;
    }

    public JSONObject getParameters() {
        return mEventProperties;
    }

    public HashMap<String, Object> getParamsMap() {
        return paramsMap;
    }

    /**
     * With org.json, putting a null value removes the key, so popup(null) clears an earlier popup;
     * screen and source behave the same way.
     */
    public IAnalyticsEvent popup(String popupName) {
        try {
            mEventProperties.put("popup", popupName);
        } catch (JSONException e) {
            Logger2.e(e);
        }
        return this;
    }

    public IAnalyticsEvent put(IDishCategory category) {
        if (category != null)
            try {
                mEventProperties.put("bundle_id", category.getId());
                mEventProperties.put("bundle_name", category.getCategoryTitle());
            } catch (JSONException e) {
                Logger2.e(e);
            }
        return this;
    }

    public IAnalyticsEvent screen(String screenName) {
        try {
            mEventProperties.put("screen", screenName);
        } catch (JSONException e) {
            Logger2.e(e);
        }
        return this;
    }

    public IAnalyticsEvent source(String sourceName) {
        try {
            mEventProperties.put("source", sourceName);
        } catch (JSONException e) {
            Logger2.e(e);
        }
        return this;
    }

    /**
     * Shorthand that records the literal source none.
     */
    public IAnalyticsEvent source() {
        return source("none");
    }

    /**
     * Does nothing for a null dish; the id goes in as text and the price as the long from
     * getActualPriceAsLong.
     */
    public IAnalyticsEvent put(IDish dish) {
        if (dish != null)
            try {
                mEventProperties.put("item_id", dish.getId().toString());
                mEventProperties.put("item_name", dish.getName());
                mEventProperties.put("item_price", dish.getPrice().getActualPriceAsLong());
            } catch (JSONException e) {
                Logger2.e(e);
            }
        return this;
    }

    public IAnalyticsEvent put(IRestaurant restaurant) {
        if (restaurant != null)
            try {
                mEventProperties.put("address_id", restaurant.getId().toString());
            } catch (JSONException e) {
                Logger2.e(e);
            }
        return this;
    }

    public IAnalyticsEvent put(String key, Object value) {
        try {
            mEventProperties.put(key, value);
        } catch (JSONException e) {
            Logger2.e(e);
        }
        return this;
    }

    /**
     * Copies the strings one by one into a new JSON array in the same order, so an empty array
     * gives an empty list under the key.
     */
    public IAnalyticsEvent put(String key, String[] values) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (String item : values) {
                jsonArray.put(item);
            }
            mEventProperties.put(key, jsonArray);
        } catch (JSONException e) {
            Logger2.e(e);
        }
        return this;
    }

}
