/*
 * Stand-in for the vivo push SDK's notification message: the push service is not here, so nothing
 * delivers one; PushMessageReceiverImpl reads its title, description and content.
 */
package vivopush;

public class VivoPushMessage {
    private String title;
    private String description;
    private String content;

    public VivoPushMessage(String title, String description, String content) {
        this.title = title;
        this.description = description;
        this.content = content;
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
}
