package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * 点赞消息返回的基本数据类型
 */
public class PluseResMessage implements Serializable {
}
