// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** ColorSchemeKeyTokens as OutlinedTextFieldTokens names them: each names one ColorScheme role. */
public enum ac1 {
    p("onSurface"),
    v("onSurface"),
    c("onSurface"),
    j("onSurface"),
    a("primary"),
    i("error"),
    s("primary"),
    B("outline"),
    f("onSurface"),
    m("error"),
    r("onSurfaceVariant"),
    A("onSurfaceVariant"),
    e("onSurface"),
    l("onSurfaceVariant"),
    u("onSurfaceVariant"),
    D("onSurfaceVariant"),
    h("onSurface"),
    o("error"),
    q("primary"),
    z("onSurfaceVariant"),
    d("onSurface"),
    k("error"),
    w("onSurfaceVariant"),
    t("onSurfaceVariant"),
    C("onSurfaceVariant"),
    g("onSurface"),
    n("error"),
    x("onSurfaceVariant"),
    y("onSurfaceVariant");

    public final String role;

    ac1(String role) {
        this.role = role;
    }
}
