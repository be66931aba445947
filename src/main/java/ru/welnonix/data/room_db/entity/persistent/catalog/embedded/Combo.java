package ru.welnonix.data.room_db.entity.persistent.catalog.embedded;

import androidx.room.ColumnInfo;

import ru.welnonix.domain.model.common.IId;

/**
 * The combo a catalog dish belongs to, stored in the dish's own row.
 */
public class Combo {

    @ColumnInfo(name = "id")
    public IId id;

    @ColumnInfo(name = "image_url")
    public String imageUrl;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "type")
    public Long type;
}
