package unnamed;

/** The body of a content item (ContentItems.addItem): draws itself in the list's scope. */
public interface ItemBody {
    void render(ContentSlot slot, Composer composer, int changed);
}
