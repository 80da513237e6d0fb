/*
 * Starts suspend lambdas that take a receiver directly on the calling thread, without dispatching
 * them, and turns what they return or throw into the completion of a continuation or scope
 * coroutine. The file-level suppression lets this file use coroutine library members that are
 * normally hidden from outside code. startCoroutine delivers an immediate result or failure to its
 * completion itself. The two callUndispatched variants share one core: a finished block goes
 * through makeCompletingOnce, and the resulting state is either returned to the caller or thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Marks the scope as completing with the dispatch failure's underlying cause, then rethrows that
 * cause. The Nothing return type lets a catch branch use this call as its value.
 */
private fun resumeWithDispatchError(continuation: ScopeCoroutine<*>, e: DispatchException): Nothing {
    continuation.makeCompleting(CompletedExceptionally(e.cause))
    throw e.cause
}

/**
 * Returns false only for a TimeoutCancellationException raised for this exact coroutine, since the
 * check compares by identity.
 */
private fun isNotOwnTimeout(continuation: ScopeCoroutine<*>, e: Throwable) =
    e !is TimeoutCancellationException || e.coroutine !== continuation

@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        // The context elements are installed only while the start runs, and the finally block
        // restores the previous thread state even if starting throws.
        val oldValue = updateThreadContext(actualCompletion.context, null)
        try {
            probeCoroutineResumed(actualCompletion)
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(actualCompletion.context, oldValue)
        }
    } catch (e: Throwable) {
        // A failed dispatch is reported with its underlying cause.
        actualCompletion.resumeWith(Result.failure((e as? DispatchException)?.cause ?: e))
        // Returning here skips the success path below, so the completion is resumed only once.
        return
    }
    // A suspended coroutine resumes its completion later by itself, so only an immediate value is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> callUndispatched(continuation: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? =
    callUndispatchedCore(continuation, catchException = true, receiver, block)

internal fun <T, R> callUndispatchedNoCancel(continuation: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? =
    callUndispatchedCore(continuation, catchException = false, receiver, block)

@Suppress("UNCHECKED_CAST")
private fun <T, R> callUndispatchedCore(
    continuation: ScopeCoroutine<T>, catchException: Boolean, receiver: R, block: suspend R.() -> T
) : Any? {
    // Start the block directly, without dispatching
    val result = try {
        // Anything the block throws before its first suspension lands in the catch clauses below.
        block.startCoroutineUninterceptedOrReturn(receiver, continuation)
    } catch (e: DispatchException) {
        resumeWithDispatchError(continuation, e)
    } catch (e: Throwable) {
        // Wrapping the error lets it pass through makeCompletingOnce like a normal result, so the
        // scope can combine it with its children's state.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = continuation.makeCompletingOnce(result)
    // Children are still running, so the final value is delivered later and the caller is told to
    // suspend.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    } else {
        continuation.afterCompletionUndispatched()
        return if (state is CompletedExceptionally) {
            // With catchException false, a state whose cause is this scope's own timeout skips the
            // throw and falls through to the block's result instead. For example, if the block
            // returned 5 but the scope timed out, 5 is returned.
            if (catchException || isNotOwnTimeout(continuation, state.cause))
                throw state.cause
            else {
                if (result is CompletedExceptionally)
                    throw result.cause
                else
                    result
            }
        } else {
            state.unboxState()
        }
    }
}
