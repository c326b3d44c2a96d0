package com.valmelor.data.bean;

/**
 * ordinal() and compareTo follow declaration order, so inserting a constant shifts every later
 * one.
 */
public enum MsgType {
    TEXT,    //文字消息
    AUDIO,  //语音消息
    VIDEO, //视频消息
    IMAGE,    //图片消息
    FILE,    //文件消息
    LOCATION,   //位置消息
    GIFT,   //礼物消息
    REDPACKAGE,  //红包消息
    OPENREDPACKAGE,  //打开红包消息
    SYSTEM,  //系统消息
    ASSISTANT, //小助手消息
    H5 //超链接消息
}
