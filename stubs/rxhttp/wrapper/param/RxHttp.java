// Stand-in for RxHttp (the library is not served from Maven). Written from this project's callers:
// get(url).asAppendDownload(path, scheduler, progressConsumer), dispose, isDisposed.
// The transfer is real and done with okhttp: an existing file is resumed with a Range header and
// appended to; progress, the path on completion and errors are delivered on the given scheduler.
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;

public class RxHttp {
    private static OkHttpClient client;

    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** A null disposable counts as disposed: there is nothing running to stop. */
    public static boolean isDisposed(Disposable disposable) {
        return disposable == null || disposable.isDisposed();
    }

    /**
     * Downloads url into path on Schedulers.io(). Progress goes to progressConsumer, and the
     * path (onNext, then onComplete) or the error reaches the subscriber, all on scheduler.
     * An unsuccessful HTTP response fails with its HTTP message (e.g. "Not Found").
     * Disposing cancels the call.
     */
    public Observable<String> asAppendDownload(final String path, Scheduler scheduler,
            final Consumer<Progress> progressConsumer) {
        return Observable.create((ObservableEmitter<Object> emitter) -> download(path, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .doOnNext(item -> {
                    if (item instanceof Progress && progressConsumer != null) {
                        progressConsumer.accept((Progress) item);
                    }
                })
                .filter(item -> item instanceof String)
                .map(item -> (String) item);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void download(String path, ObservableEmitter<Object> emitter) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long offset = file.exists() ? file.length() : 0L;
            Request.Builder builder = new Request.Builder().url(url);
            if (offset > 0) {
                builder.header("Range", "bytes=" + offset + "-");
            }
            Call call = client().newCall(builder.build());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    String message = response.message();
                    if (message == null || message.isEmpty()) {
                        message = "HTTP " + response.code();
                    }
                    emitter.tryOnError(new IOException(message));
                    return;
                }
                // Append only when the server really sent the rest (206); otherwise start over.
                boolean append = offset > 0 && response.code() == 206;
                if (!append) {
                    offset = 0L;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                long total = length < 0 ? -1L : offset + length;
                long current = offset;
                int lastPercent = -1;
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        int percent = total > 0 ? (int) (current * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new Progress(percent, current, total));
                        }
                    }
                }
                if (lastPercent != 100) {
                    emitter.onNext(new Progress(100, current, total < 0 ? current : total));
                }
                emitter.onNext(path);
                emitter.onComplete();
            }
        } catch (Throwable e) {
            // After a dispose (the call was cancelled) there is nobody to tell.
            emitter.tryOnError(e);
        }
    }
}
