package com.garretix.pojo;

/**
 * Describes one message list entry: an id, a separate message_id, image, title, description, tag,
 * type, read status and date. All of these are Strings with plain getters and setters. Status and
 * tag are stored as given, so a caller checking read state or category compares Strings and must
 * handle null.
 */
public class Messages {
    /**
     * Row id, kept apart from message_id. The class sets neither from the other.
     */
    private String id ;
    private String message_id ;
    private String messageImage ;// 图片link
    private String messageTitle ;// 消息标题
    private String messageTag ;//1 系统消息 2互动信息 3公告信息
    /**
     * Stored independently of messageTag. Setting one never updates the other, so both must be set
     * if both are read.
     */
    private String type ;//1 系统消息 2互动信息 3公告信息
    private String messageDescription ;//消息描述
    private String messageStatus ;//1已读 0未读
    /**
     * Date kept as text, with no format enforced.
     */
    private String messageDate ;//消息时间
    
    
    public String getId() {
        return id;
    }
    public String getMessageDate() {
        return messageDate;
    }
    public String getMessageDescription() {
        return messageDescription;
    }
    public String getMessageImage() {
        return messageImage;
    }
    public String getMessageStatus() {
        return messageStatus;
    }
    public String getMessageTag() {
        return messageTag;
    }
    public String getMessageTitle() {
        return messageTitle;
    }
    public String getMessage_id() {
        return message_id;
    }
    public String getType() {
        return type;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }
    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }
    public void setMessageImage(String messageImage) {
        this.messageImage = messageImage;
    }
    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }
    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }
    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }
    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
    public void setType(String type) {
        this.type = type;
    }
    
    
}
