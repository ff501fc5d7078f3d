/*
 * Exposes only call() to other processes. Both "prove" and "link" accept callers with uid 2000 or
 * 0 only and act while holding the lock on the app's settings object. "prove" marks a known
 * pending key as proven. "link" hands out the pending helper token and port once, and only if it
 * was issued within the last 60 seconds. Every data operation throws SecurityException, getType
 * returns null, and unknown methods return null.
 */
package ai.tortevex.agent.control;

import ai.tortevex.agent.TortevexApp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ConnectTask;
import unnamed.HelperLink;

public final class ShellProofProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        // A null method name throws NullPointerException here.
        method.getClass();
        Context cxt = getContext();
        Context appContext = cxt != null ? cxt.getApplicationContext() : null;
        TortevexApp app = appContext instanceof TortevexApp ? (TortevexApp) appContext : null;
        // Returns null when the application context is not a TortevexApp.
        if (app == null) return null;
        if (method.equals("prove")) {
            ConnectTask mngr = app.settings;
            int uid = Binder.getCallingUid();
            // Holding the lock makes the uid check, lookup and update one step with respect to any
            // other holder of the same lock.
            synchronized (mngr) {
                // only the shell or root user may prove
                if (uid != 2000 && uid != 0) {
                    return null;
                }
                // Only a key already mapped to false is flipped to true. A missing key, whose get
                // gives null, or one already true is left alone: {"abc": false} with arg "abc"
                // becomes {"abc": true}.
                if (arg != null && Intrinsics.areEqual(((HashMap) mngr.results).get(arg), false)) {
                    ((HashMap) mngr.results).put(arg, true);
                }
                return null;
            }
        }
        if (method.equals("link")) {
            ConnectTask mgr = app.settings;
            int uid = Binder.getCallingUid();
            synchronized (mgr) {
                if (uid != 2000 && uid != 0) return null;
                // The pending link is cleared before the age check, so it can be taken only once
                // and a stale link is thrown away too.
                HelperLink taken = (HelperLink) mgr.pending;
                if (taken != null) {
                    mgr.pending = null;
                    // Age is the clock value minus issuedAt, accepted from 0 to 60000 inclusive.
                    // Issued at 1000, a call at 59000 gives 58000 and succeeds; one at 62000 gives
                    // 61000 and returns null. A negative age is rejected too.
                    long fresh = ((Number) ((Function0) mgr.clock).invoke()).longValue() - mgr.issuedAt;
                    if (0L <= fresh && fresh <= 60000L) {
                        Bundle bundle = new Bundle();
                        bundle.putString("token", taken.token);
                        bundle.putInt("port", taken.port);
                        return bundle;
                    }
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] strings, String string, String[] strings2, String string2) {
        uri.getClass();
        // The provider serves no rows; query, insert, delete, update and openFile all throw.
        throw new SecurityException("not supported");
    }

    @Override
    public final String getType(Uri uri) {
        uri.getClass();
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        uri.getClass();
        throw new SecurityException("not supported");
    }

    @Override
    public final int delete(Uri uri, String string, String[] strings) {
        uri.getClass();
        throw new SecurityException("not supported");
    }

    @Override
    public final int update(Uri uri, ContentValues values, String string, String[] strings) {
        uri.getClass();
        throw new SecurityException("not supported");
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) {
        uri.getClass();
        mode.getClass();
        throw new SecurityException("not supported");
    }
}
