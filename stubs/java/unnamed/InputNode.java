// Stands in for a library node type of unknown origin (NodeAccessor returns it; nothing else is known).
package unnamed;

public interface InputNode {
}
