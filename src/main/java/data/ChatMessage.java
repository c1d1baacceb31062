package data;

/** One chat bubble: type is "MSG_TYPE_RECEIVED" or "MSG_TYPE_SENT". */
public class ChatMessage {
    public String type;
    public String text;

    /**
     * Neither argument is checked, so text may be empty.
     */
    public ChatMessage(String type, String text) {
        this.type = type;
        this.text = text;
    }
}
