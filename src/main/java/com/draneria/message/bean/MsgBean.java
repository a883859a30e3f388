/*
 * Holds one message's id, title, content and creation time as strings. Nothing is checked or
 * converted, and fields stay null until set.
 */
package com.draneria.message.bean;

/**
 * 消息：列表的一行，也是详情（/user/phar/message/info/{id}）的 data。
 * fastjson 用无参构造和 setter 解析。
 */
public class MsgBean {
    private String id;
    private String title;
    private String content;
    /**
     * The adapters show this string as it is in the time column.
     */
    private String createTime;

    public MsgBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
