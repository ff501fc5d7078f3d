// Stands in for an unidentified library base class that R8 left behind (AbstractBaseType extends it); no members are called.
package unnamed;

public abstract class BaseType {
}
