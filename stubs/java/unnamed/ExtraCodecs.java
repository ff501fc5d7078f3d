// Stands in for compose-ui-text's platform Savers; their restores are ConverterLambda kinds 4-8.
package unnamed;

public final class ExtraCodecs {
    public static final LazyValueCodec platformStyleCodec = new LazyValueCodec(new ConverterLambda((byte) 4));
    public static final LazyValueCodec emojiMatchCodec = new LazyValueCodec(new ConverterLambda((byte) 5));
    public static final LazyValueCodec lineBreakCodec = new LazyValueCodec(new ConverterLambda((byte) 6));
    public static final LazyValueCodec motionCodec = new LazyValueCodec(new ConverterLambda((byte) 7));
    public static final LazyValueCodec linearityCodec = new LazyValueCodec(new ConverterLambda((byte) 8));

    private ExtraCodecs() {
    }
}
