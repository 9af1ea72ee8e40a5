package emoji.promo

// Kinds 2 to 7 and 10 of DispatchFunction (src/main/java/emoji/promo/DispatchFunction.kt), moved
// here verbatim: they are copies of library internals (Parcel reading, the activity's back press
// dispatcher, Room's generated insert adapters, a cache map and the coroutines Mutex) written
// against obfuscated names, and cannot compile.
//
//    when (this.kind) {
      2 -> {
        // Returns the parcel's next value, read with the captured class loader.
        return (this.first as Parcel).readValue(this.second as ClassLoader?)
      }
      3 -> {
        val backDispatcher = this.first as BackPressDispatcher
        val backCallback = this.second as ComposeBackCallback
        // The returned disposable holds both objects so the callback can be unregistered later.
        // Kind 4 does the same for a DispatcherCallback.
        backDispatcher.register(backCallback)
        return ComposeBackCallbackDisposable(backDispatcher, backCallback)
      }
      4 -> {
        val backDispatcher = this.first as BackPressDispatcher
        val backCallback = this.second as DispatcherCallback
        backDispatcher.register(backCallback)
        return DispatcherCallbackDisposable(backDispatcher, backCallback)
      }
      5 -> {
        (this.first as RecordDao_Impl).entryRecordInsertAdapter.insert(arg as DbConnection, this.second as EntryRecord)
        return Unit
      }
      6 -> {
        (this.first as RecordDao_Impl).itemRecordInsertAdapter.insert(arg as DbConnection, this.second as ItemRecord)
        return Unit
      }
      7 -> {
        return CacheStore.updateEntry(this.first as CacheStore, this.second, arg as Collection<*>?)
      }
      10 -> {
        (this.first as SuspendLock).unlock((this.second as LockWaiter).owner)
        return Unit
      }
//    }
