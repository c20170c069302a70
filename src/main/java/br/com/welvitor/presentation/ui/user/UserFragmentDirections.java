/*
 * Static factories that turn two navigation action ids from the app's R class into NavDirections
 * for a NavController; the private constructor keeps the class from being instantiated.
 */
package br.com.welvitor.presentation.ui.user;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.welvitor.agent.R;

public class UserFragmentDirections {
  private UserFragmentDirections() {
  }

  /**
   * Navigates by action id alone and passes no arguments.
   */
  public static NavDirections toEditWidgetsFragment() {
    return new ActionOnlyNavDirections(R.id.toEditWidgetsFragment);
  }

  public static NavDirections toEditShortcutsFragment() {
    return new ActionOnlyNavDirections(R.id.toEditShortcutsFragment);
  }
}
