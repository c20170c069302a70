/*
 * Declares a single method that takes the AgentFirebaseMessagingService to inject into.
 */
package br.com.welvitor.firebase;

public interface AgentFirebaseMessagingService_GeneratedInjector {
  void injectAgentFirebaseMessagingService(AgentFirebaseMessagingService agentFirebaseMessagingService);
}
