/*
 * An ordered dish built from a JsonDish that adds a count to GeneralDish.
 */
package ru.welnonix.domain.model.order;

import ru.welnonix.data.network.model.menu.JsonDish;
import ru.welnonix.domain.model.menu.GeneralDish;
import ru.welnonix.domain.model.menu.GeneralDishCategory;
import ru.welnonix.domain.model.menu.IDish;

public class MyOrderDish extends GeneralDish implements IDish {

    private int mCount;

    public MyOrderDish(JsonDish jsonDish) {
        // super gets null as its second argument. A category is then made from the group id only
        // when it is present, with empty strings and false as its other values.
        super(jsonDish, null);
        if (jsonDish.getGroupId() != null) {
            setGoodCategory(new GeneralDishCategory(jsonDish.getGroupId(), "", "", false));
        }
        setName(jsonDish.getName());
        setCount(jsonDish.getCount());
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public String toString() {
        // Appends the count and a closing brace after the superclass text.
        return super.toString() + ", mCount=" + mCount + "}";
    }
}
