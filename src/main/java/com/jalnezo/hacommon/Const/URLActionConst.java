/*
 * Keys for internal link routing: a protocol prefix, plus the h5 entry key mapped to
 * FragmentJumpEntry's fully qualified class name. The name is read through getName, so it follows
 * a rename of that class.
 */
package com.jalnezo.hacommon.Const;

import com.jalnezo.hacommon.Entry.FragmentJumpEntry;

public class URLActionConst {

    /**
     * 内部跳转的协议头
     *
     * */
    public static final String PROTOCOL_TRAINEE = "washing";


    /**
     * 内部跳转的实体类名对应的Key
     *
     * */
    public static final String ENTRY_KEY_H5 = "h5";
    /**
     * 内部跳转的实体类名
     *
     * */
    public static final String ENTRY_VALUE_H5 = FragmentJumpEntry.class.getName();



}
