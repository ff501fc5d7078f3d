/*
 * Runs one of two file steps as a Kotlin suspend lambda, chosen by the mode byte. Mode 0 runs
 * target.execute() and turns an IOException into a RequestException with Internal status. Any
 * other mode closes target.output and then hands target.file to target.publisher. Neither branch
 * actually suspends; invoke builds a fresh copy through create and runs invokeSuspend on it.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FileCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FileTarget target;

    /**
     * Zero selects the execute branch; every other value selects close-and-publish, and create
     * keeps that split by copying 0 or 1.
     */
    public final byte mode;

    public FileCopyCoroutine(FileTarget target, Continuation callback, byte mode) {
        super(2, callback);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object callback) {
        byte mode = this.mode;
        Unit result = Unit.INSTANCE;

        switch (mode) {
            case 0: {
                // Mode 0 passes through whatever execute returned.
                return ((FileCopyCoroutine) this.create(scope, (Continuation) callback)).invokeSuspend(result);
            }
            default: {
                FileCopyCoroutine flow = (FileCopyCoroutine) this.create(scope, (Continuation) callback);
                // The close-and-publish result is dropped and Unit is returned in its place.
                flow.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation callback) {
        switch (this.mode) {
            case 0: {
                return new FileCopyCoroutine(this.target, callback, (byte) 0);
            }
            default: {
                return new FileCopyCoroutine(this.target, callback, (byte) 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object param) {
        try {
            byte mode = this.mode;
            FileTarget target = this.target;

            switch (mode) {
                case 0: {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows a failure passed in as the resumption value before any work starts.
                    ResultKt.throwOnFailure(param);

                    try {
                        // lets the IOException handler below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // The guard above only lets this catch compile, so the catch fires just
                        // for an IOException thrown by execute.
                        return target.execute();
                    } catch (IOException ignored) {
                        RequestException exception = new RequestException("could not publish the file");
                        // Callers can read the status field to tell this failure apart from other
                        // request errors.
                        exception.status = StatusCode.Internal;
                        throw exception;
                    }
                }
                default: {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(param);

                    Object closed = target.output;

                    try {
                        ((OutputStream) closed).close();
                    } catch (Throwable which) {
                        // The failure value built here is not kept, so an error while closing does
                        // not stop the publish below.
                        ResultKt.createFailure(which);
                    }

                    target.publisher.publish(target.file);

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked exceptions, without
            // wrapping it in a RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
