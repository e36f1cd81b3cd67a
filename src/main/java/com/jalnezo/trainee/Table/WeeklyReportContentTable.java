/*
 * Builds SQL statement strings for the weekly report content table, and escape doubles any quote
 * inside each double-quoted value. The insert only adds a row when none exists for that
 * WeeklyDate, and the update rewrites the row matched by date, so running insert then update keeps
 * one entry per date.
 */
package com.jalnezo.trainee.Table;

public class WeeklyReportContentTable {
    // Doubles embedded quotes so a value stays inside its quoted SQL literal
    private static String escape(String value) {
        // For example, He said "hi" becomes He said ""hi"". A null stays null, and String.format
        // then writes the word null between the quotes.
        return value == null ? null : value.replace("\"", "\"\"");
    }

    public static String selectWeeklyReportContentTableByDate(String weeklyDate) {
        return String.format("SELECT * FROM WeeklyReportContentTable WHERE WeeklyDate=\"%s\" ORDER BY ID DESC",
                escape(weeklyDate));
    }

    public static String insertWeeklyReportContentTable(String weeklyDate, String title, String content) {
        return String.format("INSERT INTO WeeklyReportContentTable(WeeklyDate,Title,Content) " +
                        "SELECT \"%s\",\"%s\",\"%s\" " +
                        "WHERE NOT EXISTS(SELECT WeeklyDate FROM WeeklyReportContentTable WHERE WeeklyDate = \"%s\")",
                escape(weeklyDate), escape(title), escape(content), escape(weeklyDate));
    }

    public static String updateWeeklyReportContentTable(String weeklyDate, String title, String content) {
        return String.format("UPDATE WeeklyReportContentTable SET WeeklyDate=\"%s\",Title =\"%s\",Content =\"%s\" " +
                "WHERE WeeklyDate =\"%s\"", escape(weeklyDate), escape(title), escape(content), escape(weeklyDate));
    }

    public static String deleteAllWeeklyReportContentTable() {
        return String.format("DELETE FROM WeeklyReportContentTable");
    }
}
