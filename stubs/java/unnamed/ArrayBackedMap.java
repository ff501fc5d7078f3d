// Stands in for androidx.collection.ArrayMap (a SimpleArrayMap that is also a java.util.Map in the library).
package unnamed;

public class ArrayBackedMap extends SimpleArrayBackedMap {
}
