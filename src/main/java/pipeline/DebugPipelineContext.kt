/*
 * Runs a fixed list of interceptors over one subject, in order. The index field holds the position
 * of the next interceptor, and -1 marks the run as finished. An interceptor that calls proceed
 * runs the rest of the list in a nested call. When that returns, the outer loop sees the index at
 * the end or at -1 and stops, so each interceptor runs at most once per execute.
 */
package pipeline

import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.pipeline.PipelineExecutor
import io.ktor.util.pipeline.PipelineInterceptor
import kotlin.coroutines.CoroutineContext

internal class DebugPipelineContext<TSubject : Any, TContext : Any>(
    override val context: TContext,
    private val interceptors: List<PipelineInterceptor<TSubject, TContext>>,
    override var subject: TSubject,
    override val coroutineContext: CoroutineContext
) : PipelineContext<TSubject, TContext>, PipelineExecutor<TSubject> {

    private var index: Int = 0

    override suspend fun execute(subject: TSubject): TSubject {
        index = 0
        this.subject = subject
        return proceed()
    }

    override suspend fun proceed(): TSubject {
        // After finish, the current subject is returned and no further interceptor runs.
        if (index < 0) return subject
        if (index >= interceptors.size) {
            finish()
            return subject
        }

        return proceedLoop()
    }

    suspend fun proceedLoop(): TSubject {
        while (index != -1 && index < interceptors.size) {
            val interceptor = interceptors[index]
            // Incrementing before the call lets a nested proceed start at the next interceptor.
            // With three interceptors, the first runs with index 1, its proceed runs the second
            // and third, and then the outer loop exits.
            index++
            interceptor(this, subject)
        }
        finish()
        return subject
    }

    /**
     * Replaces the subject and then continues with the remaining interceptors.
     */
    override suspend fun proceedWith(subject: TSubject): TSubject {
        this.subject = subject
        return proceed()
    }

    override fun finish() {
        index = -1
    }
}
