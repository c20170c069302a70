/*
 * Declares the hook through which a component injects fields into a CitizenBottomSheetFragment.
 */
package br.com.welvitor.agent.sos.presentation.citizen;

public interface CitizenBottomSheetFragment_GeneratedInjector {
  void injectCitizenBottomSheetFragment(CitizenBottomSheetFragment unused);
}
