/*
 * Holds dish prices by numeric dish id, split into available and restricted dishes, with the menu
 * categories and version hash that came with them. The JSON constructor parses each string key
 * into a Long and wraps each amount in a GeneralPrice, giving empty mutable maps when the JSON has
 * none. The map constructor copies its input into unmodifiable maps and leaves categories and the
 * hash null. The getters return the stored maps themselves.
 */
package ru.welnonix.model.api.api_impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welnonix.model.api.api_impl.json_model.JsonDishAvailability;
import ru.welnonix.model.api.api_impl.json_model.JsonMenuCategory;
import ru.welnonix.model.api.api_interface.IDishAvailability;
import ru.welnonix.model.api.api_interface.IPrice;

public class DishAvailability implements IDishAvailability {

    private Map<Long, IPrice> availableDishes;
    private Map<Long, IPrice> restrictedDishes;
    private String versionHash;
    private List<JsonMenuCategory> categories;

    public DishAvailability(JsonDishAvailability jsonDishAvailability, String versionHash) {
        availableDishes = new HashMap<>();
        if (jsonDishAvailability.getDishes() != null) {
            for (Map.Entry<String, Long> entry : jsonDishAvailability.getDishes().entrySet()) {
                try {
                    // For example key 123 with amount 4500 becomes 123L mapped to
                    // GeneralPrice(4500); keys such as 007 and 7 both parse to 7L, so one
                    // overwrites the other.
                    availableDishes.put(Long.valueOf(entry.getKey()), new GeneralPrice(entry.getValue()));
                } catch (NumberFormatException e) {
                    // entries with non-numeric keys are skipped
                }
            }
        }
        restrictedDishes = new HashMap<>();
        if (jsonDishAvailability.getRestrictedDishes() != null) {
            for (Map.Entry<String, Long> entry: jsonDishAvailability.getRestrictedDishes().entrySet()) {
                try {
                    restrictedDishes.put(Long.valueOf(entry.getKey()), new GeneralPrice(entry.getValue()));
                } catch (NumberFormatException e) {
                    // entries with non-numeric keys are skipped
                }
            }
        }
        categories = jsonDishAvailability.getCategories();
        this.versionHash = versionHash;
    }

    public DishAvailability(Map<Long, IPrice> availableDishes, Map<Long, IPrice> restrictedDishes) {
        // Copying first means later changes to the caller's maps do not show here, and the
        // wrappers reject writes.
        this.availableDishes = Collections.unmodifiableMap(new HashMap<>(availableDishes));
        this.restrictedDishes = Collections.unmodifiableMap(new HashMap<>(restrictedDishes));
    }

    @Override
    public List<JsonMenuCategory> getCategories() {
        return categories;
    }

    @Override
    public Map<Long, IPrice> getDishesPrice() {
        return availableDishes;
    }

    @Override
    public Map<Long, IPrice> getRestrictedDishesPrice() {
        return restrictedDishes;
    }

    @Override
    public String getVersionHash() {
        return versionHash;
    }

}
