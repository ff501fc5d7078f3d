/*
 * Suspend lambda that runs a blocking HTTP call and streams the response body into the sink's
 * output stream. While streaming, it counts bytes against the expected size and feeds a SHA-256
 * digest, returning the digest once the stream ends. Transport, status, size and write failures
 * become RequestException with a StatusCode. A 401 whose body parses as an unauthorized/revoked
 * error clears the target's store before the status check rejects the response. The response is
 * closed on success, and through closeFinally on failure.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create from its receiver argument and used in invokeSuspend as the CoroutineScope
    * whose job is checked for cancellation.
    */
   public Object scope;
   public final Call source;
   public final MediaUploader target;
   public final long expectedSize;
   public final FileTarget sink;

   public FileDownloadCoroutine(Call source, MediaUploader target, long expectedSize, FileTarget sink, Continuation completion) {
      super(2, completion);
      this.source = source;
      this.target = target;
      this.expectedSize = expectedSize;
      this.sink = sink;
   }

   @Override
   public final Object invoke(Object function2, Object any) {
      // Builds a fresh coroutine bound to the given scope and continuation, then runs it with Unit
      // as the initial result.
      return ((FileDownloadCoroutine)this.create(function2, (Continuation)any)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object o, Continuation continuation) {
      FileDownloadCoroutine coroutine = new FileDownloadCoroutine(this.source, this.target, this.expectedSize, this.sink, continuation);
      coroutine.scope = o;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object param) {
      try {
         CoroutineScope scope = (CoroutineScope)this.scope;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows at once if the coroutine was resumed with a failure result.
         ResultKt.throwOnFailure(param);

         Response response;
         try {
            if (false) {
               throw (IOException)null;
            }
            // Blocks the calling thread; an IOException becomes DownloadFailed naming the
            // exception type, for example "download failed (SocketTimeoutException)".
            response = this.source.execute();
         } catch (IOException e) {
            StatusCode status = StatusCode.DownloadFailed;
            String msg = "download failed (" + e.getClass().getSimpleName() + ")";
            RequestException ex = new RequestException(msg);
            ex.status = status;
            throw ex;
         }

         ResponseBody body = response.body();
         int code = response.code();
         MediaUploader event = this.target;
         Throwable failure;

         outer: {
            // A 401 whose error body reports a revoked authorization clears the stored state
            parsed: {
               if (code == 401) {
                  Object text;
                  try {
                     // Consumes the body, so a 401 never reaches the streaming step; it falls
                     // through to the status check below and fails there.
                     text = body.string();
                  } catch (Throwable e) {
                     try {
                        // A read failure is stored as Result.Failure, which the next step treats
                        // as no message.
                        text = ResultKt.createFailure(e);
                     } catch (Throwable e1) {
                        failure = e1;
                        break outer;
                     }
                  }

                  try {
                     String message = (String)(text instanceof Result.Failure ? null : text);
                     if (message != null && message.length() != 0) {
                        try {
                           if (false) {
                              throw (MalformedBodyException)null;
                           }
                           // Only the exact pair error "unauthorized" with reason "revoked"
                           // reaches the clear; a malformed body or any other pair skips it.
                           ErrorFields error = JsonCodec.errorBody(JsonCodec.parse(message));
                           if (!error.error.equals("unauthorized")) {
                              break parsed;
                           }
                           if (!Intrinsics.areEqual(error.reason, "revoked")) {
                              break parsed;
                           }
                        } catch (MalformedBodyException e) {
                           break parsed;
                        }
                        event.store.clear();
                     }
                  } catch (Throwable e) {
                     failure = e;
                     break outer;
                  }
               }
            }

            long contentLength;
            try {
               // Accepts only 2xx: 204 passes, while 304 or 401 throws "download failed: HTTP 304"
               // or "... 401".
               if (200 > code || code >= 300) {
                  StatusCode status = StatusCode.DownloadFailed;
                  String msg = "download failed: HTTP " + code;
                  RequestException ex = new RequestException(msg);
                  ex.status = status;
                  throw ex;
               }
               contentLength = body.contentLength();
            } catch (Throwable e) {
               failure = e;
               break outer;
            }

            long totalReceived = 0L;
            long expectedSize = this.expectedSize;
            MessageDigest digest;
            byte[] buffer;
            InputStream input;
            try {
               // A negative length means the size is unknown, so the check is left to the
               // streaming loop; a declared 1000 against an expected 1024 fails before any byte is
               // read.
               if (contentLength >= 0L && contentLength != expectedSize) {
                  StatusCode status = StatusCode.ChecksumMismatch;
                  RequestException ex = new RequestException("size differs");
                  ex.status = status;
                  throw ex;
               }
               digest = MessageDigest.getInstance("SHA-256");
               buffer = new byte[65536];
               input = body.source().inputStream();
            } catch (Throwable e) {
               failure = e;
               break outer;
            }

            while (true) {
               int read;
               try {
                  // Throws CancellationException when the job is cancelled; it is captured as the
                  // failure, so the response still gets closed.
                  JobKt.ensureActive(scope.getCoroutineContext());
                  try {
                     read = input.read(buffer);
                  } catch (IOException ex) {
                     StatusCode status = StatusCode.DownloadFailed;
                     String msg = "download failed (" + ex.getClass().getSimpleName() + ")";
                     RequestException requestException = new RequestException(msg);
                     requestException.status = status;
                     throw requestException;
                  }
               } catch (Throwable e) {
                  failure = e;
                  break;
               }

               FileTarget sink = this.sink;
               byte[] hash;
               try {
                  // A negative read marks end of stream and leads to the final size check.
                  if (read >= 0) {
                     totalReceived += (long)read;
                     // Aborts as soon as the running total passes the expected size, so the
                     // overflowing chunk is neither hashed nor written.
                     if (totalReceived > expectedSize) {
                        StatusCode status = StatusCode.ChecksumMismatch;
                        RequestException ex = new RequestException("size differs");
                        ex.status = status;
                        throw ex;
                     }

                     digest.update(buffer, 0, read);

                     try {
                        sink.output.write(buffer, 0, read);
                        continue;
                     } catch (IOException ex) {
                        StatusCode status = StatusCode.Internal;
                        RequestException requestException = new RequestException("could not write the file");
                        requestException.status = status;
                        throw requestException;
                     }
                  }

                  // At end of stream the total must match exactly; a short body, say 1000 of 1024
                  // bytes, fails here.
                  if (totalReceived != expectedSize) {
                     StatusCode status = StatusCode.ChecksumMismatch;
                     RequestException ex = new RequestException("size differs");
                     ex.status = status;
                     throw ex;
                  }

                  try {
                     // The sink is closed only on this success path, before the digest is
                     // finished.
                     sink.output.close();
                  } catch (IOException ex) {
                     StatusCode status = StatusCode.Internal;
                     RequestException requestException = new RequestException("could not write the file");
                     requestException.status = status;
                     throw requestException;
                  }

                  hash = digest.digest();
               } catch (Throwable e) {
                  failure = e;
                  break;
               }

               // On success the response is closed here, and the caller gets the 32-byte SHA-256
               // hash.
               response.close();
               return hash;
            }
         }

         try {
            throw failure;
         } finally {
            // Closes the response and attaches any close error to the failure as a suppressed
            // exception.
            CloseableKt.closeFinally(response, failure);
         }
      } catch (Throwable thrown) {
         // Rethrows any throwable, checked or not, unchanged and unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * T is inferred as an unchecked type at the call site, so the compiler accepts throwing a
    * checked exception without declaring it.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
