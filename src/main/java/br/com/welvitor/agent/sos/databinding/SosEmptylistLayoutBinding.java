/*
 * Binds the empty-list layout, whose root is a single TextView, to a typed object. `inflate`
 * builds the view tree and hands it to `bind`, which wraps it so callers reach the text through
 * `emptyListText` or `getRoot`.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import br.com.welvitor.agent.sos.R;

public final class SosEmptylistLayoutBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView emptyListText;

  private SosEmptylistLayoutBinding(TextView rootView, TextView emptyListText) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SosEmptylistLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SosEmptylistLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when `attachToParent` is
    // true, so a null parent with `attachToParent` true fails at `addView`.
    View root = inflater.inflate(R.layout.sos_emptylist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SosEmptylistLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the text view itself
    TextView emptyListText = (TextView) rootView;

    // The same TextView object serves as both the root and `emptyListText`.
    return new SosEmptylistLayoutBinding(emptyListText, emptyListText);
  }
}
