package support;

import android.view.View;

public class ItemClickSupport {

    /** What a list does when one of its items is tapped or held. */
    public interface ItemClickCallback {
        /**
         * FakeListAdapter passes getAdapterPosition(), which may be RecyclerView.NO_POSITION.
         */
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }
}
