package kotlinx.coroutines.transientdGp;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Bit 4 of mask marks onException as not passed, so it falls back to null; the last parameter is
 * ignored.
 */
public final class voiddGp {
    public static void dodGp(Function2 block, Object receiver, Continuation completion, Function1 onException, int mask, Object unused) {
        if ((mask & 4) != 0) {
            onException = null;
        }
        dodGp(block, receiver, completion, onException);
    }

    /**
     * Builds a coroutine from block with receiver as its receiver, intercepts it and resumes it
     * with Unit. Anything thrown while creating or starting it is handed to completion as a failed
     * Result, not thrown to the caller.
     */
    public static final <R, T> void dodGp(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onException) {
        try {
            Continuation coroutine = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion dispatcher = Result.Companion;
            Unit unit = Unit.INSTANCE;
            DispatchedContinuationKt.resumeCancellableWith(coroutine, unit, onException);
        } catch (Throwable e) {
            Result.Companion dispatcher2 = Result.Companion;
            Object failure = ResultKt.createFailure(e);
            completion.resumeWith(failure);
        }
    }

    /**
     * Starts an already created continuation. A failure while starting it is reported to
     * fatalCompletion, not to the continuation itself.
     */
    public static final void dodGp(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
        try {
            Continuation coroutine = IntrinsicsKt.intercepted(continuation);
            Result.Companion dispatcher = Result.Companion;
            Unit unit = Unit.INSTANCE;
            DispatchedContinuationKt.resumeCancellableWith(coroutine, unit, null);
        } catch (Throwable e) {
            Result.Companion dispatcher2 = Result.Companion;
            Object failure = ResultKt.createFailure(e);
            fatalCompletion.resumeWith(failure);
        }
    }
}
