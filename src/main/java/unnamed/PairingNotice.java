package unnamed;

/**
 * What the pairing notification shows: texts, whether it offers "Enter code", whether pairing is
 * done (alerts again) and whether it stays (ongoing).
 */
public final class PairingNotice {
    public final String title;
    public final String text;
    public final boolean showEnterCode;
    public final boolean done;
    public final boolean sticky;

    public PairingNotice(String title, String text, boolean showEnterCode, boolean done, boolean sticky) {
        this.title = title;
        this.text = text;
        this.showEnterCode = showEnterCode;
        this.done = done;
        this.sticky = sticky;
    }
}
