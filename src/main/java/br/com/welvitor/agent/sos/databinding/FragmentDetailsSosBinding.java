/*
 * Holds the ConstraintLayout root and sixteen named views of the SOS details layout, among them a
 * map container, a FragmentContainerView and a custom SosCard, so callers use fields instead of
 * repeated id lookups. Every instance is created through bind, called either directly on an
 * existing view or by one of the two inflate methods after inflating. bind checks every required
 * id in one fixed order and throws on the first one that is absent. Since the constructor is
 * private, each returned instance has all seventeen fields set to non-null views of their declared
 * types.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.sos.R;
import br.com.welvitor.agent.sos.presentation.SosCard;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * A view binding class for the layout fragment_details_sos.xml.
 */
public final class FragmentDetailsSosBinding implements ViewBinding {

    /**
     * the root view of the layout file
     */
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is set exactly once and is never null, because bind
     * refuses to build an instance with any view missing.
     */
    public final TextView ackFinalize;

    public final TextView ackInfo;

    public final MaterialDivider aggressorDivider;

    public final LinearLayout aggressorLinearLayout;

    public final TextView aggressorTitle;

    public final MaterialButton chatBtn;

    public final MaterialButton fabAction;

    public final ImageView icBack;

    public final TextView lastLocation;

    /**
     * bind requires both map_container and the mapView id, so removing either from the layout
     * makes bind throw even if the other is still present.
     */
    public final FrameLayout mapContainer;

    public final FragmentContainerView mapView;

    public final MaterialDivider protectPlaceDivider;

    public final LinearLayout protectPlaceLinearLayout;

    public final TextView protectPlaceTitle;

    public final TextView title;

    /**
     * Declared as the custom SosCard, so the view with id victim_card in the layout must be that
     * class or a subclass, otherwise the cast in bind throws ClassCastException.
     */
    public final SosCard victimCard;

    /**
     * Private and called only from bind once all sixteen lookups have succeeded. It stores each
     * reference as given, so the fields stay the same view objects for the life of the instance.
     */
    private FragmentDetailsSosBinding(ConstraintLayout rootView, TextView ackFinalize,
            TextView ackInfo, MaterialDivider aggressorDivider, LinearLayout aggressorLinearLayout,
            TextView aggressorTitle, MaterialButton chatBtn, MaterialButton fabAction,
            ImageView icBack, TextView lastLocation, FrameLayout mapContainer,
            FragmentContainerView mapView, MaterialDivider protectPlaceDivider, LinearLayout protectPlaceLinearLayout,
            TextView protectPlaceTitle, TextView title, SosCard victimCard) {
        this.rootView = rootView;
        this.ackFinalize = ackFinalize;
        this.ackInfo = ackInfo;
        this.aggressorDivider = aggressorDivider;
        this.aggressorLinearLayout = aggressorLinearLayout;
        this.aggressorTitle = aggressorTitle;
        this.chatBtn = chatBtn;
        this.fabAction = fabAction;
        this.icBack = icBack;
        this.lastLocation = lastLocation;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.protectPlaceDivider = protectPlaceDivider;
        this.protectPlaceLinearLayout = protectPlaceLinearLayout;
        this.protectPlaceTitle = protectPlaceTitle;
        this.title = title;
        this.victimCard = victimCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which after inflate is the inflated root. It is not
        // necessarily attached to any parent.
        return this.rootView;
    }

    public static FragmentDetailsSosBinding inflate(final LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root has no container-specific layout
        // params until the caller adds it somewhere.
        return FragmentDetailsSosBinding.inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false so that the returned view is the layout root, then
     * adds it to parent by hand when asked. With attachToParent true and a null parent, the
     * addView call fails, so a parent is required in that case.
     */
    public static FragmentDetailsSosBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_details_sos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentDetailsSosBinding.bind(view);
    }

    /**
     * Walks the sixteen ids in declaration order. Each lookup runs only if every earlier one found
     * a view, so the nesting depth equals the number of views already confirmed. The local id
     * always holds the id being checked, which the failure path below uses for its message.
     */
    public static FragmentDetailsSosBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.ack_finalize;
        TextView ackFinalize = (TextView) ViewBindings.findChildViewById(view, id);
        if (ackFinalize != null) {
            id = R.id.ack_info;
            TextView ackInfo = (TextView) ViewBindings.findChildViewById(view, id);
            if (ackInfo != null) {
                id = R.id.aggressor_divider;
                MaterialDivider aggressorDivider = (MaterialDivider) ViewBindings.findChildViewById(view, id);
                if (aggressorDivider != null) {
                    id = R.id.aggressor_linear_layout;
                    LinearLayout aggressorLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (aggressorLinearLayout != null) {
                        id = R.id.aggressor_title;
                        TextView aggressorTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (aggressorTitle != null) {
                            id = R.id.chat_btn;
                            MaterialButton chatBtn = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (chatBtn != null) {
                                id = R.id.fab_action;
                                MaterialButton fabAction = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                if (fabAction != null) {
                                    id = R.id.ic_back;
                                    ImageView icBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (icBack != null) {
                                        id = R.id.last_location;
                                        TextView lastLocation = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (lastLocation != null) {
                                            id = R.id.map_container;
                                            FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (mapContainer != null) {
                                                // Looked up under R.id.mapView, spelled exactly as
                                                // in the layout. A rename of that id in the layout
                                                // must be matched here, or bind throws.
                                                id = R.id.mapView;
                                                FragmentContainerView mapView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                                                if (mapView != null) {
                                                    id = R.id.protect_place_divider;
                                                    MaterialDivider protectPlaceDivider = (MaterialDivider) ViewBindings.findChildViewById(view, id);
                                                    if (protectPlaceDivider != null) {
                                                        id = R.id.protect_place_linear_layout;
                                                        LinearLayout protectPlaceLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (protectPlaceLinearLayout != null) {
                                                            id = R.id.protect_place_title;
                                                            TextView protectPlaceTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (protectPlaceTitle != null) {
                                                                id = R.id.title;
                                                                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (title != null) {
                                                                    id = R.id.victim_card;
                                                                    // The last lookup. victim_card is checked only after
                                                                    // all fifteen earlier ids were found.
                                                                    SosCard victimCard = (SosCard) ViewBindings.findChildViewById(
                                                                        view,
                                                                        id
                                                                    );
                                                                    if (victimCard != null) {
                                                                        // The root cast requires the bound view to be a
                                                                        // ConstraintLayout. A different root class throws
                                                                        // ClassCastException here, after all sixteen
                                                                        // children were already found.
                                                                        return new FragmentDetailsSosBinding(
                                                                                (ConstraintLayout) view,
                                                                                ackFinalize,
                                                                                ackInfo,
                                                                                aggressorDivider,
                                                                                aggressorLinearLayout,
                                                                                aggressorTitle,
                                                                                chatBtn,
                                                                                fabAction,
                                                                                icBack,
                                                                                lastLocation,
                                                                                mapContainer,
                                                                                mapView,
                                                                                protectPlaceDivider,
                                                                                protectPlaceLinearLayout,
                                                                                protectPlaceTitle,
                                                                                title,
                                                                                victimCard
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
                        }
                    }
                }
            }
        }
        // The first absent id in lookup order decides the message. For example, if ack_finalize
        // exists but ack_info does not, the text names the full resource name ending in
        // :id/ack_info. With several absent ids only the earliest is reported, so fixing one may
        // reveal the next on the following run.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
