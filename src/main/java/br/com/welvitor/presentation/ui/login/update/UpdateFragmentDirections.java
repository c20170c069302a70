/*
 * Builds the argument-free navigation action toLoginFragment as NavDirections, identified only by
 * R.id.toLoginFragment.
 */
package br.com.welvitor.presentation.ui.login.update;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.welvitor.agent.R;

public class UpdateFragmentDirections {
  private UpdateFragmentDirections() {
  }

  public static NavDirections toLoginFragment() {
    return new ActionOnlyNavDirections(R.id.toLoginFragment);
  }
}
