/*
 * GeneralDishCategory holds a menu category: id, title, display color, clickability, a mandatory
 * flag, two timetables, and lists of subcategories and dishes. The JSON constructor checks the
 * color against a six-hex-digit pattern, falls back to a color chosen by position, and builds
 * subcategories recursively. Both list setters replace contents in place, so references handed out
 * earlier see the new items. Equality and hashing use only id and title.
 */
package ru.welnonix.model.api.api_impl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.model.api.api_impl.json_model.JsonCategory;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.util.CategoryColorUtil;

public class GeneralDishCategory implements IDishCategory {

    /**
     * Needs '#' and exactly six characters from 0-9, a-f, A-F or a comma, e.g. "#1A2b3C"; the
     * commas in the class match a literal comma.
     */
    private static final String COLOR_MASK = "^#[0-9,a-f,A-F]{6}$";
    private Long mId;
    private String mCategoryTitle;
    private String mCategoryColor;
    private boolean mClickable;
    /**
     * Filled from the category JSON, while mRestaurantTimetable below is set only through its
     * setter.
     */
    private RestaurantTimetableModel mTimetable;
    private List<IDishCategory> subCategories = new ArrayList<>();
    private List<IDish> includedGoods = new ArrayList<>();
    private RestaurantTimetableModel mRestaurantTimetable;
    private boolean isMandatory;

    public GeneralDishCategory(){
    }

    public GeneralDishCategory(Long categoryId, String categoryTitle, String categoryColor, boolean clickable) {
        mId = categoryId;
        mCategoryTitle = categoryTitle;
        mCategoryColor = categoryColor;
        mClickable = clickable;
        // A mutable empty list, so setSubCategories can fill it on instances built here.
        subCategories = new ArrayList<>();
    }

    public GeneralDishCategory(Long categoryId) {
        mId = categoryId;
        mCategoryTitle = "";
        mCategoryColor = "";
        mClickable = false;
        subCategories = new ArrayList<>();
    }

    /**
     * The color is trimmed before matching and storing, so " #FF0000 " is kept as "#FF0000", and
     * an empty or failing value takes CategoryColorUtil.getNextColor(position). The mandatory flag
     * is true only when required equals 1, so null or any other value gives false. Subcategories
     * are all built at position 0, so those without a valid color share one fallback color.
     */
    public GeneralDishCategory(JsonCategory category, int position) {
        mId = category.getId();
        mCategoryTitle = category.getName();
        mClickable = true;

        String color = category.getColor();
        if(!TextUtils.isEmpty(color) && color.trim().matches(COLOR_MASK)){
            mCategoryColor = color.trim();
        } else {
            mCategoryColor = CategoryColorUtil.getNextColor(position);
        }
        isMandatory = Integer.valueOf(1).equals(category.getRequired());
        mTimetable = category.getTimetable();
        subCategories = new ArrayList<>();
        if (category.getCategories() != null) {
            for (JsonCategory subCategory : category.getCategories()) {
                subCategories.add(new GeneralDishCategory(subCategory, 0));
            }
        }
    }

    /**
     * Matches on id and title only, ignoring color, flags, timetables and lists, in line with
     * hashCode; instanceof lets subclass instances compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof GeneralDishCategory &&
                mId.equals(((GeneralDishCategory) obj).getId()) &&
                getCategoryTitle().equals(((GeneralDishCategory) obj).getCategoryTitle());
    }

    @Override
    public int hashCode() {
        int result = mId == null ? 0 : mId.hashCode();
        return 31 * result + (mCategoryTitle == null ? 0 : mCategoryTitle.hashCode());
    }

    @Override
    public String getCategoryColor() {
        return mCategoryColor;
    }

    @Override
    public String getCategoryTitle() {
        return mCategoryTitle;
    }

    /**
     * The Long id is unboxed here, so it must be set before this is called.
     */
    @Override
    public long getId() {
        return mId;
    }

    @Override
    public List<IDish> getIncludedGoods() {
        return includedGoods;
    }

    @Override
    public RestaurantTimetableModel getRestaurantTimetable() {
        return mRestaurantTimetable;
    }

    @Override
    public List<IDishCategory> getSubCategories() {
        return subCategories;
    }

    @Override
    public RestaurantTimetableModel getTimetable() {
        return mTimetable;
    }

    @Override
    public boolean isClickable() {
        return mClickable;
    }

    @Override
    public boolean isMandatory() {
        return isMandatory;
    }

    public void setCategoryColor(String categoryColor) {
        mCategoryColor = categoryColor;
    }

    public void setCategoryId(Long categoryId) {
        mId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        mCategoryTitle = categoryTitle;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setId(Long categoryId) {
        mId = categoryId;
    }

    /**
     * Keeps the same list object and swaps its contents, so a list from an earlier
     * getIncludedGoods call reflects the new dishes.
     */
    @Override
    public void setIncludedGoods(@NotNull List<? extends IDish> goods) {
        includedGoods.clear();
        includedGoods.addAll(goods);
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setRestaurantTimetable(RestaurantTimetableModel restaurantTimetable) {
        mRestaurantTimetable = restaurantTimetable;
    }

    @Override
    public void setSubCategories(@NotNull List<? extends IDishCategory> categories) {
        subCategories.clear();
        subCategories.addAll(categories);
    }

    public void setTimetable(RestaurantTimetableModel timetable) {
        mTimetable = timetable;
    }

    @Override
    public String toString() {
        return "GeneralGoodCategory{" +
                "mId=" + mId +
                ", mCategoryTitle='" + mCategoryTitle + '\'' +
                '}';
    }
}
