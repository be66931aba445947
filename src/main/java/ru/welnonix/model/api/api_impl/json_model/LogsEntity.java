/*
 * Log targets, each with its string from getEntity; YANDEX carries "yandex".
 */
package ru.welnonix.model.api.api_impl.json_model;

public enum LogsEntity {
    YANDEX("yandex");

    private String entity;

    LogsEntity(String entity) {
        this.entity = entity;
    }

    public String getEntity() {
        return entity;
    }
}
