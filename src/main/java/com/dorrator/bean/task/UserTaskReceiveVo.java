package com.dorrator.bean.task;

/**
 * The user's own receipt of a task inside TaskDetailBean. The app reads none of its fields (the
 * receipt data it uses sits on TaskDetailBean itself), so it holds none.
 */
public class UserTaskReceiveVo {
}
