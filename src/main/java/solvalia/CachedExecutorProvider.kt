/*
 * A function object that returns a new cached thread pool on each call, which lets it serve as a
 * lazy initializer.
 */
package solvalia

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CachedExecutorProvider : () -> ExecutorService {
    override operator fun invoke(): ExecutorService = Executors.newCachedThreadPool()
}
