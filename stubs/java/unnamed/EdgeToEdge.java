// Stands in for androidx.activity.EdgeToEdge's cached implementation (its static Impl field).
package unnamed;

public class EdgeToEdge {
    public static EdgeToEdgeImpl cachedImpl;
}
