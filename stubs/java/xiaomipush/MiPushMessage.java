/*
 * Stand-in for the Xiaomi push SDK's notification message (MiPushMessage): the push service is not
 * here, so nothing delivers one; MiPushReceiver reads its id, title, description and content.
 */
package xiaomipush;

public class MiPushMessage {
    private String messageId;
    private String title;
    private String description;
    private String content;

    public MiPushMessage(String messageId, String title, String description, String content) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},title={" + title + "},description={" + description
                + "},content={" + content + "}";
    }
}
