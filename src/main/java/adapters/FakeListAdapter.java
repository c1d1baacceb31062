/*
 * Binds a list of Fake entries into RecyclerView rows, each inflated from the adapter's item
 * layout and showing the entry's name and its image loaded through Glide. Taps and long presses go
 * to the click callback with the row's current position. When the adapter is deletable, a long
 * press then opens a confirmation dialog. Subclasses override confirmDelete to give that dialog
 * their own screen's button listeners. getItemCount and binding read the stored list each time, so
 * changes to it appear once the adapter is notified.
 */
package adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_MainActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import java.util.List;

import app.fakecall.ui.DeleteItemDialogListener;
import app.fakecall.ui.DialogDismissListener;
import support.ItemClickSupport;

/**
 * Shows Santas, each with picture and name. A tap and a long press go to the click callback; where
 * the entries can be deleted, a long press also asks whether to delete the entry.
 */
public class FakeListAdapter extends RecyclerView.Adapter<FakeListAdapter.Holder> {

    /** The screen that owns the list. */
    public interface FakeListAdapterCallback {
    }

    /**
     * Builds both the Glide requests and the dialog, and confirmDelete casts it back to the owning
     * activity, so it must be an activity of the type the public constructor takes.
     */
    public final Context context;
    public final List<Fake> fakes;
    public final boolean deletable;
    public final ItemClickSupport.ItemClickCallback clickCallback;
    /**
     * Layout resource inflated for every row; the list and grid adapters differ only in this and
     * in their delete listeners.
     */
    public final int itemLayout;

    public FakeListAdapter(M_MainActivity activity, List<Fake> fakes, boolean deletable, FakeListAdapterCallback callback,
                           ItemClickSupport.ItemClickCallback clickCallback) {
        this(activity, fakes, deletable, clickCallback, R.layout.m_item_fake_list);
    }

    /**
     * Shared constructor for subclasses that choose their own row layout; it accepts any Context,
     * so a subclass's confirmDelete must cast to the type it was actually given.
     */
    protected FakeListAdapter(Context context, List<Fake> fakes, boolean deletable,
                              ItemClickSupport.ItemClickCallback clickCallback, int itemLayout) {
        this.context = context;
        this.fakes = fakes;
        this.deletable = deletable;
        this.clickCallback = clickCallback;
        this.itemLayout = itemLayout;
    }

    /** Asks whether to delete the entry at position. */
    protected void confirmDelete(int position) {
        // Holds because the public constructor only takes an M_MainActivity; a subclass built with
        // another context must override this method.
        M_MainActivity activity = (M_MainActivity) context;
        askToDelete(new DeleteItemDialogListener(activity, position), new DialogDismissListener(activity));
    }

    /**
     * The caller supplies both listeners; the dialog only wires them to the Delete and Cancel
     * buttons.
     */
    protected void askToDelete(DialogInterface.OnClickListener delete, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setMessage("Delete this Santa?")
                .setPositiveButton("Delete", delete)
                .setNegativeButton("Cancel", cancel)
                .show();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Fake fake = fakes.get(position);
        holder.name.setText(fake.getName());
        Glide.with(context).load(fake.getUrlImage()).into(holder.image);
        // The position is read with getAdapterPosition at click time rather than captured at bind
        // time, so the callback gets the row's current index after rows above it are inserted or
        // removed.
        holder.itemView.setOnClickListener(view -> clickCallback.onItemClick(holder.getAdapterPosition(), view));
        holder.itemView.setOnLongClickListener(view -> {
            clickCallback.onItemLongClick(holder.getAdapterPosition(), view);
            if (deletable) {
                // The click callback has already run with the same current position; the delete
                // prompt follows it.
                confirmDelete(holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so the tap listener does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return fakes.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }
}
