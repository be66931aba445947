/*
 * Wraps one dish line of a server order response as an IDish and adds the ordered quantity to the
 * general dish data.
 */
package ru.welnonix.model.api.api_impl;

import ru.welnonix.model.api.api_impl.json_model.JsonDish;
import ru.welnonix.model.api.api_interface.IDish;

public class MyOrderDish extends GeneralDish implements IDish
{

    private int mCount;

    public MyOrderDish(JsonDish dishResponse)
    {
        super(dishResponse, null);
        // A category is attached only when the response has a group id; it carries that id with
        // empty texts.
        if (dishResponse.getGroupId() != null)
        {
            setGoodCategory(new GeneralDishCategory(dishResponse.getGroupId(), "", "", false));
        }
        setName(dishResponse.getName());
        setCount(dishResponse.getCount());
    }

    @Override
    public int getCount()
    {
        return mCount;
    }

    @Override
    public void setCount(int count)
    {
        mCount = count;
    }

    @Override
    public String toString()
    {
        return super.toString()
                + ", mCount=" + mCount
                + "}";
    }
}
