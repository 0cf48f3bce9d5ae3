/*
 * Carries public fields for DownloadRepositoryImpl.saveFileInternal: byte counts, streams, buffer,
 * collector, download info, the last result and a label. That method receives this object when j
 * calls it again.
 */
package app.download;

import java.io.InputStream;
import java.io.OutputStream;

import jp.co.talvaza.activity.data.download.entity.DownloadingInfo;

import kotlinx.coroutines.flow.h_2;

import ud.d_2;

import wd.c_2;
import wd.e_2;

@e_2(c = "jp.co.talvaza.activity.data.download.DownloadRepositoryImpl", f = "DownloadRepository.kt", l = {154}, m = "saveFile")
public final class SaveFileContinuation extends c_2 {
    public long totalBytes;
    public Object result;
    public int label;
    public DownloadingInfo downloadingInfo;
    public h_2 collector;
    public InputStream inputStream;
    public OutputStream outputStream;
    public byte[] buffer;
    public long bytesCopied;
    public final DownloadRepositoryImpl repository;

    public SaveFileContinuation(DownloadRepositoryImpl repositoryImpl, d_2<? super SaveFileContinuation> $completion) {
        super((d_2) $completion);
        this.repository = repositoryImpl;
    }

    @Override
    public final Object j(Object $result) {
        this.result = $result;
        // OR-ing in the sign bit leaves the low bits of label as they were; for example, label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // The three other arguments are null and this object goes last; whatever saveFileInternal
        // returns is passed back unchanged.
        Object repository = DownloadRepositoryImpl.saveFileInternal(this.repository, null, null, null, this);
        return repository;
    }
}
