// Stands in for compose-ui-text's FontSynthesis: an int value class.
package unnamed;

public final class SynthesisMode {
    public int value;

    public SynthesisMode() {
    }

    public SynthesisMode(int value) {
        this.value = value;
    }
}
