/*
 * Gathers shared constants, a byte-tagged type whose interface methods do nothing beyond returning
 * fixed values, and several helpers. The pairing path runs notifyPairingState, which gets a title
 * and body from textsFor, wraps them with three flags in a PairingNotice and hands that to
 * showPairingNotification. That method posts the notice under id 1 on the "pairing" channel, so
 * each new notice replaces the previous one; showEnterCodeNotification enters the same path
 * directly. k builds an a82 from the current ColorPalette and caches it in the palette's d0 field.
 * i and j are composable functions that track argument changes in bitmasks, may skip their body,
 * and register a restart object.
 */
package unnamed;

import ai.tortevex.agent.MainActivity;
import ai.tortevex.agent.pairing.PairingCodeReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * ValueTag does not override equals or hashCode, so instances compare by identity even when their
 * tags match.
 */
public final class ValueTag implements CoroutineContext.Key, j50, et0, pp1, sz1 {
    /**
     * These nine ah constants cover every pairing of -1, 0 and 1 for the two float arguments. The
     * second argument sets the first word of the name (-1 Top, 0 Center, 1 Bottom), and the first
     * argument sets the last word (-1 Start, 0 Center, 1 End).
     */
    public static final ah TopStart = new ah(-1.0f, -1.0f);
    public static final ah TopCenter = new ah(0.0f, -1.0f);
    public static final ah TopEnd = new ah(1.0f, -1.0f);
    public static final ah CenterStart = new ah(-1.0f, 0.0f);
    public static final ah Center = new ah(0.0f, 0.0f);
    public static final ah CenterEnd = new ah(1.0f, 0.0f);
    public static final ah BottomStart = new ah(-1.0f, 1.0f);
    public static final ah BottomCenter = new ah(0.0f, 1.0f);
    public static final ah BottomEnd = new ah(1.0f, 1.0f);

    /**
     * The zg and yg constants each take one float; the names pair -1 with Start or Top, 0 with
     * Center, and 1 with Bottom.
     */
    public static final zg HorizontalBiasStart = new zg(-1.0f);
    public static final zg HorizontalBiasCenter = new zg(0.0f);

    public static final yg VerticalBiasTop = new yg(-1.0f);
    public static final yg VerticalBiasCenter = new yg(0.0f);
    public static final yg VerticalBiasBottom = new yg(1.0f);

    /**
     * Only toString reads the tag; every other instance method behaves the same for every tag.
     */
    public final byte tag;

    /**
     * No ValueTag constant here uses tag 2, 13 or 17. CustomTagFive is a Checks built with 5, so
     * it is a separate object from TagFive.
     */
    public static final ValueTag TagOne = new ValueTag((byte) 1);
    public static final Checks CustomTagFive = new Checks((byte) 5);
    public static final ValueTag TagThree = new ValueTag((byte) 3);
    public static final ValueTag TagFour = new ValueTag((byte) 4);
    public static final ValueTag TagFive = new ValueTag((byte) 5);
    public static final ValueTag TagSix = new ValueTag((byte) 6);
    public static final ValueTag TagSeven = new ValueTag((byte) 7);
    public static final ValueTag TagEight = new ValueTag((byte) 8);
    public static final ValueTag TagNine = new ValueTag((byte) 9);
    public static final ValueTag TagTen = new ValueTag((byte) 10);
    public static final ValueTag TagEleven = new ValueTag((byte) 11);
    public static final ValueTag TagTwelve = new ValueTag((byte) 12);
    /**
     * One shared zero-length array, so callers need not allocate an empty one each time.
     */
    public static final long[] EmptyLongArray = new long[0];
    public static final ValueTag TagFourteen = new ValueTag((byte) 14);
    public static final ValueTag TagFifteen = new ValueTag((byte) 15);
    public static final ValueTag TagSixteen = new ValueTag((byte) 16);
    /**
     * All four coordinates are NaN, and NaN compares unequal even to itself, so test for this
     * value by reference or with Float.isNaN.
     */
    public static final gn1 UnsetRect = new gn1(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final ValueTag TagEighteen = new ValueTag((byte) 18);
    public static final ValueTag TagNineteen = new ValueTag((byte) 19);
    public static final ValueTag TagTwenty = new ValueTag((byte) 20);
    public static final ValueTag TagTwentyOne = new ValueTag((byte) 21);
    public static final ValueTag TagTwentyTwo = new ValueTag((byte) 22);
    public static final ValueTag TagTwentyThree = new ValueTag((byte) 23);
    public static final ValueTag TagTwentyFour = new ValueTag((byte) 24);
    public static final ValueTag TagTwentyFive = new ValueTag((byte) 25);
    public static final ValueTag TagTwentySix = new ValueTag((byte) 26);
    public static final ValueTag TagTwentySeven = new ValueTag((byte) 27);
    public static final ValueTag TagTwentyEight = new ValueTag((byte) 28);
    public static final ValueTag TagTwentyNine = new ValueTag((byte) 29);


    public ValueTag(byte b) {
        this.tag = b;
    }

    /**
     * Returns false for every pair of arguments.
     */
    @Override
    public final boolean c(Object first, Object second) {
        return false;
    }

    /**
     * cancel and d do nothing, whatever the tag.
     */
    @Override
    public final void cancel() {}

    @Override
    public final void d() {}

    @Override
    public final JsonObject f() {
        // The LinkedHashMap keeps key order, and a fresh JsonObject {"done": true} is built on
        // each call.
        Map map = new LinkedHashMap<>();
        JsonPrimitive done = JsonElementKt.JsonPrimitive(Boolean.TRUE);
        map.put("done", done);
        return new JsonObject(map);
    }

    /**
     * Only tags 15 and 26 have their own text. Any other tag falls back to Object.toString, which
     * gives the class name plus an identity hash.
     */
    public final String toString() {
        switch (this.tag) {
            case 15:
                return "{}";
            case 26:
                return "NeverEqualPolicy";
        }
        return super.toString();
    }

    /**
     * Two paths lead to the return. The first reuses or refreshes the a82 already held in
     * scheme.d0. The second builds a new one when d0 is null, and result stays null only on that
     * path.
     */
    public static a82 k(qd0 composer) {
        a82 result;
        ColorPalette scheme = (ColorPalette) composer.j(po.a);
        a82 cached = scheme.d0;
        // A null d0 means no a82 has been stored on this palette yet, so result stays null and the
        // build branch below runs.
        if (cached == null) {
            composer.W(390452338);
            composer.p(false);
            result = null;

        } else {
            ma2 k = cached.k;
            composer.W(390452339);
            ma2 LocalStorage = (ma2) composer.j(na2.a);
            // Cached on the scheme; rebuilt when the provided ma2 value differs.
            if (!Intrinsics.areEqual(k, LocalStorage)) {
                // The copy changes only the eleventh argument. When the current ma2 value is null,
                // the old k is kept instead.
                cached = new a82(cached.a, cached.b, cached.c, cached.d, cached.e, cached.f, cached.g, cached.h, cached.i, cached.j, LocalStorage == null ? k : LocalStorage, cached.l, cached.m, cached.n, cached.o, cached.p, cached.q, cached.r, cached.s, cached.t, cached.u, cached.v, cached.w, cached.x, cached.y, cached.z, cached.A, cached.B, cached.C, cached.D, cached.E, cached.F, cached.G, cached.H, cached.I, cached.J, cached.K, cached.L, cached.M, cached.N, cached.O, cached.P, cached.Q);
                // Writing back to d0 makes the refreshed copy the one that later calls compare
                // against.
                scheme.d0 = cached;
            }
            composer.p(false);
            result = cached;
        }
        // result is null here only when the d0 == null branch was taken.
        if (result == null) {
            composer.W(-1788321191);
            a82 created;
            // Argument order must match the copy above, because the eleventh slot is the ma2 value
            // that the cached path later compares as k. Several slots reuse the same ac1 entry,
            // such as ac1.w, ac1.x and ac1.y.
            created = new a82(
                    po.b(scheme, ac1.p),
                    po.b(scheme, ac1.v),
                    io.c(0.38f, po.b(scheme, ac1.c)),
                    po.b(scheme, ac1.j),
                    io.f,
                    io.f,
                    io.f,
                    io.f,
                    po.b(scheme, ac1.a),
                    po.b(scheme, ac1.i),
                    (ma2) composer.j(na2.a),
                    po.b(scheme, ac1.s),
                    po.b(scheme, ac1.B),
                    io.c(0.12f, po.b(scheme, ac1.f)),
                    po.b(scheme, ac1.m),
                    po.b(scheme, ac1.r),
                    po.b(scheme, ac1.A),
                    io.c(0.38f, po.b(scheme, ac1.e)),
                    po.b(scheme, ac1.l),
                    po.b(scheme, ac1.u),
                    po.b(scheme, ac1.D),
                    io.c(0.38f, po.b(scheme, ac1.h)),
                    po.b(scheme, ac1.o),
                    po.b(scheme, ac1.q),
                    po.b(scheme, ac1.z),
                    io.c(0.38f, po.b(scheme, ac1.d)),
                    po.b(scheme, ac1.k),
                    po.b(scheme, ac1.w),
                    po.b(scheme, ac1.w),
                    io.c(0.38f, po.b(scheme, ac1.c)),
                    po.b(scheme, ac1.w),
                    po.b(scheme, ac1.t),
                    po.b(scheme, ac1.C),
                    io.c(0.38f, po.b(scheme, ac1.g)),
                    po.b(scheme, ac1.n),
                    po.b(scheme, ac1.x),
                    po.b(scheme, ac1.x),
                    io.c(0.38f, po.b(scheme, ac1.x)),
                    po.b(scheme, ac1.x),
                    po.b(scheme, ac1.y),
                    po.b(scheme, ac1.y),
                    io.c(0.38f, po.b(scheme, ac1.y)),
                    po.b(scheme, ac1.y));
            // Storing the new value means the next call takes the cached branch instead of
            // rebuilding all 43 values.
            scheme.d0 = created;
            composer.p(false);
            return created;
        }
        // This is the cached path, so result is the reused or refreshed a82.
        composer.W(-1788515437);
        composer.p(false);
        return result;
    }

    /**
     * Maps each of nine VerifyResult singletons to a Pair whose first item is the title and whose
     * second is the body; any other value throws NoWhenBranchMatchedException. Each check uses
     * equals against an INSTANCE, and the first match wins.
     */
    public static Pair textsFor(VerifyResult pairingState) {
        if (pairingState.equals(Verified.INSTANCE)) {
            return new Pair(
                    "Paired. Tap to go back to Tortevex",
                    "Tortevex is starting on this phone. Tap here to go back to Tortevex and finish setting up.");
        }
        if (pairingState.equals(Locked.INSTANCE)) {
            return new Pair(
                    "That code did not work",
                    "Tap \"Pair device with pairing code\" in Settings for a new code, then tap Enter code here and type it again.");
        }
        if (pairingState.equals(Invalid.INSTANCE)) {
            // Invalid and AwaitingCode share this title and differ only in their body text.
            return new Pair(
                    "Type the pairing code here",
                    "The code has 6 digits. Tap Enter code and type it again.");
        }
        if (pairingState.equals(Expired.INSTANCE)) {
            return new Pair(
                    "The pairing code expired",
                    "Android's pairing window closed. Tap \"Pair device with pairing code\" for a new code, keep it open, then tap Enter code here.");
        }
        if (pairingState.equals(Failed.INSTANCE)) {
            return new Pair(
                    "Pairing did not work",
                    "Tap \"Pair device with pairing code\" again for a new code, then enter it here.");
        }
        if (pairingState.equals(Reset.INSTANCE)) {
            return new Pair("Pairing", "Pairing with this phone…");
        }
        if (pairingState.equals(AwaitingCode.INSTANCE)) {
            return new Pair(
                    "Type the pairing code here",
                    "Tap Enter code, type the 6-digit code that Settings shows, then send it.");
        }
        if (pairingState.equals(Pending.INSTANCE)) {
            return new Pair(
                    "Pairing stopped",
                    "Too many wrong codes. Open Tortevex and start pairing again.");
        }
        if (pairingState.equals(Interfered.INSTANCE)) {
            return new Pair(
                    "Another app is interfering with pairing",
                    "Another app on this phone is posing as the phone's pairing service, so Tortevex could not pair. Your code was not counted as wrong. Remove that app (often one installed recently), then tap \"Pair device with pairing code\" again for a new code.");
        }
        throw new NoWhenBranchMatchedException();
    }


    /**
     * Builds and posts one notification from a PairingNotice. Tapping it opens MainActivity, and
     * when showEnterCode is set it also carries an Enter code action with inline text entry.
     */
    public static void showPairingNotification(Context context, PairingNotice request) {
        // getClass() throws NullPointerException when context is null, so a null context fails
        // before any other work.
        context.getClass();
        String title = request.title;
        String body = request.text;
        boolean showEnterCode = request.showEnterCode;
        boolean ongoing = request.done;
        boolean autoCancel = request.sticky;
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP with
        // SINGLE_TOP brings an existing MainActivity to the front instead of stacking a new copy,
        // and FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent across calls.
        PendingIntent openApp = android.app.PendingIntent.getActivity(
                context,
                0,
                new Intent(context, MainActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                android.app.PendingIntent.FLAG_UPDATE_CURRENT
                        | android.app.PendingIntent.FLAG_IMMUTABLE);
        // The done flag chooses CATEGORY_STATUS and lets every update alert again; without it the
        // category is CATEGORY_PROGRESS and only the first post alerts. The sticky flag makes the
        // notice ongoing and stops it from being cancelled on tap.
        Notification.Builder builder =
                new Notification.Builder(context, "pairing")
                        .setSmallIcon(2130968622)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setStyle(new Notification.BigTextStyle().bigText(body))
                        .setContentIntent(openApp)
                        .setCategory(ongoing ? Notification.CATEGORY_STATUS : Notification.CATEGORY_PROGRESS)
                        .setOnlyAlertOnce(!ongoing)
                        .setAutoCancel(!autoCancel)
                        .setOngoing(autoCancel);

        if (showEnterCode) {
            // FLAG_MUTABLE lets the system add the typed RemoteInput text to this broadcast
            // intent. An immutable intent would reach PairingCodeReceiver without the code.
            PendingIntent enterAction = PendingIntent.getBroadcast(
                    context,
                    0,
                    new Intent(context, PairingCodeReceiver.class)
                            .setAction("ai.tortevex.agent.action.PAIRING_CODE"),
                    android.app.PendingIntent.FLAG_MUTABLE
                            | android.app.PendingIntent.FLAG_UPDATE_CURRENT);
            // The typed text comes back under the key "code", so the receiving side must read that
            // key.
            RemoteInput input =
                    new RemoteInput.Builder("code").setLabel("6-digit code").build();
            // setAuthenticationRequired makes the system require the device to be unlocked before
            // the action fires.
            Notification.Action action =
                    new Notification.Action.Builder(
                            Icon.createWithResource(context, 2130968622),
                            "Enter code",
                            enterAction)
                            .addRemoteInput(input)
                            .setAuthenticationRequired(true)
                            .build();
            builder.addAction(action);
        }

        Notification built = builder.build();
        // A further null check, this time on the built notification.
        built.getClass();
        // Only SecurityException is caught; any other failure from getSystemService or notify
        // reaches the caller.
        try {
            NotificationManager nm =
                    (NotificationManager) context.getSystemService(NotificationManager.class);
            nm.notify(1, built);
        } catch (SecurityException ignored) {
            // Posting was refused; nothing is shown.
        }
    }

    /**
     * Turns a VerifyResult into a notice: the texts come from textsFor, the three booleans come
     * from the branch below, and the result is then shown.
     */
    public static void notifyPairingState(Context context, VerifyResult state) {
        context.getClass();
        // Both arguments are null-checked before textsFor runs.
        state.getClass();
        Pair texts = textsFor(state);
        String title = (String) texts.getFirst();
        String text = (String) texts.getSecond();

        PairingNotice request;

        // The three booleans go to PairingNotice in order, so states that share a triple differ
        // only in text. The five failure states get (true, true, true), while Verified and Pending
        // get (false, true, false).
        if (state.equals(AwaitingCode.INSTANCE)) {
            request = new PairingNotice(title, text, true, false, true);
        } else if (state.equals(Reset.INSTANCE)) {
            // Reset differs from AwaitingCode only in its first flag and in its texts.
            request = new PairingNotice(title, text, false, false, true);
        } else if (state.equals(Verified.INSTANCE)) {
            request = new PairingNotice(title, text, false, true, false);
        } else if (state.equals(Pending.INSTANCE)) {
            request = new PairingNotice(title, text, false, true, false);
        } else if (state.equals(Locked.INSTANCE)
                || state.equals(Invalid.INSTANCE)
                || state.equals(Expired.INSTANCE)
                || state.equals(Failed.INSTANCE)
                || state.equals(Interfered.INSTANCE)) {
            request = new PairingNotice(title, text, true, true, true);
        } else {
            // An unknown state has already thrown inside textsFor before this point.
            throw new NoWhenBranchMatchedException();
        }

        showPairingNotification(context, request);
    }

    /**
     * Shows the pairing notification that asks the user to type the code.
     */
    public static void showEnterCodeNotification(Context context) {
        // Posts without a VerifyResult, using the same strings and flags that notifyPairingState
        // uses for AwaitingCode, so both calls give an identical notice.
        showPairingNotification(
                context,
                new PairingNotice(
                        "Type the pairing code here",
                        "Tap Enter code, type the 6-digit code that Settings shows, then send it.",
                        true,
                        false,
                        true));
    }

    /**
     * Builds a modifier from a border and a shaped background and hands it to zh.a. The border
     * color, thickness and fill depend on enabled, isError and a Boolean state read from
     * interactionSource. In defaults, bits 0x8, 0x40 and 0x80 mark modifier, focusedThickness and
     * unfocusedThickness as omitted.
     */
    public final void i(boolean enabled, boolean isError, j51 interactionSource, Modifier modifier, a82 colors, lx1 shape,
            float focusedThickness, float unfocusedThickness, qd0 composer, int changed, int defaults) {
        composer.X(1035477640);
        // Records which arguments changed since the last composition.
        int dirty = (composer.g(enabled) ? 4 : 2) | changed | (composer.g(isError) ? 0x20 : 0x10)
                | (composer.f(interactionSource) ? 0x100 : 0x80);
        // When modifier was omitted, its slot is forced to 0xC00 without any comparison.
        int modifierDefault = defaults & 8;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty |= 0xC00;
            modifier1 = modifier;
        } else if ((changed & 0xC00) == 0) {
            modifier1 = modifier;
            dirty |= composer.f(modifier) ? 0x800 : 0x400;
        } else {
            modifier1 = modifier;
        }
        dirty |= (composer.f(colors) ? 0x4000 : 0x2000) | (composer.f(shape) ? 0x20000 : 0x10000);
        // A thickness is compared only when changed leaves its slot empty and the argument was
        // supplied. Otherwise it is recorded as 0x80000 for focusedThickness or 0x400000 for
        // unfocusedThickness.
        if ((changed & 0x180000) == 0) {
            int bits;
            if ((defaults & 0x40) == 0 && composer.c(focusedThickness)) {
                bits = 0x100000;
            } else {
                bits = 0x80000;
            }
            dirty |= bits;
        }
        if ((changed & 0xC00000) == 0) {
            int bits;
            if ((defaults & 0x80) == 0 && composer.c(unfocusedThickness)) {
                bits = 0x800000;
            } else {
                bits = 0x400000;
            }
            dirty |= bits;
        }
        // The second argument is false only when dirty masked with 0x2492493 equals 38347922
        // (0x2492492). That means bit 0 is clear and each slot holds its lower "same" bit; in
        // every other case the body below runs.
        if (composer.O(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            composer.T();
            // When bit 0 of changed is set and composer.y() is false, the arguments are kept as
            // passed and only the default slots are cleared. Otherwise, omitted arguments receive
            // their default values.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
                if ((defaults & 0x40) != 0) {
                    // ~0x380000 clears bits 19 to 21, the focusedThickness slot; 0xFE3FFFFF below
                    // clears bits 22 to 24 for unfocusedThickness.
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xFE3FFFFF;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier1 = ModifierCompanion.INSTANCE;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                    // Omitted thicknesses default to 2.0f for focusedThickness and 1.0f for
                    // unfocusedThickness.
                    focusedThickness = 2.0f;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xFE3FFFFF;
                    unfocusedThickness = 1.0f;
                }
            }
            composer.q();
            // dirty >> 6 & 0xE moves the interactionSource slot from bits 7 to 9 down to bits 1 to
            // 3, so a changed source gives 0x100 >> 6 = 4.
            boolean focused = (Boolean) r20.j(interactionSource, composer, dirty >> 6 & 0xE).getValue();
            long indicatorColor;
            // Priority runs disabled, then error, then focus: an enabled field with isError set
            // and focus reported still picks colors.o.
            if (!enabled) {
                indicatorColor = colors.n;
            } else if (isError) {
                indicatorColor = colors.o;
            } else if (focused) {
                indicatorColor = colors.l;
            } else {
                indicatorColor = colors.m;
            }
            m41 effects = m41.FastEffects;
            q02 colorSpec = t30.U(effects, composer);
            ReadableState colorState;
            // Enabled fields pass the indicator color to hy1.a together with the FastEffects spec.
            // Disabled ones wrap the color with t30.L, so no spec is applied.
            if (enabled) {
                composer.W(-1674507999);
                colorState = hy1.a(indicatorColor, colorSpec, null, composer, 0, 12);
                composer.p(false);
            } else {
                composer.W(-1674427244);
                colorState = t30.L(io.a(indicatorColor), composer);
                composer.p(false);
            }
            q02 spatialSpec = t30.U(m41.FastSpatial, composer);
            ReadableState thicknessState;
            if (enabled) {
                composer.W(-1674245832);
                // When enabled, the thickness follows focus and goes to kb.a under the label
                // "DpAnimation". When disabled, it is always unfocusedThickness, even if focus is
                // reported.
                float thickness = focused ? focusedThickness : unfocusedThickness;
                thicknessState = kb.a(i10.a(thickness), wf2.c, spatialSpec, "DpAnimation", composer, 0);
                composer.p(false);
            } else {
                composer.W(-1674063769);
                thicknessState = t30.L(i10.a(unfocusedThickness), composer);
                composer.p(false);
            }
            ReadableState borderState = t30.L(ww.a(((i10) thicknessState.getValue()).e, ((io) colorState.getValue()).a), composer);
            // The container color uses the same priority as the indicator color, picking from
            // colors g, h, e and f.
            ReadableState containerState = hy1.a(!enabled ? colors.g : isError ? colors.h : focused ? colors.e : colors.f,
                    t30.U(effects, composer), null, composer, 0, 12);
            qh border = (qh) borderState.getValue();
            Modifier bordered = sh.P(modifier1, border.a, border.b, shape);
            // qt0 refers to the state's getValue instead of holding a copied color, so the
            // background reads the current container color each time it calls that reference.
            qt0 containerColor = new qt0(containerState, ReadableState.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 3);
            b82 colorHolder = new b82();
            colorHolder.a = containerColor;
            // The fence keeps the colorHolder.a write ordered before colorHolder is stored into
            // background. The second fence does the same for background's fields before it is
            // used.
            VarHandle.storeStoreFence();
            y52 background = new y52((byte) 3);
            background.g = shape;
            background.f = colorHolder;
            VarHandle.storeStoreFence();
            // ww.v joins the bordered modifier with the background, and zh.a receives the result.
            zh.a(ww.v(bordered, background), composer, 0);
        } else {
            // On the skipped path only composer.R() runs, and none of the colors or states are
            // read.
            composer.R();
        }
        // Re-runs this function with the same arguments when the scope is invalidated.
        bm1 scope = composer.r();
        // rb1 captures modifier1, which may already hold the default, together with the original
        // changed and defaults masks, so a rerun follows the same default rules.
        if (scope != null) {
            rb1 restart = new rb1();
            restart.e = this;
            restart.f = enabled;
            restart.g = isError;
            restart.h = interactionSource;
            restart.i = modifier1;
            restart.j = colors;
            restart.k = shape;
            restart.l = focusedThickness;
            restart.m = unfocusedThickness;
            restart.n = changed;
            // The cast to short keeps the low 16 bits, which is enough for the 0x8, 0x40 and 0x80
            // flags read above.
            restart.o = (short) defaults;
            VarHandle.storeStoreFence();
            scope.d = restart;
        }
    }


    /**
     * Builds or reuses a gc2 from borderColor and takes its text. It optionally wraps labelContent
     * in a composable lambda, then forwards everything to j20.a with the change bits repacked.
     */
    public final void j(String borderColor, Function2 onValueChange, boolean fullWidth, boolean hasClipboard, iu1 items,
            j51 listState, boolean shouldShowTimestamp, ComposableContent labelContent, ComposableContent cardElevation, ComposableContent cardShape,
            ComposableContent cardColors, a82 defaultRules, mc1 contentPadding, ComposableContent cardWidth, qd0 composer, int changed) {
        composer.X(-1732281618);
        // Records which arguments changed since the last composition.
        int dirty;
        // Each argument gets a three-bit slot that is compared only when changed leaves it empty.
        // Function-typed arguments go through composer.h, and the others through composer.f or
        // composer.g.
        if ((changed & 0x6) == 0) {
            dirty = (composer.f(borderColor) ? 0x4 : 0x2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= (composer.h(onValueChange) ? 0x20 : 0x10);
        }
        if ((changed & 0x180) == 0) {
            dirty |= (composer.g(fullWidth) ? 0x100 : 0x80);
        }
        if ((changed & 0xC00) == 0) {
            dirty |= (composer.g(hasClipboard) ? 0x800 : 0x400);
        }
        if ((changed & 0x6000) == 0) {
            dirty |= (composer.f(items) ? 0x4000 : 0x2000);
        }
        if ((0x30000 & changed) == 0) {
            dirty |= (composer.f(listState) ? 0x20000 : 0x10000);
        }
        if ((changed & 0x180000) == 0) {
            dirty |= (composer.g(shouldShowTimestamp) ? 0x100000 : 0x80000);
        }
        if ((changed & 0xC00000) == 0) {
            dirty |= (composer.h(labelContent) ? 0x800000 : 0x400000);
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= (composer.h(cardElevation) ? 0x4000000 : 0x2000000);
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= (composer.h(cardShape) ? 0x20000000 : 0x10000000);
        }
        // dirty1 tracks the remaining arguments: three slots for null values, then cardColors and
        // defaultRules. The bits 0xD80000 and 0x10000 are OR'd in as fixed values without any
        // comparison.
        int dirty1 = 0xD80000 | (composer.h(null) ? 0x4 : 0x2) | (composer.h(null) ? 0x20 : 0x10)
                | (composer.h(null) ? 0x100 : 0x80) | (composer.h(cardColors) ? 0x800 : 0x400)
                | (composer.f(defaultRules) ? 0x4000 : 0x2000) | 0x10000;
        mc1 padding;
        // The body is skipped only when dirty masked with 0x12492493 equals 306783378 (0x12492492)
        // and dirty1 masked with 0x492493 equals 4793490 (0x492492).
        if (composer.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x492493) != 4793490)) {
            composer.T();
            int dirty2;
            // contentPadding is used only when bit 0 of changed is set and composer.y() is false;
            // otherwise it is replaced by an mc1 of four 16f values. Both paths clear bits 16 to
            // 18 of dirty1.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
                dirty2 = dirty1 & ~0x70000;
                padding = contentPadding;
            } else {
                padding = new mc1(16.0f, 16.0f, 16.0f, 16.0f);
                dirty2 = dirty1 & ~0x70000;
            }
            composer.q();
            // The cached gc2 is rebuilt when the borderColor slot equals 4, when the items slot
            // equals 0x4000, or when composer.L() returns Sentinels.INSTANCE.
            int invalid = ((dirty & 0xE) == 4 ? 1 : 0) | ((dirty & 0xE000) == 0x4000 ? 1 : 0);
            Object cached = composer.L();
            if (invalid != 0 || cached == Sentinels.INSTANCE) {
                vc formatted = new vc(borderColor);
                items.getClass();
                cached = new gc2(formatted, a91.a);
                composer.g0(cached);
            }
            // displayText is read from the cached gc2's a.f, so it changes only when that value is
            // rebuilt.
            String displayText = ((gc2) cached).a.f;

            p82 content = new p82();
            VarHandle.storeStoreFence();
            ComposableContent label;
            // A null labelContent stays null. Otherwise it is wrapped in an ey and turned into a
            // composable lambda with key -1459717586.
            if (labelContent == null) {
                composer.W(1927058812);
                composer.p(false);
                label = null;
            } else {
                composer.W(1927058813);
                ey labelWrapper = new ey((byte) 1);
                labelWrapper.f = labelContent;
                VarHandle.storeStoreFence();
                label = ComposableLambdas.composableLambda(-1459717586, labelWrapper, (Composer) composer);
                composer.p(false);
            }
            // shifted and shiftedDefaults move slots into the layout j20.a expects. For example,
            // dirty bit 0x4000000 becomes 0x20000 in the first mask through dirty >> 9, and the
            // constants 6 and 0xC00000 are OR'd in as fixed slot values.
            int shifted = dirty >> 9;
            int shiftedDefaults = dirty2 << 21;
            j20.a(displayText, onValueChange, content, label, cardElevation, cardShape, cardColors, hasClipboard,
                    fullWidth, shouldShowTimestamp, listState, padding, defaultRules, cardWidth, composer,
                    dirty << 3 & 0x380 | 6 | shifted & 0x70000 | shifted & 0x380000 | shiftedDefaults & 0x1C00000
                            | shiftedDefaults & 0xE000000 | shiftedDefaults & 0x70000000,
                    dirty2 >> 9 & 0xE | dirty >> 6 & 0x70 | dirty & 0x380 | shifted & 0x1C00 | dirty >> 3 & 0xE000
                            | dirty2 << 6 & 0x380000 | 0xC00000);
        } else {
            composer.R();
            // On the skipped path contentPadding is kept, so the restart object receives the
            // caller's value.
            padding = contentPadding;
        }
        // Re-runs this function with the same arguments when the scope is invalidated.
        bm1 scope = composer.r();
        // The restart object stores padding, which after a full pass that applied defaults is the
        // 16f mc1, together with the original changed mask.
        if (scope != null) {
            sb1 restart = new sb1();
            restart.e = this;
            restart.f = borderColor;
            restart.g = onValueChange;
            restart.h = fullWidth;
            restart.i = hasClipboard;
            restart.j = items;
            restart.k = listState;
            restart.l = shouldShowTimestamp;
            restart.m = labelContent;
            restart.n = cardElevation;
            restart.o = cardShape;
            restart.p = cardColors;
            restart.q = defaultRules;
            restart.r = padding;
            restart.s = cardWidth;
            restart.t = changed;
            VarHandle.storeStoreFence();
            scope.d = restart;
        }
    }
}
