/*
 * Declares the hook through which a component injects fields into a SosCard.
 */
package br.com.welvitor.agent.sos.presentation;

public interface SosCard_GeneratedInjector {
  void injectSosCard(SosCard unused);
}
