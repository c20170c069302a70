/*
 * Declares the hook through which a component injects fields into an AddressBottomSheetFragment.
 */
package br.com.welvitor.agent.sos.presentation.citizen;

public interface AddressBottomSheetFragment_GeneratedInjector {
  void injectAddressBottomSheetFragment(AddressBottomSheetFragment unused);
}
