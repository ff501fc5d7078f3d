// Stands in for compose-ui-text's FontWeight: an int value class.
package unnamed;

public final class WeightSpec {
    public static final WeightSpec DEFAULT = new WeightSpec(400);

    public int value;

    public WeightSpec() {
    }

    public WeightSpec(int value) {
        this.value = value;
    }
}
