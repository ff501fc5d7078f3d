// Stands in for a compose-ui-text segment finder: the next and previous boundary, -1 when none.
package unnamed;

public interface TextNavigator {
    int next(int pos);

    int previous(int pos);
}
