// Stands in for the tag type androidx.activity uses to find its edge-to-edge enforcer view.
package unnamed;

public interface EnforcerMarker {
}
