/*
 * Prepares the details screen in three AsyncTask stages. First a blocking progress dialog appears.
 * Then, in the background, the Fake is read from the launching intent. Finally the views are
 * filled and wired up. When the intent carries no Fake, a built-in default contact is used, so
 * onPostExecute always has one. Each listener installed here keeps this task and reaches the
 * activity through its activity field.
 */
package app.fakecall.ui;

import com.bumptech.glide.Glide;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.EditText;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_DetailsActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

public class DetailsLoadTask extends AsyncTask<Void, Void, Void>
{
    public final M_DetailsActivity activity;

    public DetailsLoadTask(M_DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage("Loading Data...");
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }

    @Override
    public Void doInBackground(final Void... array) {
        // Reads the Serializable extra stored under the key Fake. If it is missing, a Fake with
        // fixed name, image, media and number values is created instead.
        this.activity.fake = (Fake)this.activity.getIntent().getSerializableExtra("Fake");
        if (this.activity.fake == null) {
            final M_DetailsActivity detailsActivity = this.activity;
            final StringBuilder sb = new StringBuilder();
            sb.append("http://media.example/files/FakeVideoCallerinfo/");
            sb.append("yoona");
            sb.append(".mp4");
            detailsActivity.fake = new Fake("Jisoo BlackPink", "file:///android_asset/image/Jisoo.png", sb.toString(), 0, 0, "555010123", "http://media.example/files/FakeVideoCallerinfo/yoona.mp3");
        }
        return null;
    }

    @Override
    public void onPostExecute(final Void void1) {
        super.onPostExecute(void1);
        Glide.with(this.activity).load(this.activity.fake.getUrlImage()).into(this.activity.image);
        // Each space-separated word of the name goes on its own line, followed by a newline. A
        // two-word name therefore shows as two lines plus a trailing break.
        final String[] split = this.activity.fake.getName().split(" ");
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; ++i) {
            sb.append(split[i]);
            sb.append("\n");
        }
        this.activity.nameText.setText(sb);
        final EditText delayInput = this.activity.delayInput;
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(this.activity.fake.getTime());
        sb2.append("");
        // The delay field is set to 0 and the cursor is placed after that text, ready for the user
        // to type a number.
        delayInput.setText("0");
        this.activity.delayInput.setSelection(this.activity.delayInput.getText().length());
        this.activity.radioAndroid.setChecked(true);
        this.activity.menuImage.setOnClickListener(new BackButtonListener(this));
        this.activity.phoneImage.setOnClickListener(new CallAudioClickListener(this));
        this.activity.videoCallImage.setOnClickListener(new CallVideoClickListener(this));
        this.activity.chatImage.setOnClickListener(new ChatOpenClickListener(this));
        // The activity itself handles checked changes for all five radio buttons.
        this.activity.radioAndroid.setOnCheckedChangeListener(this.activity);
        this.activity.radioMessage.setOnCheckedChangeListener(this.activity);
        this.activity.radioLine.setOnCheckedChangeListener(this.activity);
        this.activity.radioWechat.setOnCheckedChangeListener(this.activity);
        this.activity.radioSetting.setOnCheckedChangeListener(this.activity);
        final ProgressDialog progressDialog = this.activity.progressDialog;
        // The dialog from onPreExecute is dismissed last, after all views and listeners are set.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
