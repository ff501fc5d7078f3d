// Stands in for compose-ui-text's Savers (the text-style savers); each restore rebuilds the value
// from what its save wrote.
package unnamed;

import java.util.List;

public final class Codecs {
    /**
     * Each codec is built from one function that maps a saved value back to its type. The library
     * savers also carry a save function.
     */
    public static final ValueCodec alignCodec = new ValueCodec(saved -> new AlignMode((Integer) saved));
    public static final ValueCodec directionCodec = new ValueCodec(saved -> new DirectionMode((Integer) saved));
    /** [value, type] of a TextUnit. */
    public static final ValueCodec unitSizeCodec = new ValueCodec(saved -> UnitSize.of((Float) ((List) saved).get(0), (UnitType) ((List) saved).get(1)));
    public static final ValueCodec hyphenCodec = new ValueCodec(saved -> new HyphenMode((Integer) saved));
    /** The color's packed value. */
    public static final ValueCodec colorCodec = new ValueCodec(saved -> new ColorValue((Long) saved));
    public static final LazyValueCodec indentCodec = new LazyValueCodec((ValueMapper) saved -> new IndentSpec((List) saved));
    public static final LazyValueCodec lineHeightCodec = new LazyValueCodec((ValueMapper) saved -> new LineHeightSpec((List) saved));
    public static final LazyValueCodec weightCodec = new LazyValueCodec((ValueMapper) saved -> new WeightSpec((Integer) saved));
    public static final LazyValueCodec slantCodec = new LazyValueCodec((ValueMapper) saved -> new SlantMode((Integer) saved));
    public static final LazyValueCodec synthesisCodec = new LazyValueCodec((ValueMapper) saved -> new SynthesisMode((Integer) saved));
    public static final LazyValueCodec shiftCodec = new LazyValueCodec((ValueMapper) saved -> new ShiftValue((Float) saved));
    public static final LazyValueCodec geometryCodec = new LazyValueCodec((ValueMapper) saved -> new GeometrySpec((List) saved));
    public static final LazyValueCodec localeCodec = new LazyValueCodec((ValueMapper) saved -> new LocaleSet((List) saved));
    public static final LazyValueCodec decorationCodec = new LazyValueCodec((ValueMapper) saved -> new DecorationSpec((Integer) saved));
    public static final LazyValueCodec shadowCodec = new LazyValueCodec((ValueMapper) saved -> new ShadowSpec((List) saved));

    private Codecs() {
    }
}
