// Stand-in for RxHttp's download progress (the RxHttp library is not served from Maven).
// Written from this project's callers: progress (percent), currentSize, totalSize.
package rxhttp.wrapper.entity;

public class Progress {
    private final int progress;
    private final long currentSize;
    private final long totalSize;

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0..100. */
    public int getProgress() {
        return progress;
    }

    /** Bytes in the file so far, including what a resumed download already had. */
    public long getCurrentSize() {
        return currentSize;
    }

    /** Whole size in bytes, or -1 when the server does not say. */
    public long getTotalSize() {
        return totalSize;
    }
}
