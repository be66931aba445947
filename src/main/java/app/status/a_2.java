/*
 * Declares an empty abstract class that has no fields or methods.
 */
package app.status;

public abstract class a_2 {

}
