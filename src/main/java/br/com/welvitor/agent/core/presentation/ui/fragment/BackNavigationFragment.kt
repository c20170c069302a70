package br.com.welvitor.agent.core.presentation.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Hands back presses to the subclass's callback while this fragment's view exists. The callback is
 * registered with the view lifecycle, so it is removed when the view is destroyed.
 */
abstract class BackNavigationFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    abstract val onBackPressedCallback: OnBackPressedCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }
}
