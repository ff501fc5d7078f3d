package unnamed;

public abstract class ByteTaggedContinuation extends JobChildNode implements TagProvider {
    public final byte tag;

    public ByteTaggedContinuation(int tag, ResultCallback completion) {
        super(completion);
        // Narrowed to a byte, so 200 is stored as -56.
        this.tag = (byte)tag;
    }

    @Override
    public final int getTag() {
        return this.tag;
    }

    @Override
    public final String toString() {
        String description;
        if (this.completion == null) {
            // With no completion, the Describer's form is used instead of the default.
            description = Describer.describe(this);
        } else {
            description = super.toString();
        }
        return description;
    }
}
