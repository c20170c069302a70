/*
 * Declares the one method through which an AgentActivity receives its injected dependencies.
 */
package br.com.welvitor.presentation.ui.agent;

public interface AgentActivity_GeneratedInjector {
  void injectAgentActivity(AgentActivity agentActivity);
}
