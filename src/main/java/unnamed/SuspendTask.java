/*
 * Runs one of five small suspend jobs, chosen by a kind code. Four of them act on a Channel: clear
 * active, start, pass active back to update, and stop. The fifth collects device details into a
 * DeviceInfo. invoke makes a fresh task bound to the given continuation and runs it at once.
 */
package unnamed;

import android.os.Build;

import java.lang.invoke.VarHandle;
import java.util.TimeZone;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SuspendTask extends ByteTaggedContinuation implements Function1 {

   public final byte kind;
   public final Object target;

   public SuspendTask(final Object s, final Continuation resultCallback, final byte b) {
      super(1, resultCallback);
      kind = b;
      target = s;
   }

   @Override
   public Object invoke(final Object p) {
      byte kind = this.kind;
      final Unit unit = Unit.INSTANCE;
      final Object target = this.target;
      // Codes 0 to 3 keep their kind, and any other code becomes kind 4 with an AgentCore target,
      // so a target of the wrong type fails at the cast.
      switch (kind) {
         case 0:
            return new SuspendTask((Channel) target, (Continuation) p, (byte) 0).invokeSuspend(unit);
         case 1:
            return new SuspendTask((Channel) target, (Continuation) p, (byte) 1).invokeSuspend(unit);
         case 2:
            return new SuspendTask((Channel) target, (Continuation) p, (byte) 2).invokeSuspend(unit);
         case 3:
            return new SuspendTask((Channel) target, (Continuation) p, (byte) 3).invokeSuspend(unit);
         default:
            return new SuspendTask((AgentCore) target, (Continuation) p, (byte) 4).invokeSuspend(unit);
      }
   }

   @Override
   public Object invokeSuspend(final Object p) {
      final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      final byte kind = this.kind;
      final Unit unit = Unit.INSTANCE;
      final Object target = this.target;
      switch (kind) {
         case 0:
            // Each branch first rethrows if the incoming result is a failure.
            ResultKt.throwOnFailure(p);
            ((Channel) target).active = false;
            return unit;
         case 1:
            ResultKt.throwOnFailure(p);
            ((Channel) target).start();
            return unit;
         case 2:
            ResultKt.throwOnFailure(p);
            final Channel c = (Channel) target;
            c.update(c.active);
            return unit;
         case 3:
            ResultKt.throwOnFailure(p);
            ((Channel) target).stop();
            return unit;
         default:
            ResultKt.throwOnFailure(p);
            final AgentCore agentCore = (AgentCore) target;
            // accountId stays null unless the agent is signed in and has a current link.
            String source = null;
            if (agentCore.isSignedIn()) {
               final AccountLink link = agentCore.currentLink();
               if (link != null) {
                  source = link.account.id;
               }
            }
            // The model name falls back from null to empty and from blank to unknown, then is cut
            // to 100 characters; e.g. three spaces become unknown.
            String model = Build.MODEL;
            if (model == null) {
               model = "";
            }
            final String input = !StringsKt.isBlank(model) ? model : "unknown";
            model = StringsKt.take(input, 100);
            final int sdkInt = Build.VERSION.SDK_INT;
            final String timeZoneId = TimeZone.getDefault().getID();
            // Throws if the default time zone's ID is null.
            timeZoneId.getClass();
            final DeviceInfo result = new DeviceInfo();
            result.accountId = source;
            result.model = model;
            result.sdkInt = sdkInt;
            result.timeZoneId = timeZoneId;
            // buildType is always the fixed string release.
            result.buildType = "release";
            // Orders the field writes before the object is returned and published.
            VarHandle.storeStoreFence();
            return result;
      }
   }
}
