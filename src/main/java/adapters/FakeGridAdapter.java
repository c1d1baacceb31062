/*
 * Lays out the home screen's Santas as a grid. It passes the grid row layout to FakeListAdapter,
 * which does all the binding, click forwarding and the delete prompt. Only the listeners behind
 * the Delete and Cancel buttons differ from the base adapter.
 */
package adapters;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import java.util.List;

import app.fakecall.ui.CancelDialogClickListener;
import app.fakecall.ui.DeleteItemClickListener;
import support.ItemClickSupport;

/** The home screen's grid of Santas; deleting goes through the home screen's listeners. */
public class FakeGridAdapter extends FakeListAdapter {

    /** The screen that owns the grid. */
    public interface FakeGridAdapterCallback {
    }

    public FakeGridAdapter(M_StartActivity activity, List<Fake> fakes, boolean deletable, FakeGridAdapterCallback callback,
                           ItemClickSupport.ItemClickCallback clickCallback) {
        super(activity, fakes, deletable, clickCallback, R.layout.m_item_fake_grid);
    }

    @Override
    protected void confirmDelete(int position) {
        // The cast holds because the public constructor only accepts an M_StartActivity, and that
        // activity becomes context.
        M_StartActivity activity = (M_StartActivity) context;
        askToDelete(new DeleteItemClickListener(activity, position), new CancelDialogClickListener(activity));
    }
}
