/*
 * Caches a ParagraphIntrinsics for the last draw direction, opens asset streams and posts load
 * errors to an executor. The fields are typed Object and each method casts them as it needs.
 * executor must therefore act as CacheOwner for updateRequest and as Executor for reportLoadError.
 * configSource must act as CacheKeyParts for updateRequest and as CompressionListener for
 * openAssetStream. The no-argument constructor leaves all fields null.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;

import kotlin.collections.EmptyList;

public final class TypefaceLoader {
    public Object executor;
    public Object configSource;
    public boolean loaded;
    public Object callback;
    public Object settings;
    public Serializable lastRequest;
    public Object cachedRequest;

    public TypefaceLoader(
            final CacheOwner executor,
            final CacheKeyParts configSource,
            final boolean loaded,
            final CacheSource callback,
            final CacheSink settings) {
        this.executor = executor;
        this.configSource = configSource;
        this.loaded = loaded;
        this.callback = callback;
        this.settings = settings;
    }

    public TypefaceLoader() {}

    public final void updateRequest(final DrawDirection request) {
        ParagraphIntrinsics ctx = (ParagraphIntrinsics) this.cachedRequest;
        // Rebuilds when nothing is cached, when the request is not the same object as the last
        // one, or when the cached value is stale; otherwise the cached object is kept.
        if (ctx == null || request != (DrawDirection) this.lastRequest || ctx.isStale()) {
            this.lastRequest = request;
            final CacheOwner owner = (CacheOwner) this.executor;
            final CacheKeyParts parts = CacheKeyParts.withState((CacheKeyParts) this.configSource, request);
            final CacheSource callback = (CacheSource) this.callback;
            final CacheSink settings = (CacheSink) this.settings;
            ctx = new ParagraphIntrinsics(owner, parts, EmptyList.INSTANCE, callback, settings);
        }

        this.cachedRequest = ctx;
    }

    public final FileInputStream openAssetStream(final AssetManager assets, final String name) throws IOException {
        try {
            return assets.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            // A missing asset yields null instead of a stream. When the exception message mentions
            // compressed, configSource is notified first.
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((CompressionListener) this.configSource).onCompressed();
            }

            return null;
        }
    }

    public final void reportLoadError(final int code, final IOException e) {
        final Executor executor = (Executor) this.executor;
        // The error reaches the executor inside a kind 0 LoadErrorTask. code is narrowed to a
        // byte, so 300 is stored as 44.
        LoadErrorTask task = new LoadErrorTask((byte) 0);
        task.owner = this;
        task.code = (byte) code;
        task.error = e;
        VarHandle.storeStoreFence();
        executor.execute(task);
    }
}
