// Stands in for the persistent-hash-map builder under the name MapViewCollection uses (see MapBuilder).
package unnamed;

public class TreeStorage extends MapBuilder {
}
