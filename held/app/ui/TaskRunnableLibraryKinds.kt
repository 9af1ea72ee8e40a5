/*
 * Runs one task chosen by its type code, casting the stored target and payload to whatever that
 * type expects and calling one library operation on them. Branches share no state of their own;
 * any state touched lives in the cast objects, such as an indexer's timer and digest or a deferred
 * provider's handler. Type 27 hands off to deliverResult, which reads the same two fields. A
 * target or payload of the wrong type for its code fails at the cast with a ClassCastException.
 */
package app.ui

// Task types 5, 7, 9 to 12, 18, 19, 21 to 28 and the else branch of TaskRunnable
// (src/main/java/app/ui/TaskRunnable.kt), with deliverResult (type 27), moved here verbatim: they are
// copies of library internals (WorkManager's constraint trackers, work canceller and serial executor,
// Firebase components, the Facebook SDK, fonts provider, InMobi, kotlinx-coroutines-android's
// HandlerContext) written against obfuscated or internal names, and cannot compile.
//
// when (taskType) {
            5 -> {
                val listeners = target as List<ConstraintStateListener>
                val tracker = payload as ConstraintStateTracker
                // The tracker's state is read again for each listener, so each one gets the state
                // current at its own call; an empty list does nothing.
                for (listener in listeners) {
                    val currentState = tracker.currentState
                    listener.onConstraintChanged(currentState)
                }
            }
            7 -> {
                val workManager = target as WorkManagerImpl
                val uuid = (payload as UUID).toString()
                WorkCanceller.cancelWork(uuid, workManager)
            }
            9 -> (target as FontRequestCallback).onFontRetrieved(payload as Typeface?)
            10 -> {
                val executor = target as SerialExecutor
                val command = payload as Runnable
                // The finally block calls scheduleNext even when the command throws, so the serial
                // executor keeps draining its queue; the exception still propagates to the caller.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            11 -> ParamsHandler.handleParams(target as ParamsHandler, payload as HashMap<String, Any?>)
            12 -> {
                val view = target as View
                val observer = payload as ViewInteractionObserver
                // The whole branch is skipped once the crash shield has flagged this class. Only
                // EditText views are processed, and any throwable goes to handleThrowable instead
                // of being rethrown.
                if (!CrashShieldHandler.isObjectCrashing(ViewInteractionObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.processEditText(view)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewInteractionObserver::class.java)
                    }
                }
            }
            18 -> {
                val responseCode = target as Int?
                val processedEvents = payload as List<Map<String, Any>>
                // A null code, or any code outside the accepted set, is treated as a failure, and
                // the processed events go to handleError.
                if (!ConversionsApiRequests.acceptableHttpResponses.contains(responseCode)) {
                    ConversionsApiRequests.handleError(responseCode, processedEvents, 5)
                }
            }
            19 -> MessageHandler.handleMessage(target as MessageHandler, payload as String)
            21 -> {
                val indexer = target as ScreenIndexer
                val indexingTask = payload as IndexingTask
                if (!CrashShieldHandler.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        try {
                            // The old timer is cancelled before a new one is stored, so this
                            // indexer keeps no earlier timer running. Clearing previousDigest
                            // makes the next digest always count as new.
                            indexer.indexingTimer?.cancel()
                            indexer.previousDigest = null
                            val timer = Timer()
                            // The task runs at once and then every 1000 ms until the timer is
                            // cancelled.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (e: Exception) {
                            // Scheduling failures are ignored.
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ScreenIndexer::class.java)
                    }
                }
            }
            22 -> {
                val tree = target as String
                val indexer = payload as ScreenIndexer
                if (!CrashShieldHandler.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        val currentDigest = Utility.md5hash(tree)
                        val accessToken = AccessToken.getCurrentAccessToken()
                        // An unchanged tree is skipped: when its digest equals previousDigest, no
                        // request is sent. A null digest is always sent.
                        if (currentDigest == null || currentDigest != indexer.previousDigest) {
                            indexer.processRequest(
                                ScreenIndexer.buildAppIndexingRequest(tree, accessToken, FacebookSdk.getApplicationId(), "app_indexing"),
                                currentDigest
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ScreenIndexer::class.java)
                    }
                }
            }
            23 -> InMobiBanner.a(target as InMobiBanner, payload as BannerAction)
            24 -> WebViewBridge.PendingScript.evaluate(target as WebView, payload as WebViewBridge.PendingScript)
            25 -> {
                val continuation = target as CancellableContinuation<Unit>
                val dispatcher = payload as CoroutineDispatcher
                with(continuation) { dispatcher.resumeUndispatched(Unit) }
            }
            26 -> {
                val deferredProvider = target as DeferredProvider
                val provider = payload as Provider
                // A second provide finds the delegate already replaced and throws, so a provider
                // is set at most once.
                if (deferredProvider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: DeferredHandler
                // The handler is read and cleared, and the delegate set, under the provider's
                // lock. The handler is then called outside the lock.
                synchronized(deferredProvider) {
                    handler = deferredProvider.handler
                    deferredProvider.handler = null
                    deferredProvider.delegate = provider
                }
                handler.handle(provider)
            }
            27 -> deliverResult()
            28 -> {
                val threadFactory = target as PriorityThreadFactory
                val runnable = payload as Runnable
                // The priority and the optional strict-mode policy apply to the thread running
                // this task, before the runnable starts.
                Process.setThreadPriority(threadFactory.priority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            else -> {
                val callable = target as Callable<*>
                val awaitTask = payload as FutureCompleter
                try {
                    // The callable's result, or the Exception it throws, completes the awaiting
                    // task. Errors are not caught and propagate.
                    awaitTask.set(callable.call())
                } catch (e: java.lang.Exception) {
                    awaitTask.setException(e)
                }
            }
// }

    /**
     * Adds the provider to the set, or its value once the set has been resolved.
     */
    private fun deliverResult() {
        val task = target as LazyProviderSet
        val provider = payload as Provider
        synchronized(task) {
            // Under the set's lock, a provider that arrives before resolution is queued. After
            // resolution, its value from get() is added to the resolved set directly.
            if (task.actualSet == null) {
                task.providers.add(provider)
            } else {
                task.actualSet.add(provider.get())
            }
        }
    }
