// Stands in for compose-ui-text's OffsetMapping (Compose is not served here).
package unnamed;

public interface Resolver {
    int originalToTransformed(int offset);

    int transformedToOriginal(int offset);
}
