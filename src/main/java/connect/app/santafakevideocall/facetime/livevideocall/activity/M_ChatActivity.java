/*
 * Simulates a chat with the contact whose name and image arrive as the USERNAME and USERIMG
 * extras. The list starts with one received greeting. Each non-empty send appends the typed
 * message and then a canned reply taken in order from presetMessages, tells the adapter about both
 * rows, scrolls to the reply and clears the input. Replies come from a fixed list of 27 strings
 * walked by questionIndex.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.fakecall.ui.ChatMessageAdapter;

import data.ChatMessage;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;


public class M_ChatActivity extends AppCompatActivity {
    public CircleImageView userImage;
    public TextView userNameText;
    public ImageView backImage;
    /**
     * Index of the next reply in presetMessages; it lives only as long as this activity instance
     * and starts at 0 again on recreation.
     */
    public int questionIndex = 0;
    /**
     * Holds 27 strings (indices 0 to 26), filled once in onCreate.
     */
    public ArrayList presetMessages;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.m_activity_chat);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("USERNAME");
        String stringExtra2 = intent.getStringExtra("USERIMG");
        presetMessages = new ArrayList();

        // Bot message
        presetMessages.add("How are You?");
        presetMessages.add("What\'s your name?");
        presetMessages.add("Good Name.");
        presetMessages.add("Where are you from?");
        presetMessages.add("Fine.");
        presetMessages.add("Good Morning!");
        presetMessages.add("Have a nice day!");
        presetMessages.add("God bless you");
        presetMessages.add("What are you doing Now?");
        presetMessages.add("What\'s your age?");
        presetMessages.add("What three words best describe you?");
        presetMessages.add("What would be your perfect weekend?");
        presetMessages.add("What’s your favorite number? Why?");
        presetMessages.add("What’s your favorite way to waste time?");
        presetMessages.add("Has anyone ever saved your life?");
        presetMessages.add("Where is the best place to take a date?");
        presetMessages.add("What makes you nervous?");
        presetMessages.add("What weird or useless talent do you have?");
        presetMessages.add("What’s the funniest TV series you have seen?");
        presetMessages.add("What was the last book you read?");
        presetMessages.add("Do you like classical music?");
        presetMessages.add("What apps have changed your life a lot?");
        presetMessages.add("Which sports do you like to play?");
        presetMessages.add("What is your favorite shirt?");
        presetMessages.add("Did your family take seasonal vacations?");
        presetMessages.add("What is your favorite holiday?");
        presetMessages.add("What is your favorite food?");
        this.userImage = (CircleImageView) findViewById(R.id.civ_userImg);
        this.userNameText = (TextView) findViewById(R.id.tv_userName);
        this.backImage = (ImageView) findViewById(R.id.iv_back);
        this.userNameText.setText(stringExtra);
        // The image extra is passed to Glide as a string, so it can be a path or a URL.
        Glide.with(this).load(stringExtra2).into(this.userImage);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.chat_recycler_view);
        // Orientation 1 is vertical, and the list is not reversed, so new messages appear at the
        // bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        List<ChatMessage> arrayList = new ArrayList<>();
        arrayList.add(new ChatMessage("MSG_TYPE_RECEIVED", "Hahahaha\nHello my dear!"));
        final ChatMessageAdapter tacoChatAdapter = new ChatMessageAdapter(arrayList);
        recyclerView.setAdapter(tacoChatAdapter);
        final EditText editText = (EditText) findViewById(R.id.chat_input_msg);
        final ImageView imageView = (ImageView) findViewById(R.id.chat_send_msg);
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                M_ChatActivity.this.finish();
            }
        });
        // This is the same list that was given to the adapter's constructor; the click handler
        // appends to it and then notifies the adapter.
        final List list = arrayList;
        final RecyclerView recyclerView2 = recyclerView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                // Empty input does nothing, so no reply is used up and the text box is not
                // cleared.
                if (!TextUtils.isEmpty(text)) {
                    ChatMessage chatModel = new ChatMessage("MSG_TYPE_SENT", text);
                    list.add(chatModel);
                    // After the last question, start over from the third one
                    if (questionIndex == 27) {
                        questionIndex = 2;
                    }
                    list.add(new ChatMessage("MSG_TYPE_RECEIVED", (String) presetMessages.get(questionIndex)));
                    questionIndex++;
                    // Both added items, the sent message and the reply, are reported as inserted.
                    int size = list.size() - 1;
                    // Worked example: after the first send the list holds 3 rows, size is 2, and
                    // rows 1 and 2 are reported as inserted; the view then scrolls to row 2, the
                    // reply.
                    tacoChatAdapter.notifyItemRangeInserted(size - 1, 2);
                    recyclerView2.scrollToPosition(size);
                    editText.setText("");
                }
            }
        });
    }
}
