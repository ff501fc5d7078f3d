// Stands in for compose-ui-text's TextLayoutResult (Compose is not served here): the laid-out text.
package unnamed;

public class AnchorInfo {
    public final String text;

    public AnchorInfo(String text) {
        this.text = text;
    }
}
