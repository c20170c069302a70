/*
 * Declares the hook through which a component injects fields into a CitizenAddressCard.
 */
package br.com.welvitor.agent.sos.presentation.citizen;

public interface CitizenAddressCard_GeneratedInjector {
  void injectCitizenAddressCard(CitizenAddressCard unused);
}
