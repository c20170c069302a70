/*
 * Wraps an inflated citizen bottom-sheet layout and keeps a direct reference to its
 * ConstraintLayout root and to each of its eleven named views, so callers reach them without
 * repeated id lookups. Both inflate methods end in bind. bind resolves every id in one fixed
 * order, then either builds the instance or throws, naming the first id it could not find. The
 * constructor is private and only bind calls it, so every public field of a returned instance is
 * non-null and of its declared type.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.core.presentation.view.VerticalTitledInfo;
import br.com.welvitor.agent.sos.R;

/**
 * A view binding class for the layout fragment_bottom_sheet_citizen.xml.
 */
public final class FragmentBottomSheetCitizenBinding implements ViewBinding {

    /**
     * the root view of the layout file
     */
    private final ConstraintLayout rootView;

    public final LinearLayout addresses;

    public final TextView addressesTitle;

    public final VerticalTitledInfo dtBirth;

    public final ImageView image;

    public final VerticalTitledInfo name;

    public final VerticalTitledInfo phone;

    public final View phoneBtn;

    public final AppCompatImageView phoneBtnIcon;

    public final VerticalTitledInfo sex;

    public final View spacer;

    public final TextView title;

    /**
     * Reached only from bind, after every lookup has succeeded, so each argument is non-null. It
     * stores the references as given and does no checks of its own.
     */
    private FragmentBottomSheetCitizenBinding(ConstraintLayout rootView, LinearLayout addresses,
            TextView addressesTitle, VerticalTitledInfo dtBirth, ImageView image,
            VerticalTitledInfo name, VerticalTitledInfo phone, View phoneBtn,
            AppCompatImageView phoneBtnIcon, VerticalTitledInfo sex, View spacer,
            TextView title) {
        this.rootView = rootView;
        this.addresses = addresses;
        this.addressesTitle = addressesTitle;
        this.dtBirth = dtBirth;
        this.image = image;
        this.name = name;
        this.phone = phone;
        this.phoneBtn = phoneBtn;
        this.phoneBtnIcon = phoneBtnIcon;
        this.sex = sex;
        this.spacer = spacer;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view that bind received as its argument. When the instance comes from
        // inflate, that is the freshly inflated layout root.
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container. The caller must place the returned root into a hierarchy itself.
     */
    public static FragmentBottomSheetCitizenBinding inflate(final LayoutInflater inflater) {
        return FragmentBottomSheetCitizenBinding.inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so that the root's layout params are built for that
     * container, and always with attach set to false. Attaching is done separately by addView, so
     * the view handed to bind is the layout root rather than parent. Precondition: parent must be
     * non-null whenever attachToParent is true, because addView is called on it.
     */
    public static FragmentBottomSheetCitizenBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_bottom_sheet_citizen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentBottomSheetCitizenBinding.bind(view);
    }

    /**
     * Resolves each required id under view in field order and goes one nesting level deeper for
     * each view found. A cast fails with ClassCastException if a view with that id has another
     * class. The root itself must be a ConstraintLayout, because it is cast when the instance is
     * built.
     */
    public static FragmentBottomSheetCitizenBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.addresses;
        LinearLayout addresses = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (addresses != null) {
            id = R.id.addresses_title;
            TextView addressesTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (addressesTitle != null) {
                id = R.id.dt_birth;
                VerticalTitledInfo dtBirth = (VerticalTitledInfo) ViewBindings.findChildViewById(view, id);
                if (dtBirth != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        id = R.id.name;
                        VerticalTitledInfo name = (VerticalTitledInfo) ViewBindings.findChildViewById(view, id);
                        if (name != null) {
                            id = R.id.phone;
                            VerticalTitledInfo phone = (VerticalTitledInfo) ViewBindings.findChildViewById(view, id);
                            if (phone != null) {
                                id = R.id.phone_btn;
                                View phoneBtn = ViewBindings.findChildViewById(view, id);
                                if (phoneBtn != null) {
                                    id = R.id.phone_btn_icon;
                                    AppCompatImageView phoneBtnIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (phoneBtnIcon != null) {
                                        id = R.id.sex;
                                        VerticalTitledInfo sex = (VerticalTitledInfo) ViewBindings.findChildViewById(view, id);
                                        if (sex != null) {
                                            id = R.id.spacer;
                                            View spacer = ViewBindings.findChildViewById(view, id);
                                            if (spacer != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (title != null) {
                                                    // Reached only when all eleven lookups returned a
                                                    // view, which is what makes every field of the
                                                    // result non-null.
                                                    return new FragmentBottomSheetCitizenBinding(
                                                            (ConstraintLayout) view,
                                                            addresses,
                                                            addressesTitle,
                                                            dtBirth,
                                                            image,
                                                            name,
                                                            phone,
                                                            phoneBtn,
                                                            phoneBtnIcon,
                                                            sex,
                                                            spacer,
                                                            title
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here with id still holding the id that was missing,
        // so only the first missing view is reported. For example, if addresses and
        // addresses_title are found but dt_birth is not, the message ends in a full resource name
        // such as <package>:id/dt_birth, and image and the later ids are never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
