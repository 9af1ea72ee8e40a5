package app.work.query

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView

/** Builds an AndroidView's view; kind 3 (the only kind built) is a fragment container with [containerId]. */
class ViewFactory(private val containerId: Int, private val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = FragmentContainerView(context).apply { id = containerId }
}
