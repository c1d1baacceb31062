/*
 * Clicking the view acts like the back key: it calls onBackPressed on the activity held by the
 * task.
 */
package app.fakecall.ui;

import android.view.View;

public class BackButtonListener implements View.OnClickListener
{
    public final DetailsLoadTask task;

    public BackButtonListener(final DetailsLoadTask task_) {
        this.task = task_;
    }

    @Override
    public void onClick(final View view) {
        this.task.activity.onBackPressed();
    }
}
