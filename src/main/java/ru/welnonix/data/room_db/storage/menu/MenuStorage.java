package ru.welnonix.data.room_db.storage.menu;

import io.reactivex.Observable;

import ru.welnonix.model.api.api_interface.IDishAvailability;

/**
 * The stored menu: dishes, categories and what of them the chosen restaurant or delivery address
 * can sell now.
 */
public interface MenuStorage {

    /**
     * Stores the prices and the restrictions of the dishes together with the hash they came with.
     * Emits once whether the stored menu changed.
     */
    Observable<Boolean> saveAvailability(IDishAvailability availability);
}
