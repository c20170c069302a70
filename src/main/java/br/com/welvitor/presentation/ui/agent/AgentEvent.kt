/*
 * Declares the sealed base type for agent screen events.
 */
package br.com.welvitor.presentation.ui.agent

sealed class AgentEvent
