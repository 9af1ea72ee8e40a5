/*
 * Shows the signed-in user's purchased store items in a paged list. onViewCreated wires up the
 * toolbar, the retry text and the RecyclerView, then calls loadItems. loadItems gets a Firebase ID
 * token, fetching one first if none is cached, and passes it to loadPurchasedItems. That method
 * observes the view model and either replaces or appends adapter data depending on page. Network
 * failures show either a lazily inflated error view or the plain retry text, and both of these
 * restart loadItems.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.firebase.auth.FirebaseAuth
import app.ads.SubscriptionManager
import normeno.keyboard.adapter.PurchasedItemsAdapter
import keyboard.media.WindowInsetsHelper
import normeno.keyboard.R
import normeno.keyboard.StoreActivity
import normeno.keyboard.StoreBaseActivity
import app.ai.StoreViewModel
import callbacks.SubscriptionCallback

class PurchasedItemsFragment : Fragment() {

    private lateinit var fragmentRootView: View

    private lateinit var rvPurchasedItems: RecyclerView

    private var noInternetView: View? = null

    private lateinit var progressBar: ProgressBar

    private lateinit var progressBarSmall: ProgressBar

    private lateinit var tvRetry: TextView

    /**
     * This is copied from the first received item's isLoading flag and falls back to false when
     * the list is empty.
     */
    private var isLoading: Boolean = false

    /**
     * Page 1 shows the full-size progress bar and replaces the list. Any higher page shows the
     * small bar and appends instead.
     */
    private var page = 1

    private var viewModel: StoreViewModel? = null

    private fun loadItems() {
        // When there is no signed-in Firebase user, nothing happens at all: no progress bar is
        // shown and no retry option appears.
        if (TextUtils.isEmpty(FirebaseAuth.getInstance().uid).not()) {
            if (page == 1) {
                progressBar.visibility = View.VISIBLE
                progressBarSmall.visibility = View.GONE
            } else {
                progressBarSmall.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
            noInternetView?.visibility = View.GONE
            tvRetry.visibility = View.GONE
            if (activity is StoreBaseActivity) {
                val act = activity as StoreBaseActivity
                val idToken = act.validFirebaseIdToken
                if (TextUtils.isEmpty(idToken)) {
                    // The callback can arrive on another thread, so both outcomes switch to the UI
                    // thread before touching views.
                    SubscriptionManager.getFirebaseUserToken(object : SubscriptionCallback {
                        override fun onSubscription(result: Int) {
                            if (result == SubscriptionManager.RESULT_TOKEN_SUCCESS) {
                                act.runOnUiThread {
                                    loadPurchasedItems(act.validFirebaseIdToken!!)
                                }
                            } else {
                                act.runOnUiThread {
                                    progressBar.visibility = View.GONE
                                    progressBarSmall.visibility = View.GONE
                                    noInternetView?.visibility = View.GONE
                                    // A failed token fetch leaves only the retry text visible.
                                    // Tapping it calls loadItems again.
                                    tvRetry.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
                } else
                    loadPurchasedItems(idToken!!)
            }
        }
    }

    private fun loadPurchasedItems(idToken: String) {
        // This may be reached from an async token callback after the view is destroyed.
        // viewLifecycleOwner would throw without a view, so the method returns early instead.
        if (view == null || !isAdded)
            return
        // The request asks for the current page with the fixed arguments "all" and false, and it
        // is observed for the lifetime of the view.
        viewModel?.getPurchasedItems(idToken, page, "all", false)?.observe(viewLifecycleOwner, StoreObserver(success = {
            if (it?.first == page) {
                if (page > 1) {
                    (rvPurchasedItems.adapter as PurchasedItemsAdapter).addData(it.second)
                } else {
                    (rvPurchasedItems.adapter as PurchasedItemsAdapter).replaceData(it.second)
                }
            }
            progressBar.visibility = View.GONE
            progressBarSmall.visibility = View.GONE
            noInternetView?.visibility = View.GONE
            isLoading = it?.second?.firstOrNull()?.isLoading ?: false
        }, error = {

        }, loading = {

        }, unauthorized = {

        }, noInternet = {
            isLoading = false
            progressBar.visibility = View.GONE
            progressBarSmall.visibility = View.GONE
            if ((rvPurchasedItems.adapter as PurchasedItemsAdapter).itemCount > 0) {
                (rvPurchasedItems.adapter as PurchasedItemsAdapter).setLoading(false)
                // If items are already listed, the full error view is laid over them. With an
                // empty list, only the retry text is shown.
                showErrorView(true)
            } else
                tvRetry.visibility = View.VISIBLE
        }))
    }

    /**
     * The error view is inflated from its ViewStub only on first use and then cached. Once a
     * ViewStub has inflated, it is removed from the layout, so looking it up again would return
     * null.
     */
    private fun showErrorView(isNetworkError: Boolean) {
        if (noInternetView == null) {
            noInternetView = fragmentRootView.findViewById<ViewStub>(R.id.viewNoInternet)?.inflate()
            // This retry listener is attached just once, at inflation. loadItems then hides the
            // error view again.
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                loadItems()
            }
        } else {
            // A newly inflated view is already visible, so the view only needs to be made visible
            // again when it was reused.
            noInternetView?.visibility = View.VISIBLE
        }
        if (isNetworkError) {
            noInternetView?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.no_internet_image)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = resources.getString(R.string.no_internet)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text = resources.getString(R.string.please_check_your_internet_connection_and_try_again)
        } else {
            noInternetView?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.something_went_wrong)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = resources.getString(R.string.something_went_wrong)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text = resources.getString(R.string.something_went_wrong_and_try_again)
        }
        // bringToFront draws the error view over the list.
        noInternetView?.bringToFront()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent. The click listener on its root stops touches from
        // falling through to the views behind the fragment.
        fragmentRootView = inflater.inflate(R.layout.purchased_items_fragment, null).apply {
            setOnClickListener { // consume clicks so they don't reach the views below
            }
        }
        return fragmentRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireActivity() !is StoreActivity)
            // Status and navigation bar insets are applied here unless the host is StoreActivity.
            WindowInsetsHelper.applyStatusAndNavBarInsets(fragmentRootView)
        fragmentRootView.findViewById<Toolbar>(R.id.toolbar)?.let {
            it.findViewById<TextView>(R.id.toolbarTitle)?.text = resources.getString(R.string.purchased_items)
            if (activity is SetupWizardActivity) {
                it.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
            }
            it.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
        progressBar = fragmentRootView.findViewById<ProgressBar>(R.id.progressBar)!!
        progressBarSmall = fragmentRootView.findViewById<ProgressBar>(R.id.progressBarSmall)!!
        tvRetry = fragmentRootView.findViewById<TextView>(R.id.tvRetry)!!
        tvRetry.setOnClickListener {
            loadItems()
        }
        val itemClickListener = object : PurchasedItemsAdapter.ItemClickListener {
            override fun onItemSelected(storeId: String, storeCategory: String, isSubscription: Boolean) {
                // Opening an item's detail is delegated through a local broadcast that carries the
                // store id, the category and the subscription flag.
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent().apply {
                    action = BroadcastIntentAction.ACTION_MOVE_TO_PURCHASED_ITEM_DETAIL
                    putExtra(BroadcastIntentAction.KEY_STORE_ID, storeId)
                    putExtra(BroadcastIntentAction.KEY_STORE_CATEGORY, storeCategory)
                    putExtra(BroadcastIntentAction.KEY_IS_SUBSCRIPTION_PURCHASE, isSubscription)
                })
            }
        }
        rvPurchasedItems = fragmentRootView.findViewById<RecyclerView>(R.id.rvPurchasedItems)!!
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvPurchasedItems.layoutManager = layoutManager
        rvPurchasedItems.adapter = PurchasedItemsAdapter(itemClickListener, false, null)
        activity?.let {
            // The view model is scoped to this fragment, and loading starts only while the
            // fragment is attached to an activity.
            viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)).get(StoreViewModel::class.java)
            loadItems()
        }
    }

    companion object
}
