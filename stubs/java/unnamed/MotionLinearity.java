// Stands in for compose-ui-text's TextMotion.Linearity: an int value class.
package unnamed;

public final class MotionLinearity {
    public int value;

    public MotionLinearity() {
    }

    public MotionLinearity(int value) {
        this.value = value;
    }
}
