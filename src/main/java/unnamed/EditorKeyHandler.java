/*
 * Groups unrelated helpers behind one class whose instances differ only by the kind byte:
 * pickLarger, mapKeyEvent and toString each switch on it, and any unlisted kind takes the default
 * branch. State lives in other classes and is shared process-wide. Suite.suites maps names to
 * Suite objects, where a TLS_ or SSL_ name and its prefix-swapped twin can end up sharing one
 * Suite, and AgentCore.instance holds a single lazily built core. Key events pass through a
 * layered lookup that can end in a shared default handler, while token JSON passes through
 * MessageParser before a flag is read from its payload.
 */
package unnamed;

import ai.tortevex.agent.TortevexApp;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.view.KeyEvent;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.internal.JsonException;

public final class EditorKeyHandler implements CoroutineContext.Key {

    /**
     * Selects behaviour: 3 matters to pickLarger, 21 to mapKeyEvent, and 1 and 2 to toString; any
     * other value takes each switch's default branch.
     */
    public final byte kind;

    public EditorKeyHandler(byte kind) {
        this.kind = kind;
    }

    /**
     * Always creates a fresh Suite and stores it under name, replacing any entry already there,
     * whereas getOrCreateSuite reuses existing entries.
     */
    public static Suite registerSuite(String name) {
        Suite suite = new Suite(name);
        Suite.suites.put(name, suite);
        return suite;
    }

    /**
     * Returns the AES key kept under the alias tortevex-device-token and creates it on first use.
     * New keys are 256-bit, GCM with no padding, with purpose 3 (encrypt plus decrypt). They
     * require randomized encryption, so the keystore picks the IV on encrypt and callers must keep
     * it for decrypt.
     */
    public static SecretKey getOrCreateDeviceKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        SecretKey secretKey = null;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore must be loaded, here with null parameters, before its entries can be
        // read.
        keyStore.load(null);
        // Passes no password and gets null when the alias has no entry; the instanceof check below
        // treats that, or any entry that is not a SecretKey, as missing.
        Key key = keyStore.getKey("tortevex-device-token", null);
        if (key instanceof SecretKey) {
            secretKey = (SecretKey) key;
        }
        if (secretKey != null) {
            return secretKey;
        }
        // The generator runs inside the AndroidKeyStore provider, so the key it makes is stored
        // under the alias and found by the lookup above on later calls.
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder("tortevex-device-token", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).setRandomizedEncryptionRequired(true).build());
        SecretKey newKey = generator.generateKey();
        return newKey;
    }

    /**
     * Returns an empty list for an empty set, without the status sentence. Otherwise it returns
     * that sentence followed by the value strings of every GrantedAccess constant found in the
     * set, in enum declaration order rather than set order. Set elements that are not
     * GrantedAccess constants are ignored. Example: a set holding two constants yields a
     * three-item list with the sentence first.
     */
    public static List collectSelectedNames(Set selectedNames) {
        if (selectedNames.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List selectedNameList = CollectionsKt.listOf("Tortevex is unlinked, but its helper stopped before it had put all of this phone's settings back.");
        GrantedAccess[] values = GrantedAccess.values();
        ArrayList destination = new ArrayList();
        for (GrantedAccess entry : values) {
            GrantedAccess value = entry;
            if (selectedNames.contains(value)) {
                destination.add(value);
            }
        }
        // The capacity hint is destination's size, because it is a collection; 10 applies only to
        // iterables that are not collections.
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination, 10));
        for (Object item : destination) {
            names.add(((GrantedAccess) item).value);
        }
        // plus builds a new list and leaves both inputs unchanged.
        return CollectionsKt.plus(selectedNameList, names);
    }

    /**
     * Returns the payload flag only when the JSON parses as a Device token whose claims subject
     * equals expectedJti and whose node is a PayloadNode with a payload. Every other outcome,
     * including a JsonException while parsing, yields null rather than an exception. A null
     * argument fails fast at the getClass calls with NullPointerException.
     */
    public static Boolean lookupFlag(String json, String expectedJti) {
        IdentifiedItem identified;
        TokenClaims claims;
        JsonConvertible node;
        json.getClass();
        expectedJti.getClass();
        try {
            identified = MessageParser.parseResponse(MessageParser.parseJson(json), TokenType.Device);
        } catch (JsonException exception) {
            return null;
        }
        if (identified instanceof TokenClaims) {
            claims = (TokenClaims) identified;
        } else {
            claims = null;
        }
        if (claims != null) {
            // A subject mismatch discards the claims, so a flag is not read from a token issued
            // under a different id.
            if (!claims.subject.equals(expectedJti)) {
                claims = null;
            }
            if (claims != null) {
                node = claims.node;
            } else {
                node = null;
            }
        } else {
            node = null;
        }
        // Any node that is not a PayloadNode, including the null left by rejected or absent
        // claims, ends in null here.
        PayloadNode bag = node instanceof PayloadNode ? (PayloadNode) node : null;
        if (bag == null) {
            return null;
        }
        TokenPayload payload = bag.payload;
        if (payload == null) {
            return null;
        }
        return payload.flag;
    }

    /**
     * Each long packs two floats, one in the high 32 bits and one in the low 32 bits, and the
     * result carries one float in both halves. Kind 3 always uses CoroutineUtils.largerFloat.
     * Other kinds first return the fixed constant when each half of main is less than or equal to
     * the matching half of cross. Example: main (2.0, 3.0) against cross (4.0, 5.0) returns the
     * constant, while main (5.0, 1.0) fails the first test and goes to largerFloat.
     */
    public final long pickLarger(long main, long cross) {
        switch (this.kind) {
            case 3:
                float largerFloat = CoroutineUtils.largerFloat(main, cross);
                // The low half is masked to 32 bits because widening a negative int sign-extends
                // it, and OR-ing that would fill the high half with ones.
                return (((long) Float.floatToRawIntBits(largerFloat)) << 32) | (((long) Float.floatToRawIntBits(largerFloat)) & 4294967295L);
            default:
                // Both comparisons must hold; a NaN in any half makes its comparison false and
                // sends the pair to largerFloat.
                if (Float.intBitsToFloat((int) (main >> 32)) <= Float.intBitsToFloat((int) (cross >> 32)) && Float.intBitsToFloat((int) (main & 4294967295L)) <= Float.intBitsToFloat((int) (cross & 4294967295L))) {
                    // both packed halves are 1.0f
                    return 4575657222473777152L;
                }
                float largerFloat2 = CoroutineUtils.largerFloat(main, cross);
                return (((long) Float.floatToRawIntBits(largerFloat2)) << 32) | (((long) Float.floatToRawIntBits(largerFloat2)) & 4294967295L);
        }
    }

    /**
     * Synchronized on this handler instance, so the check and the put run as one step for callers
     * sharing it. On a miss it tries the name with its TLS_ or SSL_ prefix swapped,
     * case-sensitively, and reuses that Suite if found; otherwise it creates one. In both cases it
     * caches the result under the requested name. Example: with only SSL_X stored, a request for
     * TLS_X returns the SSL_X Suite and also stores it under TLS_X, so both keys point to one
     * object.
     */
    public final synchronized Suite getOrCreateSuite(String value) {
        Suite suite;
        value.getClass();
        LinkedHashMap suites = Suite.suites;
        Object obj = suites.get(value);
        if (obj == null) {
            // substring(4) drops the four-character prefix; a name with neither prefix is looked
            // up a second time unchanged, which misses again.
            String mappedName = StringsKt.startsWith(value, "TLS_", false) ? "SSL_".concat(value.substring(4)) : StringsKt.startsWith(value, "SSL_", false) ? "TLS_".concat(value.substring(4)) : value;
            suite = (Suite) suites.get(mappedName);
            if (suite == null) {
                // The new Suite keeps the requested name, not the swapped one.
                suite = new Suite(value);
            }
            suites.put(value, suite);
        } else {
            suite = (Suite) obj;
        }
        return suite;
    }

    /**
     * Turns a key event into an EditorAction or null. Kind 21 is a flat table: the meta state
     * picks one group, and the first matching combo in that group wins. Any other kind runs
     * ordered stages, each only when the earlier ones found nothing, and finally defers to the
     * shared default handler.
     */
    public final EditorAction mapKeyEvent(KeyEvent e) {
        switch (this.kind) {
            case 21:
                int metaState = Scopes.metaState(e);
                EditorAction result = null;
                // Meta states other than 10, 2, 8 and 0 match nothing here and return null.
                if (metaState == 10) {
                    if (KeyCombos.matches(Numbers.keyBits(e.getKeyCode()), KeyCombos.keyZ)) {
                        result = EditorAction.REDO;
                    }
                } else if (metaState == 2) {
                    long keyCombo = Numbers.keyBits(e.getKeyCode());
                    // The insert combos are tested before keyV, so shiftInsert under meta state 2
                    // gives COPY, while under meta state 8 the same combo gives PASTE.
                    if (KeyCombos.matches(keyCombo, KeyCombos.ctrlInsert) || KeyCombos.matches(keyCombo, KeyCombos.shiftInsert) || KeyCombos.matches(keyCombo, KeyCombos.numpadInsert)) {
                        result = EditorAction.COPY;
                    } else if (KeyCombos.matches(keyCombo, KeyCombos.keyV)) {
                        result = EditorAction.PASTE;
                    } else if (KeyCombos.matches(keyCombo, KeyCombos.keyX)) {
                        result = EditorAction.CUT;
                    } else if (KeyCombos.matches(keyCombo, KeyCombos.keyA)) {
                        result = EditorAction.SELECT_ALL;
                    } else if (KeyCombos.matches(keyCombo, KeyCombos.keyY)) {
                        result = EditorAction.REDO;
                    } else if (KeyCombos.matches(keyCombo, KeyCombos.keyZ)) {
                        result = EditorAction.UNDO;
                    }
                } else if (metaState == 8) {
                    long keyCombo2 = Numbers.keyBits(e.getKeyCode());
                    if (KeyCombos.matches(keyCombo2, KeyCombos.left) || KeyCombos.matches(keyCombo2, KeyCombos.shiftLeft)) {
                        result = EditorAction.SELECT_LEFT_CHAR;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.right) || KeyCombos.matches(keyCombo2, KeyCombos.shiftRight)) {
                        result = EditorAction.SELECT_RIGHT_CHAR;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.up) || KeyCombos.matches(keyCombo2, KeyCombos.shiftUp)) {
                        result = EditorAction.SELECT_UP;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.down) || KeyCombos.matches(keyCombo2, KeyCombos.shiftDown)) {
                        result = EditorAction.SELECT_DOWN;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.pageUp) || KeyCombos.matches(keyCombo2, KeyCombos.shiftPageUp)) {
                        result = EditorAction.SELECT_PAGE_UP;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.pageDown) || KeyCombos.matches(keyCombo2, KeyCombos.shiftPageDown)) {
                        result = EditorAction.SELECT_PAGE_DOWN;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.home) || KeyCombos.matches(keyCombo2, KeyCombos.shiftHome)) {
                        result = EditorAction.SELECT_LINE_START;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.end) || KeyCombos.matches(keyCombo2, KeyCombos.shiftEnd)) {
                        result = EditorAction.SELECT_LINE_END;
                    } else if (KeyCombos.matches(keyCombo2, KeyCombos.shiftInsert) || KeyCombos.matches(keyCombo2, KeyCombos.numpadInsert)) {
                        result = EditorAction.PASTE;
                    }
                } else if (metaState == 0) {
                    long keyCombo3 = Numbers.keyBits(e.getKeyCode());
                    if (KeyCombos.matches(keyCombo3, KeyCombos.left) || KeyCombos.matches(keyCombo3, KeyCombos.shiftLeft)) {
                        result = EditorAction.LEFT_CHAR;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.right) || KeyCombos.matches(keyCombo3, KeyCombos.shiftRight)) {
                        result = EditorAction.RIGHT_CHAR;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.up) || KeyCombos.matches(keyCombo3, KeyCombos.shiftUp)) {
                        result = EditorAction.UP;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.down) || KeyCombos.matches(keyCombo3, KeyCombos.shiftDown)) {
                        result = EditorAction.DOWN;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.center)) {
                        result = EditorAction.CENTER;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.pageUp) || KeyCombos.matches(keyCombo3, KeyCombos.shiftPageUp)) {
                        result = EditorAction.PAGE_UP;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.pageDown) || KeyCombos.matches(keyCombo3, KeyCombos.shiftPageDown)) {
                        result = EditorAction.PAGE_DOWN;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.home) || KeyCombos.matches(keyCombo3, KeyCombos.shiftHome)) {
                        result = EditorAction.LINE_START;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.end) || KeyCombos.matches(keyCombo3, KeyCombos.shiftEnd)) {
                        result = EditorAction.LINE_END;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.enter) || KeyCombos.matches(keyCombo3, KeyCombos.numpadEnter)) {
                        result = EditorAction.NEW_LINE;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.backspace)) {
                        result = EditorAction.DELETE_PREV_CHAR;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.forwardDelete)) {
                        result = EditorAction.DELETE_NEXT_CHAR;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.paste)) {
                        result = EditorAction.PASTE;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.cut)) {
                        result = EditorAction.CUT;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.copy)) {
                        result = EditorAction.COPY;
                    } else if (KeyCombos.matches(keyCombo3, KeyCombos.tab)) {
                        result = EditorAction.TAB;
                    }
                }
                return result;
            default:
                EditorAction action = null;
                int metaState2 = Scopes.metaState(e);
                // First stage: meta states 9 and 1 bind the arrows to line and home/end moves, and
                // these win over the later word and paragraph bindings for the same keys.
                if (metaState2 == 9) {
                    long keyCombo4 = Numbers.keyBits(e.getKeyCode());
                    if (KeyCombos.matches(keyCombo4, KeyCombos.left)) {
                        action = EditorAction.SELECT_LINE_LEFT;
                    } else if (KeyCombos.matches(keyCombo4, KeyCombos.right)) {
                        action = EditorAction.SELECT_LINE_RIGHT;
                    } else if (KeyCombos.matches(keyCombo4, KeyCombos.up)) {
                        action = EditorAction.SELECT_HOME;
                    } else if (KeyCombos.matches(keyCombo4, KeyCombos.down)) {
                        action = EditorAction.SELECT_END;
                    }
                } else if (metaState2 == 1) {
                    long keyCombo5 = Numbers.keyBits(e.getKeyCode());
                    if (KeyCombos.matches(keyCombo5, KeyCombos.left)) {
                        action = EditorAction.LINE_LEFT;
                    } else if (KeyCombos.matches(keyCombo5, KeyCombos.right)) {
                        action = EditorAction.LINE_RIGHT;
                    } else if (KeyCombos.matches(keyCombo5, KeyCombos.up)) {
                        action = EditorAction.HOME;
                    } else if (KeyCombos.matches(keyCombo5, KeyCombos.down)) {
                        action = EditorAction.END;
                    } else if (KeyCombos.matches(keyCombo5, KeyCombos.backspace)) {
                        // Backspace under meta state 1 is caught here, so the later backspace
                        // stage never sees it.
                        action = EditorAction.DELETE_FROM_LINE_START;
                    }
                }
                if (action == null) {
                    int metaState3 = Scopes.metaState(e);
                    long keyCombo6 = Numbers.keyBits(e.getKeyCode());
                    // Second stage: backspace and enter across several meta states. Example:
                    // backspace under meta state 12 gives DELETE_PREV_CHAR, under 2 or 10 it gives
                    // DELETE_PREV_WORD, and under any other state it stays null and moves on.
                    if (KeyCombos.matches(keyCombo6, KeyCombos.backspace)) {
                        if (metaState3 == 0 || metaState3 == 8 || metaState3 == 12) {
                            action = EditorAction.DELETE_PREV_CHAR;
                        } else if (metaState3 == 2 || metaState3 == 10) {
                            action = EditorAction.DELETE_PREV_WORD;
                        }
                    } else if ((KeyCombos.matches(keyCombo6, KeyCombos.enter) || KeyCombos.matches(keyCombo6, KeyCombos.numpadEnter)) && (metaState3 == 0 || metaState3 == 8 || metaState3 == 2 || metaState3 == 10)) {
                        action = EditorAction.NEW_LINE;
                    }
                    if (action == null) {
                        // Third stage: word and paragraph moves for meta states 10 and 2,
                        // line-edge selection for 8, and a forward-delete binding for 1.
                        int metaState4 = Scopes.metaState(e);
                        if (metaState4 == 10) {
                            long keyCombo7 = Numbers.keyBits(e.getKeyCode());
                            if (KeyCombos.matches(keyCombo7, KeyCombos.left) || KeyCombos.matches(keyCombo7, KeyCombos.shiftLeft)) {
                                action = EditorAction.SELECT_LEFT_WORD;
                            } else if (KeyCombos.matches(keyCombo7, KeyCombos.right) || KeyCombos.matches(keyCombo7, KeyCombos.shiftRight)) {
                                action = EditorAction.SELECT_RIGHT_WORD;
                            } else if (KeyCombos.matches(keyCombo7, KeyCombos.up) || KeyCombos.matches(keyCombo7, KeyCombos.shiftUp)) {
                                action = EditorAction.SELECT_PREV_PARAGRAPH;
                            } else if (KeyCombos.matches(keyCombo7, KeyCombos.down) || KeyCombos.matches(keyCombo7, KeyCombos.shiftDown)) {
                                action = EditorAction.SELECT_NEXT_PARAGRAPH;
                            }
                        } else if (metaState4 == 2) {
                            long keyCombo8 = Numbers.keyBits(e.getKeyCode());
                            if (KeyCombos.matches(keyCombo8, KeyCombos.left) || KeyCombos.matches(keyCombo8, KeyCombos.shiftLeft)) {
                                action = EditorAction.LEFT_WORD;
                            } else if (KeyCombos.matches(keyCombo8, KeyCombos.right) || KeyCombos.matches(keyCombo8, KeyCombos.shiftRight)) {
                                action = EditorAction.RIGHT_WORD;
                            } else if (KeyCombos.matches(keyCombo8, KeyCombos.up) || KeyCombos.matches(keyCombo8, KeyCombos.shiftUp)) {
                                action = EditorAction.PREV_PARAGRAPH;
                            } else if (KeyCombos.matches(keyCombo8, KeyCombos.down) || KeyCombos.matches(keyCombo8, KeyCombos.shiftDown)) {
                                action = EditorAction.NEXT_PARAGRAPH;
                            } else if (KeyCombos.matches(keyCombo8, KeyCombos.backspaceAlt)) {
                                action = EditorAction.DELETE_PREV_CHAR;
                            } else if (KeyCombos.matches(keyCombo8, KeyCombos.forwardDelete)) {
                                action = EditorAction.DELETE_NEXT_WORD;
                            } else if (KeyCombos.matches(keyCombo8, KeyCombos.escape)) {
                                action = EditorAction.DESELECT;
                            }
                        } else if (metaState4 == 8) {
                            long keyCombo9 = Numbers.keyBits(e.getKeyCode());
                            if (KeyCombos.matches(keyCombo9, KeyCombos.home) || KeyCombos.matches(keyCombo9, KeyCombos.shiftHome)) {
                                action = EditorAction.SELECT_LINE_START;
                            } else if (KeyCombos.matches(keyCombo9, KeyCombos.end) || KeyCombos.matches(keyCombo9, KeyCombos.shiftEnd)) {
                                action = EditorAction.SELECT_LINE_END;
                            }
                        } else if (metaState4 == 1 && KeyCombos.matches(Numbers.keyBits(e.getKeyCode()), KeyCombos.forwardDelete)) {
                            action = EditorAction.DELETE_TO_LINE_END;
                        }
                        // The fallback handler is cast to EditorKeyHandler and runs its own
                        // mapKeyEvent with its own kind, so the result here can still be null.
                        if (action == null) {
                            // fall back to the shared default mapping
                            action = ((EditorKeyHandler) DefaultHandlers.DEFAULT.handler).mapKeyEvent(e);
                        }
                    }
                }
                return action;
        }
    }

    /**
     * Returns the process-wide AgentCore, creating it once. The unlocked read serves the common
     * case. The second read inside the lock stops two threads that both saw null from each
     * building a core.
     */
    public final AgentCore getSingleton(Context context) {
        AgentCore agentCore;
        // A null context fails here with NullPointerException before the shared instance is
        // touched.
        context.getClass();
        AgentCore existing = AgentCore.instance;
        if (existing != null) {
            return existing;
        }
        synchronized (this) {
            agentCore = AgentCore.instance;
            if (agentCore == null) {
                // The application context is used so the singleton does not hold the caller's
                // context. It must be a TortevexApp, or the cast throws ClassCastException.
                Context applicationContext = context.getApplicationContext();
                // A missing application context fails here with NullPointerException, before the
                // cast is attempted.
                applicationContext.getClass();
                agentCore = new AgentCore((TortevexApp) applicationContext);
                AgentCore.instance = agentCore;
            }
        }
        return agentCore;
    }

    @Override
    public final String toString() {
        // Kinds 1 and 2 return fixed labels; every other kind uses Object's default class-and-hash
        // form.
        switch (this.kind) {
            case 1:
                return "Empty";
            case 2:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }
}
