/*
 * Shows a confirmation screen after a sticker download or a theme is applied. onCreate reads the
 * "enabled_ads" and "sticker_screen" flags from the arguments. onViewCreated sets the screen's
 * text for stickers and, after a 1.5-second delay, updateStatusText swaps the loading animation
 * for an image and sets the final title.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ThemeAppliedBinding
import app.ads.InterstitialAdManager
import keyboard.media.WindowInsetsHelper
import normeno.keyboard.R

class StickerDownloadFragment : Fragment() {

    private var isStickerScreen = false
    private var binding: ThemeAppliedBinding? = null

    private var enabledAds = false
    private lateinit var adManager: InterstitialAdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adManager = InterstitialAdManager(requireContext())
        // A missing argument bundle and a missing key both default to false.
        enabledAds = arguments?.getBoolean("enabled_ads", false) ?: false
        isStickerScreen = arguments?.getBoolean("sticker_screen", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ThemeAppliedBinding.inflate(inflater)
        // This empty click listener consumes taps so they do not reach the views behind the
        // fragment.
        binding?.root?.setOnClickListener {
        }
       return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.let {
            WindowInsetsHelper.applyStatusAndNavBarInsets(it)
     }
        binding?.toolbar?.toolbar?.let {
            binding?.toolbar?.toolbarTitle?.text = ""
            it.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
        if(isStickerScreen){
            binding?.tvTitle?.text = getString(R.string.string_downloading_sticker)
            binding?.subTitle?.text = getString(R.string.str_downloaded_sticker_sub_title)
        }

        // The 1500 ms delay keeps the loading state on screen. The isAdded check prevents
        // getString from running after the fragment has been detached.
        binding?.root?.postDelayed( {
            if (isAdded) updateStatusText()
        }, 1500)
    }

    private fun updateStatusText() {
        binding?.loadingWavy?.clearAnimation()
        binding?.loadingWavy?.visibility = View.INVISIBLE
        binding?.imagePlace?.visibility = View.VISIBLE
        // Only the sticker screen changes its title here. Any other case shows the theme-applied
        // text.
        if(isStickerScreen){
            binding?.tvTitle?.text = getString(R.string.string_download_sticker)
        }else{
            binding?.tvTitle?.text = getString(R.string.string_applied_theme)
        }
    }

    companion object
}
