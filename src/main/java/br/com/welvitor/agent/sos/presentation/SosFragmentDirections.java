/*
 * Supplies the single argument-free navigation action from the SOS list screen to the details
 * screen.
 */
package br.com.welvitor.agent.sos.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.welvitor.agent.sos.R;

public class SosFragmentDirections {
  private SosFragmentDirections() {
  }

  public static NavDirections toDetailsSosFragment() {
    return new ActionOnlyNavDirections(R.id.toDetailsSosFragment);
  }
}
