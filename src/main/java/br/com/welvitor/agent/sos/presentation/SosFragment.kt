/*
 * Shows a list of SOS items from a view model shared with the host activity. The list refreshes by
 * polling while the fragment is in the foreground and reacts to broadcasts through a receiver tied
 * to the same view model. onViewCreated binds the layout, starts polling, registers the receiver,
 * wires refresh and retry, maps each list state to a single visible panel, and then attaches the
 * adapter. onPause stops polling, onResume restarts it, and onDestroyView unregisters the
 * receiver.
 */
package br.com.welvitor.agent.sos.presentation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.databinding.FragmentSosBinding

class SosFragment : Fragment(R.layout.fragment_sos) {
    /**
     * Scoped to the activity, so the details screen reached from this list can share the same
     * instance and its selected item.
     */
    private val viewModel: SosViewModel by activityViewModels()
    private lateinit var binding: FragmentSosBinding
    private lateinit var adapter: SosAdapter
    private var receiver: SosBroadcastReceiver? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSosBinding.bind(view)
        viewModel.startSosListPolling()

        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions pass 0 and keep the
        // default registration behaviour.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Context.RECEIVER_NOT_EXPORTED
        } else {
            0
        }
        receiver = SosBroadcastReceiver(viewModel = viewModel)
        // Registered on the activity rather than the fragment's context, which is why
        // onDestroyView must unregister it from requireActivity().
        requireActivity().registerReceiver(receiver, receiver?.getIntentFilter(), flags)

        // Pull-to-refresh and the retry button both just restart polling; the resulting states
        // drive what is shown.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.startSosListPolling()
        }
        binding.retryBtn.setOnClickListener {
            viewModel.startSosListPolling()
        }
        // The refresh spinner follows the view model's loading flag, so it stops only when the
        // view model reports loading finished.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefreshLayout.isRefreshing = isLoading
        }
        // Each state makes exactly one of the loading, error, no-permission or list/empty areas
        // visible and hides the others.
        viewModel.sosListState.observe(viewLifecycleOwner) { state ->
            when (state) {
                SosListState.Loading -> {
                    binding.emptylist.root.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.loading.visibility = View.VISIBLE
                    binding.errorLayout.visibility = View.GONE
                    binding.noPermissionLayout.visibility = View.GONE
                }
                is SosListState.Ready -> {
                    // A list with 0 items shows the empty text and hides the list, while a list
                    // with 3 items hides the text and shows the list.
                    binding.emptylist.emptyListText.visibility = when {
                        state.list.isEmpty() -> View.VISIBLE
                        else -> View.GONE
                    }
                    binding.swipeRefreshLayout.visibility = when {
                        state.list.isEmpty() -> View.GONE
                        else -> View.VISIBLE
                    }
                    binding.loading.visibility = View.GONE
                    binding.errorLayout.visibility = View.GONE
                    binding.noPermissionLayout.visibility = View.GONE
                    // Needs the adapter assigned further down before any Ready state is handled,
                    // since reading an unset lateinit throws.
                    adapter.updateItems(state.list)
                }
                SosListState.Error -> {
                    binding.emptylist.root.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.loading.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                    binding.noPermissionLayout.visibility = View.GONE
                }
                SosListState.NoPermission -> {
                    binding.emptylist.root.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.loading.visibility = View.GONE
                    binding.errorLayout.visibility = View.GONE
                    binding.noPermissionLayout.visibility = View.VISIBLE
                }
            }
        }
        // The click saves the chosen item in the shared view model before navigating, so it is
        // there once the details screen opens.
        adapter = SosAdapter(mutableListOf()) { item ->
            viewModel.setSelectedSos(item)
            findNavController().navigate(SosFragmentDirections.toDetailsSosFragment())
        }
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopSosListPolling()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startSosListPolling()
    }

    override fun onDestroyView() {
        // Unregistered with the view it was registered for, on the same activity, so a view created
        // again after returning from the details registers only its own receiver.
        receiver?.let {
            requireActivity().unregisterReceiver(it)
        }
        super.onDestroyView()
    }
}
