package kotlinx.coroutines.intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * The flag 4 in mask marks onException as not passed, so it falls back to null; the last
 * parameter is ignored.
 */
public final class Cancellable {
    public static void startCoroutineCancellable(Function2 block, Object receiver, Continuation completion, Function1 onException, int mask, Object unused) {
        if ((mask & 4) != 0) {
            onException = null;
        }
        startCoroutineCancellable(block, receiver, completion, onException);
    }

    /**
     * Builds a coroutine from block with receiver as its receiver, intercepts it and resumes it
     * with Unit. Anything thrown while creating or starting it is handed to completion as a failed
     * Result, not thrown to the caller.
     */
    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onException) {
        try {
            Continuation coroutine = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(coroutine, Unit.INSTANCE, onException);
        } catch (Throwable e) {
            completion.resumeWith(ResultKt.createFailure(e));
        }
    }

    /**
     * Starts an already created continuation. A failure while starting it is reported to
     * fatalCompletion, not to the continuation itself.
     */
    public static final void startCoroutineCancellable(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
        try {
            Continuation coroutine = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(coroutine, Unit.INSTANCE, null);
        } catch (Throwable e) {
            fatalCompletion.resumeWith(ResultKt.createFailure(e));
        }
    }
}
