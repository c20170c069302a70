/*
 * Supplies the navigation actions out of the SOS details screen to the map, finalize and chat
 * destinations. Each action carries no arguments and is identified only by its resource id.
 */
package br.com.welvitor.agent.sos.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.welvitor.agent.sos.R;

public class SosDetailsFragmentDirections {
  private SosDetailsFragmentDirections() {
  }

  public static NavDirections toSosMapFragment() {
    return new ActionOnlyNavDirections(R.id.toSosMapFragment);
  }

  public static NavDirections toFinalizeSosFragment() {
    return new ActionOnlyNavDirections(R.id.toFinalizeSosFragment);
  }

  public static NavDirections toSosChatFragment() {
    return new ActionOnlyNavDirections(R.id.toSosChatFragment);
  }
}
