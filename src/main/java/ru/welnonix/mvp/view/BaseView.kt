package ru.welnonix.mvp.view

/**
 * A screen that closes itself when the app broadcasts that a selection elsewhere has finished the
 * flow it belongs to.
 */
interface BaseView
