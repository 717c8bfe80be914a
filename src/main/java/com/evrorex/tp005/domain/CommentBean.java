package com.evrorex.tp005.domain;

/**
 * Description:评论
 */
public class CommentBean {
}
