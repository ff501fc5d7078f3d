// Stands in for Jetpack Compose (not served here): PlatformTextStyle(spanStyle, paragraphStyle).
package unnamed;

public final class DefaultsHolder {
    public final Object spanStyle;
    public final ThemeBuilder paragraphStyle;

    public DefaultsHolder(Object spanStyle, ThemeBuilder paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
    }
}
