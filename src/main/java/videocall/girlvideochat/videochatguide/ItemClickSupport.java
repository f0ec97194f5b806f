/*
 * Adds item click and long-click callbacks to a RecyclerView by setting listeners on each child
 * view as it attaches. The instance is kept in the RecyclerView's tag, so repeated attach calls
 * return the same one. The listener fields are checked only when a row attaches, so rows attached
 * before a listener was set get no handler.
 */
package videocall.girlvideochat.videochatguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickSupport {
    final RecyclerView recyclerView;
    ItemClickListener itemClickListener;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (ItemClickSupport.this.itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and that value is passed on as is.
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(view);
                ItemClickSupport.this.itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        }
    };
    ItemLongClickListener itemLongClickListener;
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            if (ItemClickSupport.this.itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(view);
                holder.getAdapterPosition();
                // Returning true marks the long press as consumed, so the view does not also fire
                // a normal click.
                return ItemClickSupport.this.itemLongClickListener.onItemLongClick();
            }
            // False leaves the long press unconsumed for the view's default handling.
            return false;
        }
    };

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick();
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Saving this instance in the tag lets attach find it instead of registering a second
        // attach listener.
        this.recyclerView.setTag(R.id.item_click_support, this);
        // Register the child attach listener on the RecyclerView
        // Field initializers run before the constructor body, so childAttachListener is already
        // set here.
        this.recyclerView.addOnChildAttachStateChangeListener(this.childAttachListener);
    }

    public static ItemClickSupport attach(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        // Example: the first call finds no tag and builds an instance; later calls with the same
        // RecyclerView return that instance.
        return itemClickSupport == null ? new ItemClickSupport(recyclerView) : itemClickSupport;
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            // A row attached while itemClickListener is null keeps no click listener, even if one
            // is set later.
            if (ItemClickSupport.this.itemClickListener != null) {
                view.setOnClickListener(ItemClickSupport.this.onClickListener);
            }
            if (ItemClickSupport.this.itemLongClickListener != null) {
                view.setOnLongClickListener(ItemClickSupport.this.onLongClickListener);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }
    };
}
