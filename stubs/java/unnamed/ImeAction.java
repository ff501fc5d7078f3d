// Stands in for compose-ui's TextInputServiceAndroid.TextInputCommand.
package unnamed;

public enum ImeAction {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard,
}
