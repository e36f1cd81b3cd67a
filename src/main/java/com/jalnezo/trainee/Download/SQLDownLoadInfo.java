package com.jalnezo.trainee.Download;

/**
 * One download record, as stored in DownloadFinishTable.
 */
public class SQLDownLoadInfo {
    private String userId;
    private String fileId;
    private String universityId;
    private String taskId;
    private int type;
    private String url;
    private String fileName;
    private String filePath;
    private long fileSize;
    private long downloadSize;

    public String getUserId() { return userId; }
    public String getFileId() { return fileId; }
    public String getUniversityId() { return universityId; }
    public String getTaskId() { return taskId; }
    public int getType() { return type; }
    public String getUrl() { return url; }
    public String getFileName() { return fileName; }
    public String getFilePath() { return filePath; }
    public long getFileSize() { return fileSize; }
    public long getDownloadSize() { return downloadSize; }
}
