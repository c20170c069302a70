/*
 * Binds the SOS map layout: its ConstraintLayout root, three FloatingActionButtons, a
 * FragmentContainerView, a LinearLayout, two TextViews and two plain Views. bind, called directly
 * or by either inflate method, looks up the nine ids in field order and throws naming the first
 * one absent. As a result, a returned instance never holds a null field.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.sos.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A view binding class for the layout fragment_sos_map.xml.
 */
public final class FragmentSosMapBinding implements ViewBinding {

    /**
     * the root view of the layout file
     */
    private final ConstraintLayout rootView;

    public final FloatingActionButton backBtn;

    /**
     * Declared only as View, so bind performs no cast on it and accepts a view of any class with
     * id blurView. The same holds for lastLocationBackground.
     */
    public final View blurView;

    public final TextView lastLocation;

    public final View lastLocationBackground;

    public final TextView lastLocationHeader;

    public final FloatingActionButton mainFab;

    /**
     * bind checks only that this container view exists. It does not check what fragment, if any,
     * it holds.
     */
    public final FragmentContainerView sosMap;

    public final FloatingActionButton toggleMapType;

    public final LinearLayout wrapperButtons;

    /**
     * Private and reached only from bind after all nine lookups returned views, so every stored
     * reference is non-null.
     */
    private FragmentSosMapBinding(ConstraintLayout rootView,
            FloatingActionButton backBtn, View blurView, TextView lastLocation,
            View lastLocationBackground, TextView lastLocationHeader, FloatingActionButton mainFab,
            FragmentContainerView sosMap, FloatingActionButton toggleMapType,
            LinearLayout wrapperButtons) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.blurView = blurView;
        this.lastLocation = lastLocation;
        this.lastLocationBackground = lastLocationBackground;
        this.lastLocationHeader = lastLocationHeader;
        this.mainFab = mainFab;
        this.sosMap = sosMap;
        this.toggleMapType = toggleMapType;
        this.wrapperButtons = wrapperButtons;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which after inflate is the inflated layout root.
        return this.rootView;
    }

    public static FragmentSosMapBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the root detached and without
        // container-specific layout params.
        return FragmentSosMapBinding.inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached and then calls addView itself when asked, so bind receives the
     * layout root rather than parent. A null parent with attachToParent true fails at addView.
     */
    public static FragmentSosMapBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_sos_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentSosMapBinding.bind(view);
    }

    /**
     * Tries the nine ids in field order and stops at the first one not found. Casts to
     * FloatingActionButton, TextView, FragmentContainerView and LinearLayout throw
     * ClassCastException if the layout uses another class for that id.
     */
    public static FragmentSosMapBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.back_btn;
        FloatingActionButton backBtn = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
        if (backBtn != null) {
            id = R.id.blurView;
            View blurView = ViewBindings.findChildViewById(view, id);
            if (blurView != null) {
                id = R.id.last_location;
                TextView lastLocation = (TextView) ViewBindings.findChildViewById(view, id);
                if (lastLocation != null) {
                    id = R.id.last_location_background;
                    View lastLocationBackground = ViewBindings.findChildViewById(view, id);
                    if (lastLocationBackground != null) {
                        id = R.id.last_location_header;
                        TextView lastLocationHeader = (TextView) ViewBindings.findChildViewById(view, id);
                        if (lastLocationHeader != null) {
                            id = R.id.main_fab;
                            FloatingActionButton mainFab = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                            if (mainFab != null) {
                                id = R.id.sos_map;
                                FragmentContainerView sosMap = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                                if (sosMap != null) {
                                    id = R.id.toggle_map_type;
                                    FloatingActionButton toggleMapType = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                                    if (toggleMapType != null) {
                                        id = R.id.wrapper_buttons;
                                        LinearLayout wrapperButtons = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (wrapperButtons != null) {
                                            // Built only once every lookup succeeded. The root
                                            // must itself be a ConstraintLayout, or this cast
                                            // throws.
                                            return new FragmentSosMapBinding(
                                                    (ConstraintLayout) view,
                                                    backBtn,
                                                    blurView,
                                                    lastLocation,
                                                    lastLocationBackground,
                                                    lastLocationHeader,
                                                    mainFab,
                                                    sosMap,
                                                    toggleMapType,
                                                    wrapperButtons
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
        // id still names the failed lookup. For example, if back_btn and blurView are found but
        // last_location is not, the message ends in :id/last_location and the six later ids are
        // never checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
