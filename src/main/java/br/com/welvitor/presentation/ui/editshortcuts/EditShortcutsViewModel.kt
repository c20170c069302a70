/*
 * Holds the shortcut list being edited and keeps each entry's position in step with its list
 * index. setCurrentShortcuts loads a list as given, while updateShortcuts also pads it with
 * placeholders, and moveShortcut reorders only real entries. getShortcuts hands out the backing
 * list itself, so callers share this state and see later changes.
 */
package br.com.welvitor.presentation.ui.editshortcuts

import androidx.lifecycle.ViewModel
import br.com.welvitor.agent.R
import br.com.welvitor.presentation.components.shortcut.Shortcut

class EditShortcutsViewModel : ViewModel() {

    private val controlShortcuts: MutableList<Shortcut> = mutableListOf()

    /**
     * Replaces the contents without adding placeholders, unlike updateShortcuts.
     */
    fun setCurrentShortcuts(shortcuts: List<Shortcut>) {
        controlShortcuts.clear()
        controlShortcuts.addAll(shortcuts)
    }

    /**
     * Returns the live list rather than a copy, so edits by a caller change this view model's
     * state.
     */
    fun getShortcuts(): MutableList<Shortcut> {
        return controlShortcuts
    }

    fun updateShortcuts(newShortcuts: List<Shortcut>) {
        controlShortcuts.clear()
        controlShortcuts.addAll(newShortcuts)
        addPlaceholdersIfNeeded()
    }

    /**
     * Pads the list to 8 entries. For example, 5 shortcuts get 3 placeholders at positions 5 to 7,
     * and 9 or more are left as they are.
     */
    private fun addPlaceholdersIfNeeded() {
        val currentCount = controlShortcuts.size
        val maxShortcuts = 8
        if (currentCount < maxShortcuts) {
            val placeholdersToAdd = maxShortcuts - currentCount
            for (i in 0 until placeholdersToAdd) {
                controlShortcuts.add(
                    Shortcut(
                        id = System.currentTimeMillis(),
                        text = "",
                        iconResId = R.drawable.ic_launcher_foreground,
                        null,
                        position = currentCount + i,
                        selected = false,
                        isPlaceholder = true
                    )
                )
            }
        }
    }

    fun moveShortcut(fromPos: Int, toPos: Int): Boolean {
        // Moves onto or from a placeholder are refused, but an index outside the list throws
        // instead of returning false.
        if (controlShortcuts[fromPos].isPlaceholder || controlShortcuts[toPos].isPlaceholder) {
            return false
        }
        // Removing and then inserting shifts the entries in between, so moving 0 to 2 in A, B, C,
        // D gives B, C, A, D.
        val shortcut = controlShortcuts.removeAt(fromPos)
        controlShortcuts.add(toPos, shortcut)

        // Every entry is renumbered, placeholders included, so that position equals index again.
        controlShortcuts.forEachIndexed { index, s -> s.position = index }

        return true
    }
}
