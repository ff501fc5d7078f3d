// Stands in for compose-ui-text's TextDecoration (mask): an int value class.
package unnamed;

public final class DecorationSpec {
    public int value;

    public DecorationSpec() {
    }

    public DecorationSpec(int value) {
        this.value = value;
    }
}
