package normeno.keyboard

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.StoreViewModel
import app.ui.StoreObserver
import com.android.inputmethod.latin.settings.AiSettingsCache
import normeno.keyboard.adapter.StoreMainAdapter

/**
 * The store: its sections of sticker packs, themes and subscriptions. With the extra
 * "more_item_param" it lists one section's "see all" items instead; "eligible_app_open" says whether
 * an app-open ad may show on it.
 */
class StoreActivity : StoreBaseActivity() {
    lateinit var storeViewModel: StoreViewModel
    lateinit var progressBar: ProgressBar
    lateinit var rvContents: RecyclerView
    var errorView: View? = null

    /** Ads show in the store only when the remote ad settings allow them there. */
    val isAdsEnabled: Boolean
        get() = AiSettingsCache.getAdMobAdShowStatus(this)?.showInStoreScreen == true

    /** Whether an app-open ad may show here (the extra "eligible_app_open"; true when absent). */
    val isEligibleAppOpenAdsFromWhere: Boolean
        get() = intent.getBooleanExtra("eligible_app_open", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_activity)
        val more = intent.getStringExtra("more_item_param")
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.store)
            it.setNavigationOnClickListener { finish() }
        }
        progressBar = findViewById(R.id.progressBar)
        rvContents = findViewById(R.id.rvContents)
        rvContents.layoutManager = LinearLayoutManager(this)
        rvContents.adapter = StoreMainAdapter()
        storeViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[StoreViewModel::class.java]
        storeViewModel.storeItems.observe(this, StoreObserver(this, 3))
        storeViewModel.posLiveData.observe(this, StoreObserver(this, 3))
        if (more.isNullOrEmpty()) storeViewModel.loadStoreContent() else storeViewModel.fetchStoreList(more)
    }

    /** Replaces the list with the error view: no internet (true) or something went wrong. */
    fun showErrorView(internetIssue: Boolean) {
        progressBar.visibility = View.GONE
        rvContents.visibility = View.GONE
        val view = errorView ?: findViewById<ViewStub>(R.id.viewNoInternet).inflate().also { inflated ->
            errorView = inflated
            inflated.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                val more = intent.getStringExtra("more_item_param")
                if (more.isNullOrEmpty()) storeViewModel.retryAPIStoreData() else storeViewModel.fetchStoreList(more)
                progressBar.visibility = View.VISIBLE
                rvContents.visibility = View.GONE
                errorView?.visibility = View.GONE
            }
        }
        view.visibility = View.VISIBLE
        view.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(if (internetIssue) R.drawable.no_internet_image else R.drawable.something_went_wrong)
        view.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = getString(if (internetIssue) R.string.no_internet else R.string.something_went_wrong)
        view.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text = getString(if (internetIssue) R.string.please_check_your_internet_connection_and_try_again else R.string.something_went_wrong_and_try_again)
    }
}
