// Stands in for an unidentified library base class of extensions (EmptyExtension extends it); no members are called.
package unnamed;

public abstract class Extension {
}
