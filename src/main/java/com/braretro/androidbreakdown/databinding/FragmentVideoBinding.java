/*
 * Holds typed references to the views of the fragment_video layout, whose root is a
 * CoordinatorLayout, so callers read fields instead of repeating findViewById. Either inflate
 * overload builds the view tree from the layout resource and passes its root to bind. bind looks
 * up each required child by ID in a fixed order and then calls the private constructor with all of
 * them. The empty-state area is not kept as a plain view but wrapped in a nested
 * RecyclerEmptyViewBinding. If a required ID is absent from the tree, no binding is created and
 * bind throws a NullPointerException naming that ID.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.BadgeView;
import com.braretro.androidbreakdown.views.CustomProgressBar;
import com.braretro.androidbreakdown.views.RecyclerViewEmptySupport;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Every
 * field is final and set once, so one binding describes one inflated tree.
 */
public final class FragmentVideoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout. bind casts the root to this type, so a layout with another root class
     * fails there with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final BadgeView badgeView;

    @NonNull
    public final CardView cardProgress;

    @NonNull
    public final Chip chipLevelAdvance;

    @NonNull
    public final Chip chipLevelAll;

    @NonNull
    public final Chip chipLevelBeginner;

    @NonNull
    public final ChipGroup chipLevelGroup;

    @NonNull
    public final Chip chipLevelPro;

    @NonNull
    public final CustomProgressBar customProgress;

    @NonNull
    public final LinearLayout linearSectionLocked;

    @NonNull
    public final LinearLayout llToolbarContent;

    /**
     * Nested binding for the empty-state view: bind finds that view by ID and passes it to
     * RecyclerEmptyViewBinding.bind. Its children are therefore reached through this object rather
     * than as fields here.
     */
    @NonNull
    public final RecyclerEmptyViewBinding recyclerEmptyView;

    @NonNull
    public final RecyclerViewEmptySupport recyclerView;

    @NonNull
    public final HorizontalScrollView scrollLevelChips;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtLabelYourProgress;

    @NonNull
    public final TextView txtProgress;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtVideoPlayed;

    private FragmentVideoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull BadgeView badgeView, @NonNull CardView cardProgress, @NonNull Chip chipLevelAdvance,
            @NonNull Chip chipLevelAll, @NonNull Chip chipLevelBeginner, @NonNull ChipGroup chipLevelGroup,
            @NonNull Chip chipLevelPro, @NonNull CustomProgressBar customProgress,
            @NonNull LinearLayout linearSectionLocked, @NonNull LinearLayout llToolbarContent,
            @NonNull RecyclerEmptyViewBinding recyclerEmptyView, @NonNull RecyclerViewEmptySupport recyclerView,
            @NonNull HorizontalScrollView scrollLevelChips, @NonNull Toolbar toolbar,
            @NonNull TextView txtLabelYourProgress, @NonNull TextView txtProgress, @NonNull TextView txtTitle,
            @NonNull TextView txtVideoPlayed) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.badgeView = badgeView;
        this.cardProgress = cardProgress;
        this.chipLevelAdvance = chipLevelAdvance;
        this.chipLevelAll = chipLevelAll;
        this.chipLevelBeginner = chipLevelBeginner;
        this.chipLevelGroup = chipLevelGroup;
        this.chipLevelPro = chipLevelPro;
        this.customProgress = customProgress;
        this.linearSectionLocked = linearSectionLocked;
        this.llToolbarContent = llToolbarContent;
        this.recyclerEmptyView = recyclerEmptyView;
        this.recyclerView = recyclerView;
        this.scrollLevelChips = scrollLevelChips;
        this.toolbar = toolbar;
        this.txtLabelYourProgress = txtLabelYourProgress;
        this.txtProgress = txtProgress;
        this.txtTitle = txtTitle;
        this.txtVideoPlayed = txtVideoPlayed;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Has no parent, so the view is inflated without parent layout params and is not attached
     * anywhere; the caller must add getRoot to a container itself.
     */
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is called on it.
     */
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so parent only supplies layout
        // params and inflate returns the layout's own root rather than the parent. Attaching is
        // then done explicitly below.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the required IDs. findViewById searches the root and
     * all its descendants, and the first null result aborts the whole bind.
     */
    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets a failed lookup jump past the constructor call to the error code
        // below, with id still holding the ID being searched. Because lookups run in this order,
        // if both appbar_layout and toolbar are missing, only appbar_layout is reported.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = rootView.findViewById(id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.badgeView;
            BadgeView badgeView = rootView.findViewById(id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.card_progress;
            CardView cardProgress = rootView.findViewById(id);
            if (cardProgress == null) {
                break missingId;
            }

            id = R.id.chip_level_advance;
            Chip chipLevelAdvance = rootView.findViewById(id);
            if (chipLevelAdvance == null) {
                break missingId;
            }

            id = R.id.chip_level_all;
            Chip chipLevelAll = rootView.findViewById(id);
            if (chipLevelAll == null) {
                break missingId;
            }

            id = R.id.chip_level_beginner;
            Chip chipLevelBeginner = rootView.findViewById(id);
            if (chipLevelBeginner == null) {
                break missingId;
            }

            id = R.id.chip_level_group;
            ChipGroup chipLevelGroup = rootView.findViewById(id);
            if (chipLevelGroup == null) {
                break missingId;
            }

            id = R.id.chip_level_pro;
            Chip chipLevelPro = rootView.findViewById(id);
            if (chipLevelPro == null) {
                break missingId;
            }

            id = R.id.custom_progress;
            CustomProgressBar customProgress = rootView.findViewById(id);
            if (customProgress == null) {
                break missingId;
            }

            id = R.id.linear_section_locked;
            LinearLayout linearSectionLocked = rootView.findViewById(id);
            if (linearSectionLocked == null) {
                break missingId;
            }

            id = R.id.ll_toolbar_content;
            LinearLayout llToolbarContent = rootView.findViewById(id);
            if (llToolbarContent == null) {
                break missingId;
            }

            id = R.id.recycler_empty_view;
            View recyclerEmptyView = rootView.findViewById(id);
            if (recyclerEmptyView == null) {
                break missingId;
            }
            // The nested bind runs at this point in the sequence, before recycler_view and the
            // later IDs are checked.
            RecyclerEmptyViewBinding binding_recyclerEmptyView = RecyclerEmptyViewBinding.bind(recyclerEmptyView);

            id = R.id.recycler_view;
            RecyclerViewEmptySupport recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_level_chips;
            HorizontalScrollView scrollLevelChips = rootView.findViewById(id);
            if (scrollLevelChips == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_label_your_progress;
            TextView txtLabelYourProgress = rootView.findViewById(id);
            if (txtLabelYourProgress == null) {
                break missingId;
            }

            id = R.id.txt_progress;
            TextView txtProgress = rootView.findViewById(id);
            if (txtProgress == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_video_played;
            TextView txtVideoPlayed = rootView.findViewById(id);
            if (txtVideoPlayed == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The cast of rootView to
            // CoordinatorLayout is the one check not guarded by an ID lookup.
            return new FragmentVideoBinding((CoordinatorLayout) rootView, appbarLayout, badgeView, cardProgress,
                    chipLevelAdvance, chipLevelAll, chipLevelBeginner, chipLevelGroup, chipLevelPro, customProgress,
                    linearSectionLocked, llToolbarContent, binding_recyclerEmptyView, recyclerView, scrollLevelChips,
                    toolbar, txtLabelYourProgress, txtProgress, txtTitle, txtVideoPlayed);
        }
        // Turns the failing integer ID into its full resource name so the message is readable.
        // getResourceName throws its own NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing txt_title yields a message ending in id/txt_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
