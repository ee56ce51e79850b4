package kotlinx.coroutines.intrinsics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class CancellableTest {

    /** A completion that keeps the result it is resumed with. */
    static class Completion implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void blockResultReachesTheCompletion() {
        Completion completion = new Completion();
        Function2<String, Continuation<? super Object>, Object> block = (receiver, continuation) -> receiver + " done";
        Cancellable.startCoroutineCancellable(block, "level", completion, null);
        assertEquals("level done", completion.result);
    }

    @Test
    public void blockThatThrowsHandsTheCompletionAFailure() {
        Completion completion = new Completion();
        Function2<String, Continuation<? super Object>, Object> block = (receiver, continuation) -> {
            throw new IllegalStateException("no level " + receiver);
        };
        Cancellable.startCoroutineCancellable(block, "7", completion, null, 4, null);
        IllegalStateException failure = assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(completion.result));
        assertEquals("no level 7", failure.getMessage());
    }

    @Test
    public void continuationIsResumedWithUnit() {
        Completion continuation = new Completion();
        Cancellable.startCoroutineCancellable(continuation, new Completion());
        assertSame(Unit.INSTANCE, continuation.result);
    }
}
