// Stands in for the SelectionManager under the name PointerInputHandler kind 1 uses (see ReadableValue).
package unnamed;

public class InputTarget extends ReadableValue {
}
