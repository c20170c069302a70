/*
 * RecyclerView adapter that shows SosWidgetState items as SosCard views and passes taps to a
 * callback. It keeps the mutable list it is given and replaces that list's whole content in
 * updateItems.
 */
package br.com.welvitor.agent.sos.presentation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.welvitor.agent.sos.data.model.SosWidgetState

class SosAdapter(
    private val items: MutableList<SosWidgetState>,
    private val onItemClick: (data: SosWidgetState) -> Unit,
) : RecyclerView.Adapter<SosAdapter.CardSosViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardSosViewHolder {
        val sosCardLayout =
            SosCard(parent.context).apply {
                // Cards fill the list's width and are only as tall as their content.
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }
        return CardSosViewHolder(sosCardLayout)
    }

    override fun onBindViewHolder(holder: CardSosViewHolder, position: Int) {
        holder.bind(items[position], onItemClick)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Clears the same list instance and copies newItems into it, then notifyDataSetChanged rebinds
     * every row with no per-item animations.
     */
    fun updateItems(newItems: List<SosWidgetState>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class CardSosViewHolder(private val sosCard: SosCard) : RecyclerView.ViewHolder(sosCard) {
        fun bind(data: SosWidgetState, onItemClick: (SosWidgetState) -> Unit) {
            sosCard.setData(data)
            // The listener is set again on every bind, so a recycled card reports the item it
            // shows now.
            sosCard.setOnClickListener { onItemClick(data) }
        }
    }
}
