/*
 * Lists the tutorial's levels in a RecyclerView and opens a picked level as a
 * TutorialLevelFragment added over android.R.id.content on the activity's back stack. The
 * TutorialViewModel is scoped to the activity and built with the Room database, so its level data
 * outlives this fragment's view. A row tap starts observing that level's practice data and calls
 * getLevelData with the position. When levelChangeDataFlow emits, showLevelStart builds the level
 * page from levelModel and currentLevel. Flows are collected in the view lifecycle's scope, so
 * they stop when the view is destroyed.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.TypingItemAdapter
import app.ui.binding.PracticeLayoutSelectionBinding
import com.android.inputmethod.keyboard.ClickActionHandler
import kotlinx.coroutines.launch
import normeno.keyboard.R
import normeno.keyboard.database.AppRoomDatabase

/**
 * The Tutorial tab: the tutorial's levels, each marked once completed. A level opens its start
 * page, and the practice after it, over the activity's content; back closes them one by one.
 */
class TutorialLayoutHolder : Fragment() {
    /**
     * Null outside the view's lifetime, since onDestroyView clears it. Every use therefore goes
     * through ?.
     */
    var binding: PracticeLayoutSelectionBinding? = null
    var adLoaded = false
    lateinit var viewModel: TutorialViewModel
    /**
     * Inflated on the first failure and then reused. It is cleared together with the binding.
     */
    private var noInternetView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PracticeLayoutSelectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity get this same instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            PracticeViewModelFactory(AppRoomDatabase.getInstance(requireContext().applicationContext))
        )[TutorialViewModel::class.java]
        // Before the tutorial loads, or for an out-of-range position, no observation starts, but
        // getLevelData is still called.
        val adapter = TypingItemAdapter { position ->
            viewModel.levelModel?.levels?.getOrNull(position)?.let { viewModel.observePracticeData(it.id) }
            viewModel.getLevelData(position)
        }
        binding?.items?.layoutManager = LinearLayoutManager(context)
        binding?.items?.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { collectLifecycle(adapter) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.levelChangeDataFlow.collect { showLevelStart(it) }
        }
        // The level pages sit in the activity's back stack: back closes them before it leaves the tab
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val fragmentManager = requireActivity().supportFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                // Disabling this callback first lets the re-dispatched back press reach the next
                // handler instead of looping back here. Re-enabling it afterwards catches later
                // presses.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        noInternetView = null
    }

    /** Opens the start page of the level at [position] of the tutorial. */
    private fun showLevelStart(position: Int) {
        // Nothing opens until both the tutorial and the current level are known.
        val tutorial = viewModel.levelModel ?: return
        val level = viewModel.currentLevel ?: return
        val fragment = TutorialLevelFragment()
        fragment.arguments = bundleOf(
            "level_title" to level.title, "layout_name" to tutorial.title, "tutorial_sub_title" to level.subtitle,
            "level_id" to level.id, "level_position" to position, "tutorial_id" to tutorial.id,
            "supported_layouts_param" to ArrayList(level.layouts),
            "last_level" to (position == tutorial.levels.orEmpty().size - 1)
        )
        // add, not replace, keeps the tab's list under the level page, and addToBackStack lets the
        // back callback pop the page.
        requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .addToBackStack("TutorialLevelFragment").commit()
    }

    fun isLoadingControl(isLoading: Boolean) {
        binding?.loading?.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Showing the loading indicator hides the error page, but hiding it later does not bring
        // the error page back.
        if (isLoading) noInternetView?.visibility = View.GONE
    }

    /** The failure page over the list: no connection, or anything else; Retry loads again. */
    fun showNoInternetLayout(isNoInternet: Boolean) {
        // The Retry listener is attached only when the page is first inflated. If the binding is
        // gone, nothing is shown.
        val errorView = noInternetView ?: binding?.viewNoInternet?.inflate()?.also {
            noInternetView = it
            it.findViewById<View>(R.id.tvRetry).setOnClickListener(ClickActionHandler(this, 20))
        } ?: return
        errorView.visibility = View.VISIBLE
        errorView.findViewById<AppCompatImageView>(R.id.ivImage)
            .setImageResource(if (isNoInternet) R.drawable.no_internet_image else R.drawable.something_went_wrong)
        errorView.findViewById<AppCompatTextView>(R.id.tvTitle).text =
            getString(if (isNoInternet) R.string.no_internet else R.string.something_went_wrong)
        errorView.findViewById<AppCompatTextView>(R.id.tvSubTitle).text = getString(
            if (isNoInternet) R.string.please_check_your_internet_connection_and_try_again
            else R.string.something_went_wrong_and_try_again
        )
    }

    companion object {
        fun newInstance() = TutorialLayoutHolder()
    }
}
