/*
 * Offers one shared boxed Boolean constant holding false; the class is abstract and declares
 * nothing else.
 */
package app.support;

public abstract class BooleanConstants {

    public static final Boolean FALSE_VALUE = false;


}
