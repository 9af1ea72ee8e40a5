// Kinds 2 to 7 and 10 of emoji.promo.DispatchFunction (src/main/java/emoji/promo/DispatchFunction.kt),
// moved here verbatim: they are R8-merged copies of library internals (a parcel read, the back
// dispatcher of activity-compose, Room's generated insert adapters, a cache store, a coroutine lock)
// under obfuscated names, not the program's own code.
import android.os.Parcel
import back.BackPressDispatcher
import back.DispatcherCallback
import backhandler.ComposeBackCallback
import backhandler.ComposeBackCallbackDisposable
import backhandler.DispatcherCallbackDisposable
import cache.CacheStore
import localdb.EntryRecord
import localdb.ItemRecord
import localdb.RecordDao_Impl
import sqlite.DbConnection
import sync.LockWaiter
import sync.SuspendLock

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
