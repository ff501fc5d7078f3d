/*
 * Converts one input value to another, with the operation chosen by the kind byte fixed at
 * construction. Kinds 0 to 12 rebuild ParagraphSpec, SpanSpec and smaller value objects from
 * strings, integers and positional lists, decoding list slots through the codecs in Codecs and
 * ExtraCodecs, or pack and unpack two floats in a long. Kinds 13 to 22 and 27 to 28 act on
 * receivers, events, resources and log messages, and most of them return Unit. Kinds 23 to 26 read
 * task JSON through JsonObjectReader into task records and throw ValidationException on bad
 * fields; every other kind measures the step back to the previous text boundary.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public final class ConverterLambda implements ValueMapper {
    /**
     * Selects the branch of convert; 0 to 28 each have a case, and every other value takes the
     * default branch.
     */
    public final byte kind;

    public ConverterLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object input) {
        // Every throwable raised inside the switch, including ValidationException and the
        // NullPointerException from the getClass() checks, leaves through the catch at the end as
        // the same object.
        try {
            byte kind = this.kind;
            // Returned, boxed, by kind 21 when the configuration is in night mode.
            boolean trueValue = true;
            Unit unit = Unit.INSTANCE;
            // Running element index for kind 25, used to build paths such as "tasks[3]" and
            // checked for int overflow.
            int index = 0;
            // Shared result slot: kinds 24 and 26 store the matched status here, and the default
            // branch returns it as null when no earlier boundary exists.
            Object found = null;
            switch (kind) {
                case 0: {
                    String value;
                    if (input != null) {
                        value = (String) input;
                    } else {
                        value = null;
                    }
                    // getClass() acts as a null check: a null input throws NullPointerException
                    // instead of building a NamedValue with a null value.
                    value.getClass();
                    NamedValue named = new NamedValue();
                    named.value = value;
                    // The fence orders the field write before any later store that publishes the
                    // returned object; the other kinds that build objects field by field use the
                    // same step.
                    VarHandle.storeStoreFence();
                    return named;
                }
                case 1: {
                    String value;
                    if (input != null) {
                        value = (String) input;
                    } else {
                        value = null;
                    }
                    // Same null check as kind 0, here for a LabelValue.
                    value.getClass();
                    LabelValue label = new LabelValue();
                    label.value = value;
                    VarHandle.storeStoreFence();
                    return label;
                }
                case 2: {
                    // Kind 2 reads nine positional slots, 0 to 8, in the order the ParagraphSpec
                    // constructor takes them; a shorter list throws IndexOutOfBoundsException.
                    input.getClass();
                    List list = (List) input;
                    Object alignRaw = list.get(0);
                    ValueCodec alignCodec = Codecs.alignCodec;
                    Boolean absent = Boolean.FALSE;
                    AlignMode align;
                    // A slot goes through the codec's restore mapper unless it is null, or
                    // Boolean.FALSE while the codec is null; in those cases align is null and the
                    // getClass() check below throws, so alignment is required. Example: alignRaw
                    // null gives align null, then NullPointerException.
                    if (TortevexUtils.equalsNullable(alignRaw, absent) && alignCodec == null || alignRaw == null) {
                        align = null;
                    } else {
                        align = (AlignMode) alignCodec.restore.convert(alignRaw);
                    }
                    align.getClass();
                    int alignValue = align.value;
                    Object directionRaw = list.get(1);
                    ValueCodec directionCodec = Codecs.directionCodec;
                    DirectionMode direction;
                    if (TortevexUtils.equalsNullable(directionRaw, absent) && directionCodec == null || directionRaw == null) {
                        direction = null;
                    } else {
                        direction = (DirectionMode) directionCodec.restore.convert(directionRaw);
                    }
                    direction.getClass();
                    int directionValue = direction.value;
                    Object sizeRaw = list.get(2);
                    UnitType[] unitTypes = UnitSize.TYPES;
                    ValueCodec unitSizeCodec = Codecs.unitSizeCodec;
                    UnitSize size;
                    if (TortevexUtils.equalsNullable(sizeRaw, absent) && unitSizeCodec == null || sizeRaw == null) {
                        size = null;
                    } else {
                        size = (UnitSize) unitSizeCodec.restore.convert(sizeRaw);
                    }
                    size.getClass();
                    // The size's packed long is passed on, not the UnitSize object.
                    long sizeBits = size.packed;
                    Object indentRaw = list.get(3);
                    IndentSpec defaultIndent = IndentSpec.DEFAULT;
                    LazyValueCodec indentCodec = Codecs.indentCodec;
                    // Lazy codecs decode through restoreFn cast to ValueMapper; FALSE and null
                    // both give null, and indent reaches ParagraphSpec unchecked, so this slot is
                    // optional, as are platform style, line height and motion.
                    IndentSpec indent = !TortevexUtils.equalsNullable(indentRaw, absent) && indentRaw != null ? (IndentSpec) ((ValueMapper) indentCodec.restoreFn).convert(indentRaw) : null;
                    Object platformRaw = list.get(4);
                    LazyValueCodec platformStyleCodec = ExtraCodecs.platformStyleCodec;
                    PlatformStyleSpec platformStyle = !TortevexUtils.equalsNullable(platformRaw, absent) && platformRaw != null ? (PlatformStyleSpec) ((ValueMapper) platformStyleCodec.restoreFn).convert(platformRaw) : null;
                    Object lineHeightRaw = list.get(5);
                    LineHeightSpec defaultLineHeight = LineHeightSpec.DEFAULT;
                    LazyValueCodec lineHeightCodec = Codecs.lineHeightCodec;
                    LineHeightSpec lineHeight = !TortevexUtils.equalsNullable(lineHeightRaw, absent) && lineHeightRaw != null ? (LineHeightSpec) ((ValueMapper) lineHeightCodec.restoreFn).convert(lineHeightRaw) : null;
                    Object lineBreakRaw = list.get(6);
                    LazyValueCodec lineBreakCodec = ExtraCodecs.lineBreakCodec;
                    LineBreakMode lineBreak;
                    if (!TortevexUtils.equalsNullable(lineBreakRaw, absent) && lineBreakRaw != null) {
                        lineBreak = (LineBreakMode) ((ValueMapper) lineBreakCodec.restoreFn).convert(lineBreakRaw);
                    } else {
                        lineBreak = null;
                    }
                    // Unlike the other lazy slots here, the line break is required: a FALSE or
                    // null slot ends in NullPointerException.
                    lineBreak.getClass();
                    int lineBreakValue = lineBreak.value;
                    Object hyphenRaw = list.get(7);
                    ValueCodec hyphenCodec = Codecs.hyphenCodec;
                    HyphenMode hyphens;
                    if (TortevexUtils.equalsNullable(hyphenRaw, absent) && hyphenCodec == null || hyphenRaw == null) {
                        hyphens = null;
                    } else {
                        hyphens = (HyphenMode) hyphenCodec.restore.convert(hyphenRaw);
                    }
                    hyphens.getClass();
                    int hyphenValue = hyphens.value;
                    Object motionRaw = list.get(8);
                    LazyValueCodec motionCodec = ExtraCodecs.motionCodec;
                    MotionSpec motion;
                    if (!TortevexUtils.equalsNullable(motionRaw, absent) && motionRaw != null) {
                        motion = (MotionSpec) ((ValueMapper) motionCodec.restoreFn).convert(motionRaw);
                    } else {
                        motion = null;
                    }
                    // Required slots reach the constructor as primitives unpacked from their
                    // wrappers, optional ones as objects that may be null.
                    return new ParagraphSpec(alignValue, directionValue, sizeBits, indent, platformStyle, lineHeight, lineBreakValue, hyphenValue, motion);
                }
                case 3: {
                    // Kind 3 reads slots 0 to 4 and 6 to 13; slot 5 is never read, and null goes
                    // to the constructor in its place.
                    input.getClass();
                    List list = (List) input;
                    Object colorRaw = list.get(0);
                    int defaultSpace = ColorValue.DEFAULT_SPACE;
                    ValueCodec colorCodec = Codecs.colorCodec;
                    Boolean absent = Boolean.FALSE;
                    ColorValue color;
                    if (TortevexUtils.equalsNullable(colorRaw, absent) && colorCodec == null || colorRaw == null) {
                        color = null;
                    } else {
                        color = (ColorValue) colorCodec.restore.convert(colorRaw);
                    }
                    // Color is required: a null or unusable slot throws here.
                    color.getClass();
                    long colorBits = color.value;
                    Object sizeRaw = list.get(1);
                    UnitType[] unitTypes = UnitSize.TYPES;
                    ValueCodec unitSizeCodec = Codecs.unitSizeCodec;
                    UnitSize size;
                    if (TortevexUtils.equalsNullable(sizeRaw, absent) && unitSizeCodec == null || sizeRaw == null) {
                        size = null;
                    } else {
                        size = (UnitSize) unitSizeCodec.restore.convert(sizeRaw);
                    }
                    size.getClass();
                    long sizeBits = size.packed;
                    Object weightRaw = list.get(2);
                    WeightSpec defaultWeight = WeightSpec.DEFAULT;
                    LazyValueCodec weightCodec = Codecs.weightCodec;
                    // Weight, slant and synthesis are optional; FALSE or null leaves each as null.
                    WeightSpec weight = !TortevexUtils.equalsNullable(weightRaw, absent) && weightRaw != null ? (WeightSpec) ((ValueMapper) weightCodec.restoreFn).convert(weightRaw) : null;
                    Object slantRaw = list.get(3);
                    LazyValueCodec slantCodec = Codecs.slantCodec;
                    SlantMode slant = !TortevexUtils.equalsNullable(slantRaw, absent) && slantRaw != null ? (SlantMode) ((ValueMapper) slantCodec.restoreFn).convert(slantRaw) : null;
                    Object synthesisRaw = list.get(4);
                    LazyValueCodec synthesisCodec = Codecs.synthesisCodec;
                    SynthesisMode synthesis = !TortevexUtils.equalsNullable(synthesisRaw, absent) && synthesisRaw != null ? (SynthesisMode) ((ValueMapper) synthesisCodec.restoreFn).convert(synthesisRaw) : null;
                    Object settingsRaw = list.get(6);
                    // Settings are taken as a plain string with no codec, null allowed; any other
                    // type throws ClassCastException.
                    String settings = settingsRaw != null ? (String) settingsRaw : null;
                    Object spacingRaw = list.get(7);
                    UnitSize spacing;
                    // Letter spacing reuses the size codec and, like size, is required.
                    if (TortevexUtils.equalsNullable(spacingRaw, absent) && unitSizeCodec == null || spacingRaw == null) {
                        spacing = null;
                    } else {
                        spacing = (UnitSize) unitSizeCodec.restore.convert(spacingRaw);
                    }
                    spacing.getClass();
                    long spacingBits = spacing.packed;
                    Object shiftRaw = list.get(8);
                    LazyValueCodec shiftCodec = Codecs.shiftCodec;
                    ShiftValue shift = !TortevexUtils.equalsNullable(shiftRaw, absent) && shiftRaw != null ? (ShiftValue) ((ValueMapper) shiftCodec.restoreFn).convert(shiftRaw) : null;
                    Object geometryRaw = list.get(9);
                    LazyValueCodec geometryCodec = Codecs.geometryCodec;
                    GeometrySpec geometry = !TortevexUtils.equalsNullable(geometryRaw, absent) && geometryRaw != null ? (GeometrySpec) ((ValueMapper) geometryCodec.restoreFn).convert(geometryRaw) : null;
                    Object localesRaw = list.get(10);
                    LocaleSet defaultLocales = LocaleSet.DEFAULT;
                    LazyValueCodec localeCodec = Codecs.localeCodec;
                    LocaleSet locales = !TortevexUtils.equalsNullable(localesRaw, absent) && localesRaw != null ? (LocaleSet) ((ValueMapper) localeCodec.restoreFn).convert(localesRaw) : null;
                    Object backgroundRaw = list.get(11);
                    ColorValue background;
                    // Background reuses the color codec and is required, unlike the optional slots
                    // around it.
                    if (TortevexUtils.equalsNullable(backgroundRaw, absent) && colorCodec == null || backgroundRaw == null) {
                        background = null;
                    } else {
                        background = (ColorValue) colorCodec.restore.convert(backgroundRaw);
                    }
                    background.getClass();
                    long backgroundBits = background.value;
                    Object decorationRaw = list.get(12);
                    LazyValueCodec decorationCodec = Codecs.decorationCodec;
                    DecorationSpec decoration = !TortevexUtils.equalsNullable(decorationRaw, absent) && decorationRaw != null ? (DecorationSpec) ((ValueMapper) decorationCodec.restoreFn).convert(decorationRaw) : null;
                    Object shadowRaw = list.get(13);
                    ShadowSpec defaultShadow = ShadowSpec.DEFAULT;
                    LazyValueCodec shadowCodec = Codecs.shadowCodec;
                    ShadowSpec shadow = !TortevexUtils.equalsNullable(shadowRaw, absent) && shadowRaw != null ? (ShadowSpec) ((ValueMapper) shadowCodec.restoreFn).convert(shadowRaw) : null;
                    return new SpanSpec(colorBits, sizeBits, weight, slant, synthesis, null, settings, spacingBits, shift, geometry, locales, backgroundBits, decoration, shadow, 49184);
                }
                case 4: {
                    input.getClass();
                    List list = (List) input;
                    // Kind 4 needs a Boolean in slot 0 and an emoji match in slot 1, and passes
                    // them to PlatformStyleSpec in the opposite order.
                    Object flagRaw = list.get(0);
                    Boolean flag;
                    if (flagRaw != null) {
                        flag = (Boolean) flagRaw;
                    } else {
                        flag = null;
                    }
                    flag.getClass();
                    boolean booleanValue = flag;
                    Object matchRaw = list.get(1);
                    LazyValueCodec emojiMatchCodec = ExtraCodecs.emojiMatchCodec;
                    EmojiMatch match;
                    // FALSE or null in slot 1 gives null, and the check below throws.
                    if (!TortevexUtils.equalsNullable(matchRaw, Boolean.FALSE) && matchRaw != null) {
                        match = (EmojiMatch) ((ValueMapper) emojiMatchCodec.restoreFn).convert(matchRaw);
                    } else {
                        match = null;
                    }
                    match.getClass();
                    int matchValue = match.value;
                    return new PlatformStyleSpec(matchValue, booleanValue);
                }
                case 5: {
                    input.getClass();
                    // Delegates the int to EmojiMatch.of; a null input throws before the unboxing.
                    return EmojiMatch.of((Integer) input);
                }
                case 6: {
                    input.getClass();
                    // Kinds 6, 8 and 9 unbox an Integer: any other type throws ClassCastException,
                    // and null throws NullPointerException, here from getClass() and in kind 9
                    // from the unboxing.
                    int intValue = (Integer) input;
                    LineBreakMode lineBreak = new LineBreakMode();
                    lineBreak.value = intValue;
                    VarHandle.storeStoreFence();
                    return lineBreak;
                }
                case 7: {
                    input.getClass();
                    List list = (List) input;
                    // Kind 7 mirrors kind 4: a required linearity in slot 0 decoded by
                    // linearityCodec, then a required Boolean in slot 1.
                    Object linearityRaw = list.get(0);
                    LazyValueCodec linearityCodec = ExtraCodecs.linearityCodec;
                    MotionLinearity linearity;
                    if (!TortevexUtils.equalsNullable(linearityRaw, Boolean.FALSE) && linearityRaw != null) {
                        linearity = (MotionLinearity) ((ValueMapper) linearityCodec.restoreFn).convert(linearityRaw);
                    } else {
                        linearity = null;
                    }
                    linearity.getClass();
                    int linearityValue = linearity.value;
                    Object flagRaw = list.get(1);
                    Boolean flag;
                    if (flagRaw != null) {
                        flag = (Boolean) flagRaw;
                    } else {
                        flag = null;
                    }
                    flag.getClass();
                    boolean booleanValue = flag;
                    return new MotionSpec(linearityValue, booleanValue);
                }
                case 8: {
                    input.getClass();
                    int intValue = (Integer) input;
                    MotionLinearity linearity = new MotionLinearity();
                    linearity.value = intValue;
                    VarHandle.storeStoreFence();
                    return linearity;
                }
                case 9: {
                    int intValue = (Integer) input;
                    return new CountValue(intValue);
                }
                case 10: {
                    // Only the cast is checked, so any Candidate, or null, gives true; another
                    // type throws ClassCastException.
                    Candidate candidate = (Candidate) input;
                    return true;
                }
                case 11: {
                    PackedOffset offset = (PackedOffset) input;
                    // The upper 32 bits carry x and the lower 32 bits y, each as raw float bits.
                    long packed = offset.packedValue;
                    FloatPair pair;
                    // Both halves hold float bits; the masked constant marks the unspecified value
                    if ((0x7fffffff7fffffffL & packed) != 9205357640488583168L) {
                        // Example: packed 0x3F80000040000000 gives x = 1.0f from 0x3F800000 and y
                        // = 2.0f from 0x40000000.
                        float x = Float.intBitsToFloat((int) (packed >> 32));
                        float y = Float.intBitsToFloat((int) (offset.packedValue & 0xffffffffL));
                        pair = new FloatPair(x, y);
                    } else {
                        pair = FloatPairs.UNSPECIFIED;
                    }
                    return pair;
                }
                case 12: {
                    FloatPair pair = (FloatPair) input;
                    float x = pair.x;
                    float y = pair.y;
                    // The mask keeps y's sign from spreading into x's half; -1.0f has bits
                    // 0xBF800000, which would widen to 0xFFFFFFFFBF800000 without it. Raw bits
                    // keep NaN payloads, so kind 11 rebuilds the same pair.
                    return PackedOffset.create((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
                }
                case 13: {
                    ((ScopeTarget) input).getClass();
                    return unit;
                }
                case 14: {
                    ((PropertyReceiver) input).getClass();
                    return unit;
                }
                case 15: {
                    PropertyReceiver receiver = (PropertyReceiver) input;
                    // Kind 15 rejects a null receiver and stores Unit under MARKER_KEY; kind 18
                    // sets FLAG_KEY to true without that check, so a null receiver there fails at
                    // the set call.
                    receiver.getClass();
                    PropertyRef[] properties = PropertyTable.PROPERTIES;
                    receiver.set(PropertyKeys.MARKER_KEY, unit);
                    return unit;
                }
                case 16: {
                    // Kinds 16, 17 and 19 only cast, so null is accepted and Unit returned.
                    FrameEvent event = (FrameEvent) input;
                    return unit;
                }
                case 17: {
                    InputEvent event = (InputEvent) input;
                    return unit;
                }
                case 18: {
                    PropertyReceiver receiver = (PropertyReceiver) input;
                    PropertyRef[] properties = PropertyTable.PROPERTIES;
                    PropertyKey flagKey = PropertyKeys.FLAG_KEY;
                    PropertyRef property = PropertyTable.PROPERTIES[5];
                    receiver.set(flagKey, Boolean.TRUE);
                    return unit;
                }
                case 19: {
                    PaintScope scope = (PaintScope) input;
                    return unit;
                }
                case 20: {
                    Pair pair = (Pair) input;
                    pair.getClass();
                    // Example: a pair of "en" and "US" gives "en:US".
                    return pair.getFirst() + ":" + pair.getSecond();
                }
                case 21: {
                    // Kind 21 returns true only when the night bits equal 32, the night-yes value;
                    // undefined (0) or not-night (16) give false.
                    Resources resources = (Resources) input;
                    resources.getClass();
                    // Night mode bits of the UI mode
                    return (resources.getConfiguration().uiMode & 0x30) != 32 ? false : trueValue;
                }
                case 22: {
                    String message = (String) input;
                    message.getClass();
                    // The message, already checked for null, is logged at info level under a fixed
                    // tag.
                    Log.i("TortevexTasks", message);
                    return unit;
                }
                case 23: {
                    JsonObjectReader reader = (JsonObjectReader) input;
                    reader.getClass();
                    TaskParsers parsers = TaskParsers.INSTANCE;
                    // parseTask yields a pair; only its first element, the StatusItem, is kept
                    // here.
                    StatusItem task = (StatusItem) TaskParsers.parseTask(reader).getFirst();
                    // started_at is optional; when present readDateTime turns it into a long,
                    // given the field name for its errors.
                    JsonElement startedAtValue = reader.optional("started_at");
                    Long startedAt = startedAtValue != null ? Long.valueOf(TaskParsers.readDateTime(startedAtValue, "started_at")) : null;
                    JsonElement reasonValue = reader.optional("reason");
                    ErrorInfo reason;
                    if (reasonValue != null) {
                        // The optional reason object yields a code read with limits 1 and 100 and
                        // CODE_PATTERN, and a message read with a limit of 300; its reader is
                        // finished once both are read.
                        JsonObjectReader reasonReader = TaskParsers.asObject(reasonValue, "reason");
                        String code = reasonReader.getString("code", 1, 100, TaskParsers.CODE_PATTERN);
                        String message = JsonObjectReader.getString$default(reasonReader, "message", 300, null, 8);
                        reason = new ErrorInfo();
                        reason.code = code;
                        reason.text = message;
                        VarHandle.storeStoreFence();
                        reasonReader.finish();
                    } else {
                        reason = null;
                    }
                    // cancel_requested and screen_taps are required; require is used for
                    // screen_taps so its form can be checked below.
                    boolean cancelRequested = reader.getBoolean("cancel_requested");
                    JsonElement tapsValue = reader.require("screen_taps");
                    if (tapsValue instanceof JsonPrimitive) {
                        JsonPrimitive taps = (JsonPrimitive) tapsValue;
                        // Accepted only as an unquoted JSON primitive whose content matches
                        // DIGITS: 12 gives 12, while the quoted "12" falls through to the error
                        // below.
                        if (!taps.isString() && TaskParsers.DIGITS.matches(taps.getContent())) {
                            long screenTaps = Long.parseLong(taps.getContent());
                            // Timeline is read with a bound of 200; the list is sized to the array
                            // so it does not grow while filling.
                            JsonArray timeline = reader.getArray("timeline", 200);
                            int capacity = CollectionsKt.collectionSizeOrDefault(timeline, 10);
                            ArrayList list = new ArrayList<>(capacity);
                            int entryIndex = 0;
                            for (Object element : timeline) {
                                int nextIndex = entryIndex + 1;
                                // The index turns negative only after int overflow;
                                // throwIndexOverflow throws, so the throw null after it is never
                                // reached.
                                if (entryIndex < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                // The path "timeline[" + index + "]", such as "timeline[2]", names
                                // the failing entry in errors.
                                JsonObjectReader entryReader = TaskParsers.asObject((JsonElement) element, "timeline[" + entryIndex + "]");
                                long at = TaskParsers.readDateTime(entryReader.require("at"), "at");
                                String line = JsonObjectReader.getString$default(entryReader, "line", 120, null, 8);
                                String stateName = JsonObjectReader.getString$default(entryReader, "state", 0, null, 14);
                                // Linear search over StatusKind entries for one whose value equals
                                // the state string; match is null when the iterator runs out.
                                Iterator iterator = StatusKind.getEntries().iterator();
                                Object match;
                                StatusKind candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.next();
                                    candidate = (StatusKind) match;
                                    candidate.getClass();
                                } while (!candidate.value.equals(stateName));
                                if (match == null) {
                                    throw new ValidationException("state is not a known value");
                                }
                                StatusKind state = (StatusKind) match;
                                MessageBody entry = new MessageBody();
                                entry.at = at;
                                entry.text = line;
                                entry.state = state;
                                VarHandle.storeStoreFence();
                                // Each entry's reader is finished before the entry is added to the
                                // list.
                                entryReader.finish();
                                list.add(entry);
                                entryIndex = nextIndex;
                            }
                            // The CurrentItem is built only after the whole timeline has parsed,
                            // so a failure at any entry returns no partial result.
                            task.getClass();
                            CurrentItem details = new CurrentItem();
                            details.item = task;
                            details.startedAt = startedAt;
                            details.error = reason;
                            details.stopping = cancelRequested;
                            details.screenTaps = screenTaps;
                            details.messages = list;
                            VarHandle.storeStoreFence();
                            return details;
                        }
                    }
                    // Reached when screen_taps is not a primitive, is quoted, or does not match
                    // DIGITS; the message is prefixed with the reader's path.
                    String message = reader.path.concat(".screen_taps must be a whole number from 0");
                    throw new ValidationException(message);
                }
                case 24: {
                    JsonObjectReader reader = (JsonObjectReader) input;
                    reader.getClass();
                    // Kind 24 reads an id checked against ID_PATTERN, a status matched by value
                    // against every StatusKind, then cancel_requested.
                    String id = JsonObjectReader.getString$default(reader, "id", 0, Validators.ID_PATTERN, 6);
                    TaskParsers parsers = TaskParsers.INSTANCE;
                    String statusName = JsonObjectReader.getString$default(reader, "status", 0, null, 14);
                    Iterator iterator = StatusKind.getEntries().iterator();
                    while (true) {
                        Iterator entries = iterator;
                        if (!entries.hasNext()) {
                            break;
                        }
                        Object candidate = entries.next();
                        StatusKind candidateStatus = (StatusKind) candidate;
                        candidateStatus.getClass();
                        if (candidateStatus.value.equals(statusName)) {
                            found = candidate;
                            break;
                        }
                    }
                    if (found == null) {
                        throw new ValidationException("status is not a known value");
                    }
                    StatusKind status = (StatusKind) found;
                    boolean cancelRequested = reader.getBoolean("cancel_requested");
                    TaskCancelled update = new TaskCancelled();
                    update.id = id;
                    update.state = status;
                    update.cancelRequested = cancelRequested;
                    VarHandle.storeStoreFence();
                    return update;
                }
                case 25: {
                    JsonObjectReader reader = (JsonObjectReader) input;
                    reader.getClass();
                    // Kind 25 reads a tasks array with a bound of 50, parses each element under a
                    // path like "tasks[0]", finishes its reader and keeps the item, in array
                    // order; an empty array gives an empty list.
                    JsonArray tasks = reader.getArray("tasks", 50);
                    int capacity = CollectionsKt.collectionSizeOrDefault(tasks, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (Object element : tasks) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        JsonElement value = (JsonElement) element;
                        TaskParsers parsers = TaskParsers.INSTANCE;
                        Pair parsed = TaskParsers.parseTask(TaskParsers.asObject(value, "tasks[" + index + "]"));
                        ((JsonObjectReader) parsed.getSecond()).finish();
                        list.add((StatusItem) parsed.getFirst());
                        index = nextIndex;
                    }
                    return list;
                }
                case 26: {
                    JsonObjectReader reader = (JsonObjectReader) input;
                    reader.getClass();
                    String statusName = JsonObjectReader.getString$default(reader, "status", 0, null, 14);
                    // Only QUEUED and RUNNING are accepted; any other status, even a valid
                    // StatusKind, throws the same error as an unknown one.
                    Iterator iterator = CollectionsKt.listOf(new StatusKind[]{StatusKind.QUEUED, StatusKind.RUNNING}).iterator();
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        StatusKind candidateStatus = (StatusKind) candidate;
                        candidateStatus.getClass();
                        if (candidateStatus.value.equals(statusName)) {
                            found = candidate;
                            break;
                        }
                    }
                    if (found == null) {
                        throw new ValidationException("status is not a known value");
                    }
                    StatusKind status = (StatusKind) found;
                    // The status is read before the id, so a bad status is reported even when the
                    // id is also bad.
                    String id = JsonObjectReader.getString$default(reader, "id", 0, Validators.ID_PATTERN, 6);
                    QueuedTask queued = new QueuedTask();
                    queued.id = id;
                    queued.status = status;
                    VarHandle.storeStoreFence();
                    return queued;
                }
                case 27: {
                    ((Boolean) input).getClass();
                    return unit;
                }
                case 28: {
                    ((PropertyReceiver) input).getClass();
                    return unit;
                }
                default: {
                    TextRequest request = (TextRequest) input;
                    String text = request.layout.text;
                    long selection = request.selection;
                    int sentinel = TextRanges.SENTINEL;
                    // The low 32 bits of selection are the end offset that the search starts from.
                    int end = (int) (selection & 0xffffffffL);
                    int previous;
                    if (end > 0) {
                        // When no boundary provider is present, the step back is one code point,
                        // so a surrogate pair counts as one.
                        BoundaryProvider boundaries = BoundaryProviders.current();
                        if (boundaries == null) {
                            if (end > 0) {
                                previous = Character.offsetByCodePoints(text, end, -1);
                            } else {
                                previous = -1;
                            }
                        } else {
                            // The provider searches from end - 1; a negative answer falls back to
                            // the one-code-point step.
                            previous = boundaries.precedingBoundary(text, end - 1);
                            if (previous < 0) {
                                if (end > 0) {
                                    previous = Character.offsetByCodePoints(text, end, -1);
                                } else {
                                    previous = -1;
                                }
                            }
                        }
                    } else {
                        previous = -1;
                    }
                    if (previous != -1) {
                        // Example: text "ab" with end 2 and no provider gives previous 1 and
                        // length 1; after a two-char surrogate pair at the end the length is 2.
                        int length = (int) (request.selection & 0xffffffffL) - previous;
                        found = new OffsetRange(length, 0);
                    }
                    // Null when end is 0 or no earlier boundary exists.
                    return found;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
