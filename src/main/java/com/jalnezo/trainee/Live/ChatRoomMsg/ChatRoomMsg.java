/*
 * Defines the shared shape of one live chat-room message: a type string, a send time and a cached
 * styled line of text. Subclasses read their own fields in parseJson and render them in
 * builderSpannable. ChatRoomMsgFactory picks the subclass by comparing the incoming type against
 * the constants below. It sets msgType and sendTime before it calls parseJson.
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.Spannable.SpannableListener;
import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

/**
 * Description :从直播间传递过来的消息体
 */

public abstract class ChatRoomMsg extends HAModel implements HAJsonParser{

    final public static String MSG_TYPE_JOIN="join";//加入聊天室
    final public static String MSG_TYPE_QUIT="quit";//退出直播间
    final public static String MSG_TYPE_NORMAL="msg";//普通消息
    final public static String MSG_TYPE_LIVE_LIKE="livelike";//直播点赞
    final public static String MSG_TYPE_START_SHOW="startshow";//开始直播间
    final public static String MSG_TYPE_FINISH_SHOW="finishshow";//关闭直播间
    final public static String MSG_TYPE_USER_LIST="viewerrank";//用户列表
    final public static String MSG_TYPE_GIFT="gift";//送礼物
    final public static String MSG_TYPE_BARRAGE="barrage";//弹幕消息
    final public static String MSG_TYPE_PK="pk";//pk消息
    final public static String MSG_TYPE_ACCEPT_CHALLENGE="acceptchallenge";//pk响应消息
    final public static String MSG_TYPE_STOP_LIVE="stoplive";//主播结束直播

    final public static int TUHAO_LEVEL=20;//土豪等级

    /**
     * Pixel sizes are computed once, when the class loads, by scaling a dp value by density and
     * truncating; at density 2.0 the value 64 gives 128.
     */
    final public static int MSG_GIFT_WIDTH=(int)(64* AppConst.SCREEN_DENSITY);
    final public static int MSG_GIFT_HEIGHT=(int)(64* AppConst.SCREEN_DENSITY);
    final public static int MSG_THUMBGIFT_WIDTH=(int)(16* AppConst.SCREEN_DENSITY);
    final public static int MSG_THUMBGIFT_HEIGHT=(int)(16* AppConst.SCREEN_DENSITY);
    final public static int MSG_LEVEL_WIDTH=(int)(46* AppConst.SCREEN_DENSITY);
    final public static int MSG_LEVEL_HEIGHT=(int)(16* AppConst.SCREEN_DENSITY);

    /**
     * The factory overwrites this with the matched type string for every message it creates.
     */
    public String msgType="unknown";
    public long sendTime=0;

    //缓存已构建的文本
    public SpannableStringBuilder builder;

    /**
     * Subclasses that render nothing return null here, so callers must accept null.
     */
    abstract public SpannableStringBuilder builderSpannable(SpannableListener listener);
    /**
     * Also returns null in subclasses that carry no single sender.
     */
    abstract public  String getUserId();
}
