/*
 * Room row model for one dish in one catalog category, with the dish's combo kept flat in the same
 * row. The pair of id and category id identifies each row.
 */
package ru.welnonix.data.room_db.entity.persistent.catalog;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;

import ru.welnonix.data.room_db.entity.persistent.catalog.embedded.Combo;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IPrice;

/**
 * A dish of the stored catalog in one of its categories (table `goods`); a dish shown in several
 * categories has a row for each.
 */
@Entity(tableName = "goods", primaryKeys = {"id", "category_id"})
public class CatalogEntity {

    // Half of the composite key, so one dish id can repeat across categories but appear only once
    // within a category.
    @NonNull
    @ColumnInfo(name = "id")
    public IId id;

    @NonNull
    @ColumnInfo(name = "category_id")
    public Long categoryId;

    @ColumnInfo(name = "image_url")
    public String imageUrl;

    @ColumnInfo(name = "price")
    public IPrice price;

    @ColumnInfo(name = "code")
    public String code;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "max_count")
    public int maxCount;

    @ColumnInfo(name = "has_details")
    public boolean hasDetails;

    @ColumnInfo(name = "modification_id")
    public IId modificationId;

    @ColumnInfo(name = "is_recommendation")
    public boolean isRecommendation;

    @ColumnInfo(name = "is_restricted")
    public boolean isRestricted;

    // Flattened into the columns combo_id, combo_image_url, combo_name and combo_type; Room leaves
    // this field null when all four are null in a row.
    @Embedded(prefix = "combo_")
    public Combo combo;
}
