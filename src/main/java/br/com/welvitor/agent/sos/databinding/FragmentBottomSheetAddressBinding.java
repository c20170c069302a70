/*
 * Wraps the address bottom-sheet layout, whose root is a ConstraintLayout. It exposes a title, an
 * image and eight VerticalTitledInfo fields for address type, address, number, complement,
 * neighborhood, city, zip code and description. Both inflate overloads end in bind. bind resolves
 * all ten children in alphabetical field order and either returns a full holder or throws, naming
 * the first id that was not found.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.core.presentation.view.VerticalTitledInfo;
import br.com.welvitor.agent.sos.R;

public final class FragmentBottomSheetAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * VerticalTitledInfo comes from the core presentation package, so the layout must declare that
   * exact view class under this id.
   */
  @NonNull
  public final VerticalTitledInfo address;

  @NonNull
  public final VerticalTitledInfo addressType;

  @NonNull
  public final VerticalTitledInfo city;

  @NonNull
  public final VerticalTitledInfo complement;

  @NonNull
  public final VerticalTitledInfo description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final VerticalTitledInfo neighborhood;

  @NonNull
  public final VerticalTitledInfo number;

  @NonNull
  public final TextView title;

  @NonNull
  public final VerticalTitledInfo zipCode;

  private FragmentBottomSheetAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalTitledInfo address, @NonNull VerticalTitledInfo addressType,
      @NonNull VerticalTitledInfo city, @NonNull VerticalTitledInfo complement,
      @NonNull VerticalTitledInfo description, @NonNull ImageView image,
      @NonNull VerticalTitledInfo neighborhood, @NonNull VerticalTitledInfo number,
      @NonNull TextView title, @NonNull VerticalTitledInfo zipCode) {
    this.rootView = rootView;
    this.address = address;
    this.addressType = addressType;
    this.city = city;
    this.complement = complement;
    this.description = description;
    this.image = image;
    this.neighborhood = neighborhood;
    this.number = number;
    this.title = title;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the sheet content is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself. The manual addView below does the attaching,
    // and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups stop at the first absent child. For example, if both city and zip_code are
    // missing, the message names city, because it is checked third and zip_code last.
    missingId: {
      id = R.id.address;
      // The lookup is generic, so declaring a different view class under this id shows up as a
      // ClassCastException at this assignment rather than as the missing-view exception.
      VerticalTitledInfo address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_type;
      VerticalTitledInfo addressType = ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.city;
      VerticalTitledInfo city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.complement;
      VerticalTitledInfo complement = ViewBindings.findChildViewById(rootView, id);
      if (complement == null) {
        break missingId;
      }

      id = R.id.description;
      VerticalTitledInfo description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.neighborhood;
      VerticalTitledInfo neighborhood = ViewBindings.findChildViewById(rootView, id);
      if (neighborhood == null) {
        break missingId;
      }

      id = R.id.number;
      VerticalTitledInfo number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zip_code;
      VerticalTitledInfo zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentBottomSheetAddressBinding((ConstraintLayout) rootView, address,
          addressType, city, complement, description, image, neighborhood, number, title, zipCode);
    }
    // The int id is turned back into its resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
