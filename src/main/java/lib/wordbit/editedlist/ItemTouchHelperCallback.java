/*
 * Drag-and-drop rules for the edited lists: rows can be dragged up or down but not swiped, and
 * each move is passed to an ItemMoveListener (in practice a ContentAdapter), which reorders its
 * data.
 */
package lib.wordbit.editedlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemMoveListener mListener;

    public ItemTouchHelperCallback(ItemMoveListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int upDownFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Drag flags allow vertical movement only; swipe flags are 0, so swiping is disabled.
        return makeMovementFlags(upDownFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Layout positions are passed as the source and target indices of the listener's list.
        mListener.onMoved(viewHolder.getLayoutPosition(), target.getLayoutPosition());
        // Returning true tells ItemTouchHelper the move was applied, so the drag can continue from
        // the new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // swiping is not supported
    }

    public interface ItemMoveListener {
        void onMoved(int sourcePosition, int targetPosition);
    }
}
