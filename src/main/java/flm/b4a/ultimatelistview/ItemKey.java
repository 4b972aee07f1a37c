package flm.b4a.ultimatelistview;

/** Key of UltimateListView.entries: an item id together with the layout it was built with. */
@anywheresoftware.b4a.BA.Hide
public final class ItemKey {
    final long id;
    final String layout;

    ItemKey(long id, String layout) { this.id = id; this.layout = layout; }

    @Override public boolean equals(Object o) {
        return o instanceof ItemKey && ((ItemKey) o).id == id && java.util.Objects.equals(((ItemKey) o).layout, layout);
    }

    @Override public int hashCode() { return Long.hashCode(id) * 31 + (layout == null ? 0 : layout.hashCode()); }
}
