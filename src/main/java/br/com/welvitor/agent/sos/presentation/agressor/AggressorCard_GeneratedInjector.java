/*
 * Declares the hook through which a component injects fields into an AggressorCard.
 */
package br.com.welvitor.agent.sos.presentation.agressor;

public interface AggressorCard_GeneratedInjector {
  void injectAggressorCard(AggressorCard unused);
}
