// Stands in for compose-ui's InputMethodManagerImpl as TextInputServiceAndroid holds it: the lazy
// InputMethodManager (seen), the view (storage) and the soft-keyboard controller (context).
package unnamed;

public class TextInputManager {
    public Object seen;
    public Object storage;
    public Object context;
}
