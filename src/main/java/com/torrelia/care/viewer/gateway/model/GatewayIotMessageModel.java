package com.torrelia.care.viewer.gateway.model;

/**
 * One row of a gateway sensor's message list: a month title row (title, msgMonth), or an event
 * with its time, id, text and whether it is new since the list was last read.
 */
public class GatewayIotMessageModel {
    private boolean title;
    private boolean end;
    private String msgMonth;
    private String messageTime;
    private long eventId;
    private int msgID;
    private String msgContent;
    private boolean newMessage;

    public boolean getTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isTitle() {
        return title;
    }

    /** The list's closing row. */
    public boolean isEnd() {
        return end;
    }

    public String getMsgMonth() {
        return msgMonth;
    }

    public void setMsgMonth(String msgMonth) {
        this.msgMonth = msgMonth;
    }

    public String getDisMsgMonth() {
        return msgMonth == null ? "" : msgMonth;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getDisMessageTime() {
        return messageTime == null ? "" : messageTime;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public boolean getNewMessage() {
        return newMessage;
    }

    public void setNewMessage(boolean newMessage) {
        this.newMessage = newMessage;
    }

    public boolean isNewMessage() {
        return newMessage;
    }
}
