/*
 * Exercises the chat screen and the privacy web page under Robolectric. The chat test sends text
 * through the input field and send button. It then inspects the adapter's message list and an
 * observer that counts inserted rows. The web test checks the page loaded on start, which links
 * the WebViewClient keeps in the view, which it hands to another app, and the back button.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.fakecall.ui.ChatMessageAdapter;
import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_WebActivity;
import data.ChatMessage;

@RunWith(RobolectricTestRunner.class)
public class ChatAndWebTest {

    /**
     * Reaches the adapter through the recycler view to read the list it renders.
     */
    private static List<ChatMessage> messages(M_ChatActivity activity) {
        return ((ChatMessageAdapter) ((RecyclerView) activity.findViewById(R.id.chat_recycler_view)).getAdapter()).messages;
    }

    /**
     * Fills the input and clicks send, the same path a user's tap takes.
     */
    private static void send(M_ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.chat_input_msg)).setText(text);
        activity.findViewById(R.id.chat_send_msg).performClick();
    }

    @Test
    public void theChatRepliesInTurnAndIgnoresAnEmptyMessage() {
        Intent intent = new Intent().putExtra("USERNAME", "Santa Claus").putExtra("USERIMG", "file:///android_asset/image/Jisoo.png");
        M_ChatActivity activity = Robolectric.buildActivity(M_ChatActivity.class, intent).setup().get();
        List<ChatMessage> messages = messages(activity);
        // The screen opens with one received greeting before anything is sent.
        assertEquals(1, messages.size());
        assertEquals("MSG_TYPE_RECEIVED", messages.get(0).type);
        // A one-element array lets the anonymous observer increment a count captured from the test
        // method.
        int[] inserted = {0};
        ((RecyclerView) activity.findViewById(R.id.chat_recycler_view)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });

        // An empty input adds no message.
        send(activity, "");
        assertEquals(1, messages.size());

        send(activity, "Hello Santa");
        assertEquals("MSG_TYPE_SENT", messages.get(1).type);
        assertEquals("Hello Santa", messages.get(1).text);
        assertEquals("How are You?", messages.get(2).text);
        // The sent message and its reply arrive as insert notifications totalling two rows.
        assertEquals(2, inserted[0]);
        // Sending clears the input field.
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_input_msg)).getText().toString());

        // After the 27th reply the replies start over from the third.
        for (int i = 1; i < 28; i++) send(activity, "again");
        // Each send adds the sent message at an odd index and its reply at the next even one, so
        // reply k sits at index 2k. Index 54 is reply 27, and index 56 is reply 28, which repeats
        // reply 3.
        assertEquals("What is your favorite food?", messages.get(54).text);
        assertEquals("Good Name.", messages.get(56).text);
    }

    @Test
    public void thePrivacyPageLoadsAndSendsOtherSchemesOut() {
        M_WebActivity activity = Robolectric.buildActivity(M_WebActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.wvPrivacyPolicy);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The page loaded during setup must be the expected privacy page.
        assertEquals("https://privacy-policy.example/", shadowOf(web).getLastLoadedUrl());
        // An https link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://privacy-policy.example/terms"));
        // A mailto link returns true and is handed out as an ACTION_VIEW intent carrying the link
        // as data.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:santa@north.pole.example"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:santa@north.pole.example", out.getDataString());
        // With no app for the scheme the link stays unopened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an intent no app resolves fails to start, yet the client still
        // reports the link as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:santa@north.pole.example"));

        // The back button finishes the page.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
