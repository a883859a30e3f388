/*
 * Holds one page of MsgBean rows in list, which is null until setList is called.
 */
package com.draneria.message.bean;

import java.util.List;

/**
 * 消息列表一页（/user/phar/message/list 的 data）：{"list": [MsgBean...]}。
 */
public class MsgListBean {
    private List<MsgBean> list;

    public MsgListBean() {
    }

    public List<MsgBean> getList() {
        return list;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }
}
