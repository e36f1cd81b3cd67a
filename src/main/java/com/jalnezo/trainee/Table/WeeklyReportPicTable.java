/*
 * Builds SQL strings for the weekly report picture table and escapes quotes inside each value.
 * Unlike the content table, inserts here have no condition, so one date can hold many pictures,
 * and the select lists them with the highest ID first.
 */
package com.jalnezo.trainee.Table;

public class WeeklyReportPicTable {
    // Doubles embedded quotes so a value stays inside its quoted SQL literal
    private static String escape(String value) {
        return value == null ? null : value.replace("\"", "\"\"");
    }

    public static String selectWeeklyReportPicTableByDate(String weeklyDate) {
        return String.format("SELECT * FROM WeeklyReportPicTable WHERE WeeklyDate=\"%s\" ORDER BY ID DESC",
                escape(weeklyDate));
    }

    public static String insertWeeklyReportPicTable(String weeklyDate, String picUrl) {
        return String.format("INSERT INTO WeeklyReportPicTable(WeeklyDate,PicUrl)" +
                        " VALUES (\"%s\",\"%s\")",
                escape(weeklyDate), escape(picUrl));
    }

    public static String deleteAllWeeklyReportPicTable() {
        return String.format("DELETE FROM WeeklyReportPicTable");
    }

}
