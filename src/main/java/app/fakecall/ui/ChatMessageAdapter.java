/*
 * Fills a RecyclerView with chat bubbles from a list of ChatMessage objects. Every row inflates
 * one layout that holds both a left bubble for received text and a right bubble for sent text.
 * Binding shows one side and hides the other according to the message type string.
 */
package app.fakecall.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import data.ChatMessage;
import connect.app.santafakevideocall.facetime.livevideocall.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds one row's two bubble layouts and their text views, looked up once, so binding does not
     * search the view tree again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout leftMsgLayout;
        public TextView leftMsgText;
        public LinearLayout rightMsgLayout;
        public TextView rightMsgText;

        public MessageViewHolder(View view) {
            super(view);
            this.leftMsgLayout = (LinearLayout) view.findViewById(R.id.chat_left_msg_layout);
            this.rightMsgLayout = (LinearLayout) view.findViewById(R.id.chat_right_msg_layout);
            this.leftMsgText = (TextView) view.findViewById(R.id.chat_left_msg_text_view);
            this.rightMsgText = (TextView) view.findViewById(R.id.chat_right_msg_text_view);
        }
    }

    /**
     * A null list is replaced by an empty one the first time getItemCount runs, so the
     * RecyclerView sees zero rows instead of failing on size.
     */
    public List<ChatMessage> messages = null;

    @Override
    public int getItemCount() {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MessageViewHolder vh = (MessageViewHolder) holder;

        ChatMessage msg = this.messages.get(i);
        // A type matching neither string changes nothing, so a recycled row keeps the visibility
        // and text of the message it showed before.
        if ("MSG_TYPE_RECEIVED".equals(msg.type)) {
            vh.leftMsgLayout.setVisibility(View.VISIBLE);
            vh.leftMsgText.setText(msg.text);
            vh.rightMsgLayout.setVisibility(View.GONE);
        } else if ("MSG_TYPE_SENT".equals(msg.type)) {
            vh.rightMsgLayout.setVisibility(View.VISIBLE);
            vh.rightMsgText.setText(msg.text);
            vh.leftMsgLayout.setVisibility(View.GONE);
        }
    }

    public ChatMessageAdapter(List<ChatMessage> list) {
        this.messages = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new MessageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.m_activity_chat_app_item_view, viewGroup, false));
    }
}
