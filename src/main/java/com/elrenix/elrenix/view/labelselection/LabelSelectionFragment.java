/*
 * Reads three label lists from the arguments and shows them in two wrapping boxes under an edit
 * toggle: the fixed top labels and the user's labels in the first box, the rest in the second.
 * Taps and the toggle change only the lists or the editing flag. fill then rebuilds both boxes
 * from the lists, so the views hold no state of their own.
 */
package com.elrenix.elrenix.view.labelselection;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

/**
 * The user's labels (fixed top ones first) and the other labels. Outside editing, tapping one of
 * the user's labels selects it; in editing (the "编辑" button), tapping moves a label between the
 * two groups, and "完成" ends editing and tells the host (OnEditFinishListener). The host also
 * hears taps through OnItemSelectedListener.
 */
public class LabelSelectionFragment extends Fragment {
    /**
     * selected and unselected are copies owned by this fragment; top is the arguments' own list
     * and is never changed here.
     */
    private ArrayList<Label> selected, unselected, top;
    private boolean editing;
    private TextView editButton;
    private FlexboxLayout selectedBox, unselectedBox;

    public static LabelSelectionFragment newInstance(ArrayList<Label> selectedLabels, ArrayList<Label> unselectedLabels, ArrayList<Label> selectedLabelsTop) {
        LabelSelectionFragment fragment = new LabelSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("selected", selectedLabels);
        args.putSerializable("unselected", unselectedLabels);
        args.putSerializable("top", selectedLabelsTop);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view creation starts again from the arguments, so moves made in an earlier view of
        // this fragment are not carried over.
        selected = new ArrayList<>((ArrayList<Label>) getArguments().getSerializable("selected"));
        unselected = new ArrayList<>((ArrayList<Label>) getArguments().getSerializable("unselected"));
        top = (ArrayList<Label>) getArguments().getSerializable("top");
        Context context = inflater.getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        editButton = new TextView(context);
        editButton.setText("编辑");
        editButton.setOnClickListener(v -> {
            // A second press while editing goes through cancelEdit, so the host hears the result
            // just as when cancelEdit is called from outside.
            if (editing) {
                cancelEdit();
            } else {
                editing = true;
                editButton.setText("完成");
            }
        });
        selectedBox = box(context);
        unselectedBox = box(context);
        column.addView(editButton);
        column.addView(selectedBox);
        column.addView(unselectedBox);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(column);
        // fill needs both boxes, so it runs only after they are made.
        fill();
        return scrollView;
    }

    private FlexboxLayout box(Context context) {
        FlexboxLayout box = new FlexboxLayout(context);
        box.setFlexWrap(FlexWrap.WRAP);
        return box;
    }

    private void fill() {
        selectedBox.removeAllViews();
        unselectedBox.removeAllViews();
        // Top labels come first and have movable set to false, so they can never be moved.
        for (Label label : top) {
            selectedBox.addView(cell(label, false, null));
        }
        for (Label label : selected) {
            selectedBox.addView(cell(label, true, true));
        }
        for (Label label : unselected) {
            unselectedBox.addView(cell(label, true, false));
        }
    }

    /**
     * inSelected is TRUE for the user's labels, FALSE for the others and null for top labels,
     * which is why it is a Boolean.
     */
    private TextView cell(Label label, boolean movable, Boolean inSelected) {
        TextView tv = new TextView(getContext());
        tv.setText(label.getName());
        tv.setPadding(24, 12, 24, 12);
        // Compares with Boolean.FALSE by identity. This holds because callers pass the literals
        // true and false, which autobox to the cached Boolean.TRUE and Boolean.FALSE.
        tv.setTextColor(inSelected == Boolean.FALSE ? Color.GRAY : Color.BLACK);
        tv.setOnClickListener(v -> {
            // movable is checked first, so the unboxing of inSelected below never meets the null
            // of a top label.
            if (editing && movable) {
                if (inSelected) {
                    // remove finds the label by id through Label.equals, and add appends it to the
                    // other group. For example, moving B from [A, B, C] leaves [A, C] and puts B
                    // last among the others.
                    selected.remove(label);
                    unselected.add(label);
                } else {
                    unselected.remove(label);
                    selected.add(label);
                }
                // Rebuilds both boxes, so the moved label shows in its new place with its new
                // colour and tap handling.
                fill();
            } else if (!editing && inSelected != Boolean.FALSE && getActivity() instanceof OnItemSelectedListener) {
                ((OnItemSelectedListener) getActivity()).onItemSelected(new LabelSelectionItem(label));
            }
        });
        return tv;
    }

    /** Ends editing and tells the host; false when not editing. */
    public boolean cancelEdit() {
        if (!editing) {
            return false;
        }
        editing = false;
        editButton.setText("编辑");
        // Passes copies of the two edited lists, so later edits here don't change what the host
        // received; top is passed as it stands.
        if (getActivity() instanceof OnEditFinishListener) {
            ((OnEditFinishListener) getActivity()).onEditFinish(new ArrayList<>(selected), new ArrayList<>(unselected), top);
        }
        return true;
    }
}
