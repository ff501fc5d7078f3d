// Stands in for the argument type of a Compose predicate lambda that accepts everything.
package unnamed;

public interface Candidate {
}
