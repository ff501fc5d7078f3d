/*
 * Immutable holder of three notification strings, with value equality, a 31-based hash and a
 * readable text form.
 */
package unnamed;

/** Title, text and public title of a notification. */
public final class NotificationTexts {

    public final String title;

    public final String text;

    public final String publicTitle;

    public NotificationTexts(String title, String text, String publicTitle) {
        this.title = title;
        this.text = text;
        this.publicTitle = publicTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotificationTexts) {
                NotificationTexts other = (NotificationTexts) obj;
                // Every field is compared with equals, so a null title, text or publicTitle in
                // this object throws here.
                if (this.title.equals(other.title) &&
                        this.text.equals(other.text) &&
                        this.publicTitle.equals(other.publicTitle)) {
                    return true;
                }
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Equals (title*31 + text)*31 + publicTitle over the field hashes. For hashes 1, 2 and 3
        // that is (31+2)*31+3 = 1026, and int overflow wraps silently.
        return this.publicTitle.hashCode() + (this.title.hashCode() * 31 + this.text.hashCode()) * 31;
    }

    @Override
    public String toString() {
        // The text form starts with "Texts(", not with the class name.
        StringBuilder sb = new StringBuilder("Texts(title=");
        sb.append(this.title);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", publicTitle=");
        return sb.append(this.publicTitle).append(")").toString();
    }
}
