/*
 * Holds one row of the weekly report picture table. parseSqlData copies the ID, WeeklyDate and
 * PicUrl columns of the cursor's current row and does nothing when the cursor is null.
 */
package com.jalnezo.trainee.Table;

import android.database.Cursor;

import com.midera.HAModel.HAModel;

public class WeeklyReportPicModel extends HAModel {
    public int id;
    public String weeklyDate;
    public String picUrl;

    public void parseSqlData(Cursor cursor) {
        if (cursor != null) {
            this.id = cursor.getInt(cursor.getColumnIndex("ID"));
            this.weeklyDate = cursor.getString(cursor.getColumnIndex("WeeklyDate"));
            this.picUrl = cursor.getString(cursor.getColumnIndex("PicUrl"));
        }
    }
}
