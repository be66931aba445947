/*
 * Wraps a dish's id, name, description, nutrition composition and allergen list behind IDishInfo.
 * It can be built from values the caller already has, or from a JsonDishInfo, which it converts
 * into DishComposition and Allergen objects.
 */
package ru.welnonix.model.api.api_impl;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.api.api_impl.json_model.JsonAllergen;
import ru.welnonix.model.api.api_impl.json_model.JsonDishInfo;
import ru.welnonix.model.api.api_interface.IAllergen;
import ru.welnonix.model.api.api_interface.IComposition;
import ru.welnonix.model.api.api_interface.IDishInfo;
import ru.welnonix.domain.model.common.IId;

public class DishInfo implements IDishInfo {

    private IId mId;
    private String mName;
    private String mDescription;
    private IComposition mComposition;
    private List<IAllergen> mAllergens;

    public DishInfo(IId id, String name, String description, IComposition composition, List<IAllergen> allergens) {
        mId = id;
        mName = name;
        mDescription = description;
        mComposition = composition;
        mAllergens = allergens;
    }

    /**
     * A missing composition in the JSON leaves getComposition() returning null; no empty
     * DishComposition is made.
     */
    public DishInfo(JsonDishInfo dish) {
        mId = new LongId(dish.getId());
        mName = dish.getName();
        mDescription = dish.getDescription();

        if (dish.getComposition() != null) {
            mComposition = new DishComposition(dish.getComposition());
        }

        // A null allergen list stays null rather than becoming empty. An empty JSON list gives an
        // empty ArrayList, and each JSON allergen becomes one Allergen, in the same order.
        if (dish.getAllergens() != null) {
            mAllergens = new ArrayList<>();
            List<JsonAllergen> dishAllergens = dish.getAllergens();
            for (JsonAllergen allergen : dishAllergens) {
                mAllergens.add(new Allergen(allergen));
            }
        }

    }

    @Override
    public List<IAllergen> getAllergens() {
        return mAllergens;
    }

    @Override
    public IComposition getComposition() {
        return mComposition;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public IId getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

}
