/*
 * Wraps the saved_cards screen so callers reach its toolbar, card list, add-card button and
 * proceed row through fields. Both inflate overloads end in bind. The constructor finds each view
 * once by id, and the two included layouts are wrapped by their own binding classes.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/saved_cards (includes: saved_cards_toolbar, card_pay_now): one field per id'd view, looked up once in bind. */
public class SavedCardsBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final SavedCardsToolbarBinding toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddNewCard;
    @NonNull
    public final CardPayNowBinding layoutProceed;

    protected SavedCardsBinding(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        this.rootView = (android.widget.LinearLayout) rootView;
        this.toolbar = SavedCardsToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        this.recycler = rootView.findViewById(R.id.recycler);
        this.fabAddNewCard = rootView.findViewById(R.id.fabAddNewCard);
        this.layoutProceed = CardPayNowBinding.bind(rootView.findViewById(R.id.layoutProceed));
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.saved_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedCardsBinding bind(@NonNull View rootView) {
        return new SavedCardsBinding(rootView);
    }
}
