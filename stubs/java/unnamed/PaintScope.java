// Stands in for compose-ui-graphics' DrawScope (receiver of a no-op draw lambda).
package unnamed;

public interface PaintScope {
}
