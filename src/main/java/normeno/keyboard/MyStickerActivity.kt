package normeno.keyboard

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DownloadedStickerAdapter
import app.ai.StoreViewModel
import app.clipboard.ClipboardDatabase
import app.ui.LiveDataObserverAdapter
import app.ui.StickerBroadcastReceiver
import app.ui.TaskRunnable
import com.google.firebase.auth.FirebaseAuth
import keyboard.media.StickerMediaUtils
import listener.StickerDeleteListener
import normeno.keyboard.adapter.PurchasedItemsAdapter
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EachStoreItemInGrid
import java.io.File
import java.util.concurrent.Executors

/**
 * The user's sticker packs: the downloaded ones (shown in the keyboard) and, for a signed-in user,
 * the bought ones not downloaded yet (a tap opens their details to download them).
 */
class MyStickerActivity : StoreBaseActivity(), StickerDeleteListener {
    lateinit var downloadedStickerAdapter: DownloadedStickerAdapter
    lateinit var purchasedItemsAdapter: PurchasedItemsAdapter
    lateinit var tvDownloadedStickerTitle: TextView
    lateinit var tvDownloadedStickerSubTitle: TextView
    lateinit var rvDownloadedStickers: RecyclerView
    lateinit var progressBarInDownloadedSticker: ProgressBar
    lateinit var tvOtherStickerTitle: TextView
    lateinit var tvOtherStickerSubTitle: TextView
    lateinit var rvOtherSticker: RecyclerView
    lateinit var progressBarInOtherSticker: ProgressBar
    private lateinit var tvNoSticker: TextView

    /** True once the purchased list came from the server. */
    var purchasedItemsLoaded = false

    private val executor = Executors.newSingleThreadExecutor()
    private val receiver = StickerBroadcastReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_sticker_activity)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.my_stickers)
            it.setNavigationOnClickListener { finish() }
        }
        tvNoSticker = findViewById(R.id.tvNoSticker)
        tvDownloadedStickerTitle = findViewById(R.id.tvDownloadedStickerTitle)
        tvDownloadedStickerSubTitle = findViewById(R.id.tvDownloadedStickerSubTitle)
        rvDownloadedStickers = findViewById(R.id.rvDownloadedStickers)
        progressBarInDownloadedSticker = findViewById(R.id.progressBarInDownloadedSticker)
        tvOtherStickerTitle = findViewById(R.id.tvOtherStickerTitle)
        tvOtherStickerSubTitle = findViewById(R.id.tvOtherStickerSubTitle)
        rvOtherSticker = findViewById(R.id.rvOtherSticker)
        progressBarInOtherSticker = findViewById(R.id.progressBarInOtherSticker)
        downloadedStickerAdapter = DownloadedStickerAdapter(this)
        rvDownloadedStickers.layoutManager = LinearLayoutManager(this)
        rvDownloadedStickers.adapter = downloadedStickerAdapter
        purchasedItemsAdapter = PurchasedItemsAdapter(null, false, null)
        rvOtherSticker.layoutManager = LinearLayoutManager(this)
        rvOtherSticker.adapter = purchasedItemsAdapter
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction("sticker_download_complete")
            addAction("sticker_download_progess")
            addAction("user_logged_out")
            addAction("user_logged_in")
        })
        loadStickers()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        executor.shutdown()
        super.onDestroy()
    }

    /** Reads the downloaded packs, and the signed-in user's purchased stickers from the server. */
    fun loadStickers() {
        executor.execute {
            val db = ClipboardDatabase.getInstance(this)
            val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
            val packs = db.getDataPackDbItemList(db.readableDatabase, "sticker", uid, true)
            runOnUiThread(TaskRunnable(1, this, packs))
        }
        val token = validFirebaseIdToken
        if (FirebaseAuth.getInstance().uid != null && !token.isNullOrEmpty()) {
            progressBarInOtherSticker.visibility = View.VISIBLE
            val viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[StoreViewModel::class.java]
            viewModel.getPurchasedItems(token, 1, "sticker", false).observe(this, LiveDataObserverAdapter { result: Any? ->
                progressBarInOtherSticker.visibility = View.GONE
                if (result is Pair<*, *>) {
                    purchasedItemsLoaded = true
                    @Suppress("UNCHECKED_CAST")
                    purchasedItemsAdapter.setData(result.second as List<EachStoreItemInGrid>, false)
                    TaskRunnable(1, this, downloadedStickerAdapter.dataSet).run()
                }
            })
        }
    }

    /** The purchased items whose pack is not downloaded. */
    fun removeFromPurchasedListIfIsInDownloadedList(purchased: List<EachStoreItemInGrid>): List<EachStoreItemInGrid> {
        val downloaded = downloadedStickerAdapter.dataSet.map { it.packId }.toSet()
        return purchased.filter { it.id !in downloaded }
    }

    fun showNoSticker() {
        tvNoSticker.visibility = View.VISIBLE
    }

    fun hideNoSticker() {
        tvNoSticker.visibility = View.GONE
    }

    /** Deletes the pack's row, its thumbnail and its sticker files, then lists the packs again. */
    override fun onStickerDelete(item: DataPackDbItem, imagePath: String) {
        executor.execute {
            val db = ClipboardDatabase.getInstance(this)
            db.deleteStickerDbItem(item.packId, item.uid, 0, db.writableDatabase)
            StickerMediaUtils.deleteFile(imagePath)
            File(StickerMediaUtils.getFullPathFromFromRelativePathAppendingFileDirectory(this, item.rootPath)).deleteRecursively()
            runOnUiThread { if (!executor.isShutdown) loadStickers() }
        }
    }
}
