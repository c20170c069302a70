/*
 * Lets the user choose and reorder shortcuts in two grids. The lower grid lists every available
 * shortcut, and tapping one selects or deselects it. The upper grid shows the working selection
 * and supports drag-to-reorder. That working list lives in the activity-scoped
 * EditShortcutsViewModel: it is seeded from AgentViewModel's saved shortcuts and rebuilt each time
 * the full list arrives through the fullShortcuts LiveData. The save button commits the selection
 * back to AgentViewModel only when exactly MAX_VISIBLE_ITEMS are selected.
 */
package br.com.welvitor.presentation.ui.editshortcuts

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.common.utils.DimensionUtils
import br.com.welvitor.agent.databinding.FragmentEditShortcutsBinding
import br.com.welvitor.lib.utils.ToastUtils
import br.com.welvitor.presentation.components.shortcut.FullListAdapter
import br.com.welvitor.presentation.components.shortcut.Shortcut
import br.com.welvitor.presentation.components.shortcut.ShortcutAdapter
import br.com.welvitor.presentation.ui.agent.AgentViewModel
import br.com.welvitor.presentation.utils.ItemOffsetDecoration

class EditShortcutsFragment : Fragment(R.layout.fragment_edit_shortcuts) {

    private lateinit var binding: FragmentEditShortcutsBinding

    private val viewModel: AgentViewModel by activityViewModels()

    private val editShortcutViewModel: EditShortcutsViewModel by activityViewModels()

    /**
     * Re-read from the view model on every access, so the adapters, drag callbacks and save step
     * all see the latest list that updateShortcuts stored.
     */
    private val shortcuts: MutableList<Shortcut>
        get() = editShortcutViewModel.getShortcuts()
    
    /**
     * Stays null until a grid is built, which is why the toggle and move callbacks reach it
     * through a safe call.
     */
    private var adapter: ShortcutAdapter? = null
    private lateinit var fullListAdapter: FullListAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEditShortcutsBinding.bind(view)

        // The edit view model is seeded with the saved shortcuts before the full list is
        // requested, so the working list is never empty while the grids are pending.
        editShortcutViewModel.setCurrentShortcuts(viewModel.savedShortcuts)
        viewModel.getFullShortcutsList()
        // Each emission rebuilds both grids and marks the saved entries of the new list as
        // selected.
        viewModel.fullShortcuts.observe(viewLifecycleOwner) { setupRecyclerViews(it) }
        setupUI()
        applyItemDecoration()
        setupDragAndDrop()
    }

    private fun setupUI() {
        binding.icBack.setOnClickListener {
            findNavController().popBackStack()
        }

        viewModel.navBarVisibility.observe(viewLifecycleOwner) {
            // The save button is visible only while the navigation bar is hidden.
            binding.saveFab.visibility = if (!it) View.VISIBLE else View.GONE
        }

        binding.saveFab.setOnClickListener {
            saveSelectedItems()
        }
    }

    private fun setupRecyclerViews(fullListShortcuts: List<Shortcut>) {
        val root = binding.root

        // The column count depends on the root's measured size. The grids are built now only when
        // layout has finished; otherwise they are built on the next layout change.
        if (root.isLaidOut && !root.isLayoutRequested) {
            val columnCount = DimensionUtils.getShortcutCount(requireContext(), root)
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)        
            
            // The drag handle callback relies on itemTouchHelper, which setupDragAndDrop assigns
            // in onViewCreated.
            adapter = ShortcutAdapter(shortcuts) {
                itemTouchHelper.startDrag(it)
            }
            binding.recyclerView.adapter = adapter

            binding.fullListRecyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
            
            // On each toggle, the selection is rebuilt from the non-placeholder entries, the
            // toggled item is added or removed by id, and positions are renumbered from zero. For
            // example, deselecting B from [A, B, C] gives [A, C] with positions 0 and 1.
            fullListAdapter = FullListAdapter(fullListShortcuts.toMutableList()) { shortcut ->
                val currentList = shortcuts.filter { !it.isPlaceholder }.toMutableList()
                
                // Encontra o item na lista de todos os itens disponíveis
                val position = fullListShortcuts.indexOfFirst { it.id == shortcut.id }
                
                // An id missing from the full list leaves the selection as it is, apart from the
                // renumbering.
                if (position != -1) {
                    fullListShortcuts[position].selected = shortcut.selected
                    
                    if (shortcut.selected) {
                        currentList.add(fullListShortcuts[position])
                    } else {
                        currentList.removeIf { it.id == shortcut.id }
                    }
                }

                // Positions follow the list order, so the adapter and moveShortcut see consecutive
                // indices with no gaps left by removed or placeholder items.
                currentList.forEachIndexed { index, shortcutItem ->
                    shortcutItem.position = index
                }
                
                editShortcutViewModel.updateShortcuts(currentList)
                adapter?.notifyDataSetChanged()
            }
            binding.fullListRecyclerView.adapter = fullListAdapter
        } else {
            // One-shot listener: it removes itself first, so later layout passes do not rebuild
            // the grids again.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    val columnCount = DimensionUtils.getShortcutCount(requireContext(), v!!)
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
                    
                    adapter = ShortcutAdapter(shortcuts) {
                        itemTouchHelper.startDrag(it)
                    }
                    binding.recyclerView.adapter = adapter

                    binding.fullListRecyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
                    
                    fullListAdapter = FullListAdapter(fullListShortcuts.toMutableList()) { shortcut ->
                        val currentList = shortcuts.filter { !it.isPlaceholder }.toMutableList()
                        
                        // Encontra o item na lista de todos os itens disponíveis
                        val position = fullListShortcuts.indexOfFirst { it.id == shortcut.id }
                        
                        if (position != -1) {
                            fullListShortcuts[position].selected = shortcut.selected
                            
                            if (shortcut.selected) {
                                currentList.add(fullListShortcuts[position])
                            } else {
                                currentList.removeIf { it.id == shortcut.id }
                            }
                        }

                        currentList.forEachIndexed { index, shortcutItem ->
                            shortcutItem.position = index
                        }
                        
                        editShortcutViewModel.updateShortcuts(currentList)
                        adapter?.notifyDataSetChanged()
                    }
                    binding.fullListRecyclerView.adapter = fullListAdapter
                }
            })
        }

        // Runs at once even when grid creation waits for layout, so the selected flags are already
        // set when the deferred adapters are created.
        initializeData(fullListShortcuts)
    }

    private fun initializeData(fullListShortcuts: List<Shortcut>) {
        val savedShortcuts = viewModel.savedShortcuts

        // Saved shortcuts are matched to the full list by id and flagged there in place. Ids that
        // are not in the full list are ignored.
        savedShortcuts.forEach { shortcut ->
            fullListShortcuts.find { it.id == shortcut.id }?.selected = true
        }
        // This replaces any selection made earlier in the editor with the saved list.
        editShortcutViewModel.updateShortcuts(savedShortcuts)
    }

    private fun setupDragAndDrop() {
        // Only the upper grid gets this helper. Swipe directions are 0, so onSwiped is never
        // triggered.
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition

                // The view model decides whether the move is allowed. The adapter is notified only
                // on success, and the same result is returned so ItemTouchHelper keeps or abandons
                // the drag.
                val success = editShortcutViewModel.moveShortcut(fromPosition, toPosition)
                if (success) {
                    adapter?.notifyItemMoved(fromPosition, toPosition)
                }
                return success
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val position = viewHolder.bindingAdapterPosition
                // Placeholders get no movement flags, so they cannot be picked up for dragging.
                return if (!shortcuts[position].isPlaceholder) {
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0
                    )
                } else {
                    // Se for placeholder, não permitir movimento
                    0
                }
            }
        }

        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun applyItemDecoration() {
        // Both spacings come from dimension resources, truncated to whole pixels. They apply only
        // to the full-list grid.
        val spacerNone = resources.getDimension(R.dimen.spacer_none_recycler_view).toInt()
        val spacerBottom = resources.getDimension(R.dimen.spacer_bottom_recycler_view).toInt()
        
        val itemDecoration = ItemOffsetDecoration(spacerNone, spacerBottom)
        binding.fullListRecyclerView.addItemDecoration(itemDecoration)
    }

    private fun saveSelectedItems() {
        // Only entries of the working list that are flagged selected count toward the required
        // total.
        val list = shortcuts.filter { it.selected }

        // The count must equal MAX_VISIBLE_ITEMS exactly. With 7 or 9 selected, a message is shown
        // and the screen stays open.
        if (list.size != MAX_VISIBLE_ITEMS) {
            ToastUtils.showToast(requireContext(), "\u00c9 necess\u00e1rio que 8 itens estejam selecionados", Toast.LENGTH_SHORT)
            return
        }

        // The selection is committed to the shared AgentViewModel before the screen closes, so the
        // previous screen can read the new list.
        viewModel.setSavedShortcuts(list)

        ToastUtils.showToast(requireContext(), resources.getString(R.string.all_save_successful), Toast.LENGTH_SHORT)
        findNavController().popBackStack()
    }

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }
}
