package unnamed;

/**
 * Declares no members of its own; everything comes from BaseType.
 */
public abstract class AbstractBaseType extends BaseType {}
