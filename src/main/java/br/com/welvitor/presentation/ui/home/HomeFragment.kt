/*
 * Builds the home screen from the shared AgentViewModel: a grid of saved shortcuts plus one card
 * per widget type. onViewCreated subscribes to widgetData, adds the shortcut RecyclerView, wires
 * pull-to-refresh, clears the card cache and requests current data. Each emitted list flows
 * through onWidgetData into buildWidget, which reuses the card cached for that type or appends a
 * new one.
 */
package br.com.welvitor.presentation.ui.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.common.utils.DimensionUtils
import br.com.welvitor.agent.core.data.model.WidgetState
import br.com.welvitor.agent.core.presentation.WidgetInterface
import br.com.welvitor.agent.databinding.FragmentHomeBinding
import br.com.welvitor.data.model.widget.WidgetType
import br.com.welvitor.presentation.components.alarm.AlarmCard
import br.com.welvitor.presentation.components.dispatch.DispatchCard
import br.com.welvitor.presentation.components.notification.NotificationCard
import br.com.welvitor.presentation.components.shortcut.ShortcutAdapter
import br.com.welvitor.presentation.ui.agent.AgentViewModel

class HomeFragment : Fragment(R.layout.fragment_home) {

    private lateinit var binding: FragmentHomeBinding

    /**
     * Scoped to the activity, so this fragment shares widget and shortcut state with other
     * fragments of the same activity.
     */
    private val viewModel: AgentViewModel by activityViewModels()
    /**
     * Holds at most one card per WidgetType, so repeated emissions update cards in place instead
     * of stacking duplicates.
     */
    private val buildWidgets: MutableMap<WidgetType, View> = mutableMapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.widgetData.observe(viewLifecycleOwner, ::onWidgetData)

        binding = FragmentHomeBinding.bind(view)

        val recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        }
        binding.widgetsLayout.addView(recyclerView)

        // Posted so it runs after the RecyclerView has been attached and laid out, before the
        // column count is taken from it.
        recyclerView.post {
            val columns = DimensionUtils.getShortcutCount(requireContext(), recyclerView)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), columns)

            val shortcuts = viewModel.savedShortcuts
            // With no saved shortcuts no adapter is set, and the grid stays empty.
            if (shortcuts.isNotEmpty()) {
                val adapter = ShortcutAdapter(shortcuts.toMutableList(), null)
                recyclerView.adapter = adapter
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        // Cleared before data is requested, because cached cards from an earlier view belong to
        // that view's layout and must not be reused.
        buildWidgets.clear()
        viewModel.getCurrentWidgetData()
    }

    private fun refreshData() {
        // Waits 1000 ms, then hides the refresh spinner and asks the view model for new widget
        // data.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.getNewWidgetData()
        }, 1000)
    }

    private fun onWidgetData(widgetStates: List<WidgetState>) {
        // States are applied in list order; if one list holds two states of the same type, the
        // card ends up showing the later one.
        widgetStates.forEach { widget ->
            when(widget) {
                is WidgetState.Alarm -> {
                    buildWidget(widget, WidgetType.ALARM) { context -> AlarmCard(context) }
                }
                is WidgetState.Dispatch -> {
                    buildWidget(widget, WidgetType.DISPATCH) { context -> DispatchCard(context) }
                }
                is WidgetState.Notification -> {
                    buildWidget(widget, WidgetType.NOTIFICATION) { context -> NotificationCard(context) }
                }
            }
        }
    }

    // Updates the card already built for this type, or creates and adds a new one.
    private inline fun <T : WidgetState, reified C> buildWidget(widget: T, type: WidgetType, createCard: (Context) -> C)
            where C : View, C : WidgetInterface<T> {
        // The reified C lets this cast check the card's class at runtime; a mismatch is treated as
        // no cached card.
        val card = buildWidgets[type] as? C
        if (card != null) {
            card.setData(widget)
        } else {
            createCard(requireContext()).apply {
                setData(widget)
                buildWidgets[type] = this
                binding.widgetsLayout.addView(this)
            }
        }
    }
}
