/*
 * Holds one shared default a61 instance, built with argument 0 when the class loads.
 */
package unnamed;

public abstract class Constants {
   public static final a61 DEFAULT = new a61(0);
}
