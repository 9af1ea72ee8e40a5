package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.KeyMapWebviewBinding
import normeno.keyboard.R

/**
 * A full-screen dialog showing an HTML page of the app's assets under a toolbar with its title, and
 * a field to try the keyboard in. Back, or the toolbar's arrow, closes it.
 */
class WebFileDialogRegistry : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app's theme is not a floating one, so the dialog fills the screen
        setStyle(STYLE_NO_TITLE, R.style.Theme_App)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KeyMapWebviewBinding.inflate(inflater, container, false)
        binding.toolbar.toolbarTitle.text = requireArguments().getString(ARG_TITLE)
        binding.toolbar.toolbar.setNavigationOnClickListener { dismiss() }
        binding.webview.loadUrl("file:///android_asset/" + requireArguments().getString(ARG_FILE_NAME))
        return binding.root
    }

    companion object {
        const val ARG_FILE_NAME = "web_file_name"
        const val ARG_TITLE = "web_file_title"
    }
}

object WebFileDialogInflater {
    /** Shows the asset page [webFileName] under the title [name]. */
    fun inflate(fragmentManager: FragmentManager, webFileName: String, name: String) {
        val dialog = WebFileDialogRegistry()
        dialog.arguments = bundleOf(WebFileDialogRegistry.ARG_FILE_NAME to webFileName, WebFileDialogRegistry.ARG_TITLE to name)
        dialog.show(fragmentManager, "WebFileDialog")
    }
}
