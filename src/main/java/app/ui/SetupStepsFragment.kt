package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import normeno.keyboard.R

/**
 * Host of the keyboard setup steps: Next adds the number-row,
 * keyboard-height and keyboard-language screens one over the other into its contentView, then
 * leaves setup (see SetupStepClickListener); Back leaves at once.
 */
class SetupStepsFragment : Fragment() {
    /** The step shown: -1 before the first, then 0 number row, 1 height, 2 language. */
    @JvmField
    var stepIndex = -1

    /** Whether the keyboard's setup opened these steps; handed on to each step screen. */
    @JvmField
    var hostContext = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = arguments?.getBoolean("isOpenedFromSetup") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_setup_steps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val next = view.findViewById<View>(R.id.setupNext)
        next.setOnClickListener(SetupStepClickListener(this, 0))
        view.findViewById<View>(R.id.setupBack).setOnClickListener(SetupStepClickListener(this, 1))
        // The steps open on the first one, the number row
        if (savedInstanceState == null) next.performClick()
    }

    companion object {
        @JvmField
        val FACTORY = FragmentFactory()
    }
}
