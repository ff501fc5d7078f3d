/*
 * Gives access to a node's input node and its measure node.
 */
package unnamed;

public interface NodeAccessor {

  InputNode getInputNode();

  MeasureNode getMeasureNode();

}
