// Stands in for the compose-ui-text segment finder interface that WindowControlHelper kind 15
// implements (whitespace-skipping word boundaries).
package unnamed;

public interface TextNavigation {
    int nextNonWhitespace(int pos);

    int previousNonWhitespace(int pos);

    int nextNonWhitespaceBounded(int pos);

    int previousNonWhitespaceBounded(int pos);
}
