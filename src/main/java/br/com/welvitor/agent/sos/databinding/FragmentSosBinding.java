/*
 * Binds the SOS list layout: the ConstraintLayout root, an included empty-list layout wrapped in
 * its own SosEmptylistLayoutBinding, and nine other named views. bind, reached directly or through
 * either inflate method, looks up the ten ids in field order. It builds the nested binding as soon
 * as its view is found and throws, naming the first id that is absent. Because the constructor is
 * private, a returned instance always has every field non-null.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.sos.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding class for the layout fragment_sos.xml.
 */
public final class FragmentSosBinding implements ViewBinding {

    /**
     * the root view of the layout file
     */
    private final ConstraintLayout rootView;

    /**
     * Unlike the other fields this holds a binding, not a view. It is built from the view found
     * under R.id.emptylist, and that layout's own views are reached through it.
     */
    public final SosEmptylistLayoutBinding emptylist;

    /**
     * Another ConstraintLayout besides the root, found by its own id. The same holds for
     * noPermissionLayout.
     */
    public final ConstraintLayout errorLayout;

    public final TextView errorText;

    public final CircularProgressIndicator loading;

    public final ConstraintLayout noPermissionLayout;

    public final TextView noPermissionText;

    public final RecyclerView recyclerView;

    public final MaterialButton retryBtn;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TextView title;

    /**
     * Private and called only from the success branch of bind, so it never receives a null
     * argument.
     */
    private FragmentSosBinding(ConstraintLayout rootView, SosEmptylistLayoutBinding emptylist,
            ConstraintLayout errorLayout, TextView errorText, CircularProgressIndicator loading,
            ConstraintLayout noPermissionLayout, TextView noPermissionText, RecyclerView recyclerView,
            MaterialButton retryBtn, SwipeRefreshLayout swipeRefreshLayout, TextView title) {
        this.rootView = rootView;
        this.emptylist = emptylist;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.loading = loading;
        this.noPermissionLayout = noPermissionLayout;
        this.noPermissionText = noPermissionText;
        this.recyclerView = recyclerView;
        this.retryBtn = retryBtn;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view given to bind. After the one-argument inflate this root has no parent.
        return this.rootView;
    }

    public static FragmentSosBinding inflate(final LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller must add the returned root to a
        // hierarchy.
        return FragmentSosBinding.inflate(inflater, null, false);
    }

    /**
     * Never lets the inflater attach; if attachToParent is true, the root is added with addView,
     * which needs a non-null parent. Passing parent still lets the inflater derive layout params
     * for it.
     */
    public static FragmentSosBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_sos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentSosBinding.bind(view);
    }

    /**
     * Checks ten ids in field order, each only after the previous one succeeded, and casts each
     * found view to its field type. A type mismatch throws ClassCastException rather than the
     * missing-view exception.
     */
    public static FragmentSosBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.emptylist;
        // Kept as a plain View because it is handed to SosEmptylistLayoutBinding.bind instead of
        // being stored.
        View emptylistView = ViewBindings.findChildViewById(view, id);
        if (emptylistView != null) {
            // The nested bind runs before error_layout is looked up. If a later id is missing, the
            // nested binding has already been built and is dropped when the exception is thrown.
            SosEmptylistLayoutBinding emptylist = SosEmptylistLayoutBinding.bind(emptylistView);
            id = R.id.error_layout;
            ConstraintLayout errorLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (errorLayout != null) {
                id = R.id.error_text;
                TextView errorText = (TextView) ViewBindings.findChildViewById(view, id);
                if (errorText != null) {
                    id = R.id.loading;
                    CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                    if (loading != null) {
                        id = R.id.no_permission_layout;
                        ConstraintLayout noPermissionLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (noPermissionLayout != null) {
                            id = R.id.no_permission_text;
                            TextView noPermissionText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (noPermissionText != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = R.id.retry_btn;
                                    MaterialButton retryBtn = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                    if (retryBtn != null) {
                                        id = R.id.swipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                        if (swipeRefreshLayout != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (title != null) {
                                                // Reached only after all ten lookups, including the
                                                // nested binding, have completed. The root must be a
                                                // ConstraintLayout for the cast to succeed.
                                                return new FragmentSosBinding(
                                                        (ConstraintLayout) view,
                                                        emptylist,
                                                        errorLayout,
                                                        errorText,
                                                        loading,
                                                        noPermissionLayout,
                                                        noPermissionText,
                                                        recyclerView,
                                                        retryBtn,
                                                        swipeRefreshLayout,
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
        // id holds whichever lookup failed. For example, if only retry_btn is missing, the message
        // ends in :id/retry_btn and swipeRefreshLayout and title are not examined.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
