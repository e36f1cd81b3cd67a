/*
 * Builds SQL statement strings for a DownloadFinishTable and returns them for the caller to
 * execute. The statements select all rows for a user, insert a row only if its TaskId is absent,
 * delete one task or every row for a user, and select one user's row for a given task id. Every
 * text value goes through escape() and is placed inside double quotes. Numeric fields are written
 * with %d.
 */
package com.jalnezo.trainee.Download;

public class DownloadFinishTable {
    // Doubles embedded quotes so a value cannot break out of its "..." literal
    private static String escape(String value) {
        // A null value stays null, and String.format renders it as the text null inside the
        // quotes.
        return value == null ? null : value.replace("\"", "\"\"");
    }

    /**
     * Rows come back newest first because they are sorted by ID in descending order.
     */
    public static String selectDownloadFinishTable(String userId) {
        return String.format(
                "SELECT * FROM DownloadFinishTable WHERE UserId=\"%s\" ORDER BY ID DESC",
                escape(userId));
    }

    public static String insertDownloadFinishTable(SQLDownLoadInfo downLoadInfo) {
        // Uses INSERT ... SELECT ... WHERE NOT EXISTS, so an existing TaskId makes this a no-op
        // instead of a duplicate row. TaskId is therefore passed twice: once as a column value and
        // once for the check. Type, FileSize and DownloadSize fill %d slots, so they must be
        // integral, or String.format throws IllegalFormatConversionException.
        return String.format(
                "INSERT INTO DownloadFinishTable(UserId,FileId,UniversityId,TaskId,Type,Url," +
                        "FileName,FilePath,FileSize,DownloadSize) " +
                        "SELECT \"%s\",\"%s\",\"%s\",\"%s\",\"%d\",\"%s\",\"%s\",\"%s\",\"%d\",\"%d\" " +
                        "WHERE NOT EXISTS(SELECT TaskId FROM DownloadFinishTable WHERE TaskId=\"%s\")",
                escape(downLoadInfo.getUserId()),
                escape(downLoadInfo.getFileId()),
                escape(downLoadInfo.getUniversityId()),
                escape(downLoadInfo.getTaskId()),
                downLoadInfo.getType(),
                escape(downLoadInfo.getUrl()),
                escape(downLoadInfo.getFileName()),
                escape(downLoadInfo.getFilePath()),
                downLoadInfo.getFileSize(),
                downLoadInfo.getDownloadSize(),
                escape(downLoadInfo.getTaskId())
        );
    }

    public static String deleteDownloadFinishTable(String userId, String taskId) {
        return String.format("DELETE FROM DownloadFinishTable WHERE UserId=\"%s\" AND TaskId=\"%s\"",
                escape(userId), escape(taskId));
    }

    public static String deleteAllDownloadFinishTable(String userId) {
        return String.format("DELETE FROM DownloadFinishTable WHERE UserId=\"%s\" ", escape(userId));
    }

    /**
     * The courseId argument is matched against the TaskId column.
     */
    public static String selectCourseDownloadFile(String userId, String courseId) {
        return String.format(
                "SELECT * FROM DownloadFinishTable WHERE UserId=\"%s\" AND TaskId=\"%s\"",
                escape(userId), escape(courseId));
    }
}
