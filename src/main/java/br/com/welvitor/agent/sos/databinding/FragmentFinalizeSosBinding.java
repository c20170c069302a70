/*
 * Binds the finalize-SOS layout: its ConstraintLayout root and seven named views, including a
 * MaterialButton, a back ImageView, a SelectInput and a text input with its layout and a tip.
 * Instances come only from bind, which either inflate method calls after inflating. bind checks
 * the seven ids in field order and throws naming the first absent one, so every field of a
 * returned instance is non-null.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.belrifen.selectiondialog.view.SelectInput;
import br.com.welvitor.agent.sos.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout fragment_finalize_sos.xml.
 */
public final class FragmentFinalizeSosBinding implements ViewBinding {

    /**
     * the root view of the layout file
     */
    private final ConstraintLayout rootView;

    public final MaterialButton finalize;

    public final ImageView icBack;

    public final SelectInput inputProvidences;

    /**
     * observation and observationLayout are found independently by id under the root, so bind does
     * not check that one is nested inside the other.
     */
    public final TextInputEditText observation;

    public final TextInputLayout observationLayout;

    public final TextView observationTip;

    public final TextView title;

    /**
     * Private, so bind is the only way in, and it calls this only after all seven lookups
     * succeeded.
     */
    private FragmentFinalizeSosBinding(ConstraintLayout rootView, MaterialButton finalize,
            ImageView icBack, SelectInput inputProvidences, TextInputEditText observation,
            TextInputLayout observationLayout, TextView observationTip, TextView title) {
        this.rootView = rootView;
        this.finalize = finalize;
        this.icBack = icBack;
        this.inputProvidences = inputProvidences;
        this.observation = observation;
        this.observationLayout = observationLayout;
        this.observationTip = observationTip;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to bind. It is attached to a parent only if the
        // two-argument-plus-flag inflate was asked to attach it.
        return this.rootView;
    }

    public static FragmentFinalizeSosBinding inflate(final LayoutInflater inflater) {
        // Inflates without a parent, so the root's own layout params from the XML are not resolved
        // against any container.
        return FragmentFinalizeSosBinding.inflate(inflater, null, false);
    }

    /**
     * Gives parent to the inflater only for layout params and never lets the inflater attach.
     * Attaching via addView afterwards keeps the inflated root as the view passed to bind. parent
     * must be non-null if attachToParent is true.
     */
    public static FragmentFinalizeSosBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_finalize_sos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentFinalizeSosBinding.bind(view);
    }

    /**
     * Each lookup sits inside the success branch of the previous one, so the seven ids are tried
     * strictly in order and the walk stops at the first null. Casts to the field types throw
     * ClassCastException if a found view has another class.
     */
    public static FragmentFinalizeSosBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.finalize;
        MaterialButton finalize = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (finalize != null) {
            id = R.id.ic_back;
            ImageView icBack = (ImageView) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (icBack != null) {
                id = R.id.input_providences;
                SelectInput inputProvidences = (SelectInput) ViewBindings.findChildViewById(
                        view,
                        id
                );
                if (inputProvidences != null) {
                    id = R.id.observation;
                    TextInputEditText observation = (TextInputEditText) ViewBindings.findChildViewById(
                            view,
                            id
                    );
                    if (observation != null) {
                        id = R.id.observation_layout;
                        TextInputLayout observationLayout = (TextInputLayout) ViewBindings.findChildViewById(
                                view,
                                id
                        );
                        if (observationLayout != null) {
                            id = R.id.observation_tip;
                            TextView observationTip = (TextView) ViewBindings.findChildViewById(
                                    view,
                                    id
                            );
                            if (observationTip != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(
                                    view,
                                    id
                                );
                                if (title != null) {
                                    // Built only when all seven views exist. The root cast
                                    // requires the bound view itself to be a ConstraintLayout.
                                    return new FragmentFinalizeSosBinding(
                                            (ConstraintLayout) view,
                                            finalize,
                                            icBack,
                                            inputProvidences,
                                            observation,
                                            observationLayout,
                                            observationTip,
                                            title
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that returned null. For example, a layout lacking only
        // observation_tip yields a message ending in :id/observation_tip, and title is never
        // looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
