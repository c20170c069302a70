/*
 * One-method contract, implemented by SingletonC, through which an AgentApplication instance
 * receives its injected fields.
 */
package br.com.welvitor;

public interface AgentApplication_GeneratedInjector {
  void injectAgentApplication(AgentApplication agentApplication);
}
