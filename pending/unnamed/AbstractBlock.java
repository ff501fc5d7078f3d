package unnamed;

/**
 * Declares no members of its own beyond BaseAbstract.
 */
public abstract class AbstractBlock extends BaseAbstract {}
