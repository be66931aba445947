/*
 * Lists constant value kinds: null, primitive types, string, and the broader ALL and PRIMITIVE
 * entries.
 */
package annotations;

public enum ConstantType {
    NULL,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    CHAR,
    STRING,
    ALL,
    PRIMITIVE
}
