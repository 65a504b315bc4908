/*
 * Starts Kotlin coroutines by intercepting them and resuming them with Unit through a cancellable
 * resume. Each start variant catches any throwable raised while starting, resumes completion with
 * that failure, then rethrows the same throwable, so both completion and the caller see it.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineStartKt {
    // 先以失败结果恢复 completion，再抛出原异常
    private static final void resumeWithException(Continuation<?> completion, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            // Result is an inline class, so a failure is the object from createFailure and a
            // success is the plain value.
            Object result = ResultKt.createFailure(exception);
            completion.resumeWith(result);
            // Thrown inside try so the catch below rethrows it, or rethrows whatever resumeWith
            // itself threw instead.
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs block; if it throws, completion is resumed with that failure and the exception
     * propagates.
     */
    private static final void invokeBlock(Continuation<?> completion, Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static final void startCoroutineUnintercepted(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            Object result = Unit.INSTANCE;
            // Unit.INSTANCE is a successful Result of Unit; a null onCancellation adds no
            // cancellation handler.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, result, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    @InternalCoroutinesApi
    public static final <T> void startCoroutine(@NotNull Function1<? super Continuation<? super T>, ?> block, @NotNull Continuation<? super T> completion) {
        try {
            // The created coroutine runs block and delivers its result or exception to completion.
            Continuation<Unit> completionRunnable = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            Result.Companion companion = Result.Companion;
            Object result = Unit.INSTANCE;
            DispatchedContinuationKt.resumeCancellableWith(completionRunnable, result, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static final <R, T> void startCoroutineWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ?> block, R r, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation<Unit> completionRunnable = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, r, completion));
            Result.Companion companion = Result.Companion;
            Object result = Unit.INSTANCE;
            // onCancellation reaches the cancellable resume here, unlike the other two entry
            // points, which pass null.
            DispatchedContinuationKt.resumeCancellableWith(completionRunnable, result, onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static void startCoroutineWithReceiver$default(Function2 block, Object r, Continuation completion, Function1 onCancellation, int mask, Object unused) {
        // Mask bit value 4 drops the caller's onCancellation: mask 4 starts with null, mask 0
        // keeps the given handler; the final parameter is ignored.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startCoroutineWithReceiver(block, r, completion, onCancellation);
    }

/**
 * Declared to return RuntimeException so callers can write throw rethrow(t); it never returns, and
 * the unchecked cast to T lets any Throwable escape without a throws clause.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // 该方法会抛出调用者传入的 Throwable，且不受检查时异常
    throw (T) t;
}
}
