/*
 * Event name keys, one per refresh, download or update signal used across screens: today's status,
 * log data, file and template download results, position count, unread notices, resume and company
 * info, message bubbles, avatar, work lists, experience and content. Each value is the same text
 * as its constant's name, so the string itself identifies the event. A sender and a receiver only
 * match when both refer to the same constant. Reusing or renaming one value would make two events
 * collide or silently stop matching. Every field is public static final, so all references compile
 * against the same fixed text.
 */
package com.jalnezo.hacommon.Const;

public class NotificationConst {
    /**
     * 刷新今日状态
     * */
    public static final String REFRESH_CHECK_IN_STATUS = "REFRESH_CHECK_IN_STATUS";
    /**
     * 刷新日志数据
     * */
    public static final String REFRESH_DATA = "REFRESH_DATA";
    /**
     * 下载文件成功
     * */
    public static final String DOWNLOAD_FILE_SUCCEED = "DOWNLOAD_FILE_SUCCEED";
    /**
     * 下载文件失败
     * */
    public static final String DOWNLOAD_FILE_FAILED = "DOWNLOAD_FILE_FAILED";
    /**
     * 下载合同模板成功
     * */
    public static final String DOWNLOAD_TEMPLATE_SUCCEED = "DOWNLOAD_TEMPLATE_SUCCEED";
    /**
     * 下载合同模板失败
     * */
    public static final String DOWNLOAD_TEMPLATE_FAILED = "DOWNLOAD_TEMPLATE_FAILED";
    /**
     * 设置职位数量
     * */
    public static final String UPDATE_POSITION_NUMBER = "UPDATE_POSITION_NUMBER";
    /**
     *  未阅读的通知
     * */
    public static final String UPDATE_NO_READ_STATUS = "UPDATE_NO_READ_STATUS";
    /**
     * 页面下载完成
     * */
    public static final String DOWNLOAD_FINISH = "DOWNLOAD_FINISH";
    /**
     * 刷新简历信息
     */
    public static final String REFRESH_STUDENT_INFO = "REFRESH_STUDENT_INFO";
    /**
     * 刷新公司信息
     */
    public static final String REFRESH_COMPANY_NAME = "REFRESH_COMPANY_NAME";
    /**
     * 刷新消息气泡
     */
    public static final String MESSAGE_COUNT="MESSAGE_COUNT";
    /**
     * 刷新简历头像
     */
    public static final String MINE_INFORMATION_AVATAR="MINE_INFORMATION_AVATAR";
    /**
     * 刷新信息界面
     */
    public static final String PUSH_MESSAGE_FRAGMENT="PUSH_MESSAGE_FRAGMENT";

    /**
     * 刷新工作列表数据
     */
    public static final String REFRESH_WORK_LIST_DATA="REFRESH_WORK_LIST_DATA";

    /**
     * 刷新信息界面——工作通知天数
     */
    public static final String REFRESH_MESSAGE_WORK_NOTICE="REFRESH_MESSAGE_WORK_NOTICE";

    /**
     * 刷新工作经历
     */
    public static final String REFRESH_WORK_EXPERIENCE = "REFRESH_WORK_EXPERIENCE";

    /**
     * 更新工作经历
     */
    public static final String UPDATE_WORK_EXPERIENCE = "UPDATE_WORK_EXPERIENCE";

    /**
     * 更新工作列表结果
     */
    public static final String UPDATE_WORK_RESULT = "UPDATE_WORK_RESULT";

    /**
     * 更新工作内容
     */
    public static final String UPDATE_WORK_CONTENT = "UPDATE_WORK_CONTENT";
}
