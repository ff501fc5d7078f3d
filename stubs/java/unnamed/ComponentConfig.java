// Stands in for the unidentified library configuration that ComponentHolder holds; no members are called.
package unnamed;

public final class ComponentConfig {
}
