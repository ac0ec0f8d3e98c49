/*
 * Lets an ItemTouchHelper drag items in any of four directions after a long press, with swiping
 * off, and passes each swap of adapter positions to RecycleCallBack.onMove.
 */
package com.elrenix.elrenix.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Long-press drag of grid items; each move goes to the callback, which reorders its data. */
public class DragItemCallBack extends ItemTouchHelper.Callback {
    private final RecycleCallBack callBack;
    private boolean longPressDragEnabled = true;

    public DragItemCallBack(RecycleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The flag is read whenever ItemTouchHelper asks, so turning it off stops new long-press
     * drags.
     */
    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of 0 keep swipe gestures from starting, which is why onSwiped is empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        callBack.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true makes ItemTouchHelper treat the move as done; nothing here reorders data
        // or notifies the adapter, so that is left to the callback.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
