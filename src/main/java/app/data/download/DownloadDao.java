/*
 * Blocking write API for downloads, each call keyed by the string id; every change is a single
 * statement.
 */
package app.data.download;

import jp.co.talvaza.activity.data.download.entity.Download;

/**
 * Writes to the Download table: one row per book file, keyed by the book id, with its local path,
 * state, download time and reading progress.
 */
public interface DownloadDao {
    /** Inserts the row, replacing one with the same id. */
    void insert(Download download);

    /** Stores the reading progress of the download with this id. */
    void updatePage(String id, int lastPage, int totalPage);

    /** Moves the download with this id to another state. */
    void updateDownloadState(String id, Download.DownloadState downloadState);

    /** Records where the file was saved, its state and when it was saved. */
    void updateDownloadedFile(String id, String downloadedFilePath, Download.DownloadState downloadState, String downloadedAt);

    /**
     * Removes the row with this id; an unknown id changes nothing.
     */
    void deleteDownload(String id);
}
