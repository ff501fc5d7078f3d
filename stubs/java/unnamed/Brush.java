// Stands in for compose-ui-graphics' Brush (Compose is not served here).
package unnamed;

public abstract class Brush {
}
