package br.com.welvitor.agent.core.presentation

import br.com.welvitor.agent.core.data.model.WidgetState

/**
 * T fixes which WidgetState subtype setData accepts for each widget.
 */
interface WidgetInterface<T : WidgetState> {
    /**
     * Método para indicar para um card de que deve representar um preview
     */
    fun setExampleWidget()

    /**
     * Método para preencher os dados de um widget
     */
    fun setData(data: T)
}
