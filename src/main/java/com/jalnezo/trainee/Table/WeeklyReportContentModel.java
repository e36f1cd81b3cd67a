/*
 * Holds one row of the weekly report content table. parseSqlData copies the ID, WeeklyDate, Title
 * and Content columns of the cursor's current row into the public fields, and a null cursor leaves
 * them untouched.
 */
package com.jalnezo.trainee.Table;

import android.database.Cursor;

import com.midera.HAModel.HAModel;

public class WeeklyReportContentModel extends HAModel {
    public int id;
    public String weeklyDate;
    public String title;
    public String content;

    public void parseSqlData(Cursor cursor) {
        if (cursor != null) {
            this.id = cursor.getInt(cursor.getColumnIndex("ID"));
            this.weeklyDate = cursor.getString(cursor.getColumnIndex("WeeklyDate"));
            this.title = cursor.getString(cursor.getColumnIndex("Title"));
            this.content = cursor.getString(cursor.getColumnIndex("Content"));
        }
    }

}
