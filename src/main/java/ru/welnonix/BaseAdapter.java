/*
 * Empty abstract base with no members; subclasses inherit only Object behavior.
 */
package ru.welnonix;

abstract public class BaseAdapter {

}
