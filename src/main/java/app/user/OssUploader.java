/*
 * Uploads local files to Alibaba Cloud OSS with temporary STS credentials and reports the progress
 * of each file. uploadFile chains the credential lookup from OssInfoCache into a per-file upload.
 * That upload emits one mutable UploadTask several times: once waiting, once per progress report,
 * then once on success or failure. uploadFileWithListener subscribes for a single file and turns
 * those emissions into UploadListener calls. uploadFiles concatenates several uploads so they run
 * one after another, and collects the successful tasks for BatchUploadListener.
 */
package app.user;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.mivorio.app.data.entity.OssInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OssUploader {
    /**
     * One instance per upload. The same object is emitted again each time it changes, so a
     * subscriber that reads it later on another thread sees its latest state, not the state at
     * emission time.
     */
    public static class UploadTask {

        /**
         * The observers below compare these codes with ==; a freshly created task is in the
         * waiting state.
         */
        public static int STATE_WAITING = 1;
        public static int STATE_UPLOADING = 2;
        public static int STATE_SUCCESS = 3;
        public static int STATE_FAILED = 4;

        private File file;

        public File getFile() {
            return file;
        }

        private String bucket;
        private String objectKey;
        private int state = STATE_WAITING;
        /**
         * Both sizes come from the OSS progress callback in bytes and stay 0 until the first
         * progress report.
         */
        private long uploadedSize;
        private long totalSize;
        /**
         * Set only on success, to the public URL presigned for the bucket and key.
         */
        private String url;

        private UploadTask(PutObjectRequest request, File file, String bucket, String objectKey, int state) {
            this.file = file;
            this.bucket = bucket;
            this.objectKey = objectKey;
            this.state = state;
        }

        public String getBucket() {
            return bucket;
        }

        public String getObjectKey() {
            return objectKey;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }


    /**
     * Every callback has an empty default, so callers override only the ones they need.
     */
    public static abstract class UploadListener {
        public void onStart(UploadTask task){}
        public void onProgress(UploadTask task, double progress){}
        public void onComplete(){}
        public void onError(Throwable e){}
        public void onSuccess(UploadTask task){}
    }

    /**
     * Only onError is abstract, so every batch caller must handle failure.
     */
    public static abstract class BatchUploadListener {
        public void onAllComplete(List<UploadTask> tasks){}
        public void onItemStart(UploadTask task){}
        public void onItemProgress(UploadTask task, double progress){}
        public void onItemSuccess(UploadTask task){}
        public abstract void onError(Throwable e);
    }

    private final Context context;

    public OssUploader(Context context) {
        this.context = context;

    }

    /**
     * 上传文件
     * @param file 文件
     */
    private Observable<UploadTask> uploadFile(final File file, int fileType){
        // Nothing runs until the returned Observable is subscribed. Each subscription fetches or
        // reuses credentials, then starts a fresh upload under a new object key.
        return OssInfoCache.getInstance().fetchOssInfo(context).flatMap(new Function<OssInfo.Ret, ObservableSource<UploadTask>>() {
            @Override
            public ObservableSource<UploadTask> apply(OssInfo.Ret ret) throws Exception {
                return Observable.create(new ObservableOnSubscribe<UploadTask>() {
                    @Override
                    public void subscribe(final ObservableEmitter<UploadTask> emitter) throws Exception {
                        // Connections and sockets time out after 15 s, and the SDK retries a
                        // failed request up to twice before onFailure is called.
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时
                        conf.setSocketTimeout(15 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                ret.getAccessKeyId(),
                                ret.getSecretKeyId(),
                                ret.getSecurityToken());
                        final OSSClient client = new OSSClient(
                                context,
                                ret.getEndpoint(),
                                credentialProvider,
                                conf);

                        // The extension is the text after the last dot: "a.b.jpg" gives "jpg". A
                        // name with no dot gives "", so the key ends in a bare dot.
                        String[] split = file.getName().split("\\.");
                        String ext = "";
                        if (split.length > 1) {
                            ext = split[split.length - 1];
                        }
                        // The millisecond timestamp plus a random UUID makes each key unique, so
                        // two uploads of the same file never overwrite each other.
                        String fileName = System.currentTimeMillis() + "-" + UUID.randomUUID().toString() + '.' + ext;
                        // fileType values 1 to 4 choose a folder. Any other value adds no folder,
                        // and the file lands directly under the base path.
                        switch (fileType){
                            case 1:
                                fileName = "face/" + fileName;
                                break;
                            case 2:
                                fileName = "album/" + fileName;
                                break;
                            case 3:
                                fileName = "auth/" + fileName;
                                break;
                            case 4:
                                fileName = "complaint/" + fileName;
                                break;
                        }

                        // Example: base path "u/", type 2 and file "p.png" give
                        // "u/album/<millis>-<uuid>.png".
                        String objectKey = ret.getBasePath() + fileName;

                        PutObjectRequest put = new PutObjectRequest(ret.getBucket(), objectKey , file.toString());

                        final UploadTask task = new UploadTask(put, file, ret.getBucket(), objectKey, UploadTask.STATE_WAITING);
                        // The waiting emission reaches subscribers before any progress, so they
                        // learn of the item before bytes move.
                        emitter.onNext(task);

                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // Progress mutates the shared task instead of creating a new one;
                                // observers compute the fraction from these two fields.
                                task.state = UploadTask.STATE_UPLOADING;
                                task.totalSize = totalSize;
                                task.uploadedSize = currentSize;
                                emitter.onNext(task);
                            }
                        });

                        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // The URL is derived locally from bucket and key once the put has
                                // succeeded.
                                String url = client.presignPublicObjectURL(task.bucket, task.objectKey);
                                task.setState(UploadTask.STATE_SUCCESS);
                                task.url = url;
                                emitter.onNext(task);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                task.setState(UploadTask.STATE_FAILED);
                                // The failed task is emitted before the error, so subscribers
                                // still see its final state. The service exception is passed on in
                                // preference to the client exception.
                                emitter.onNext(task);
                                emitter.onError(serviceException != null ? serviceException : clientExcepion);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io());
            }
        });
    }

    public Observable<UploadTask> uploadFileWithListener(File file, int fileType, UploadListener listener){
        // Listener calls are delivered on the main thread.
        Observable<UploadTask> ret = uploadFile(file, fileType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());;
        // The upload starts here. Subscribing to the returned Observable again starts a second,
        // independent upload of the same file.
        ret.subscribe(new Observer<UploadTask>() {
            // progress events carry the same task: one read on the main thread after the upload ended is no second success
            boolean succeeded;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadTask task) {
                if (listener != null) {
                    if (task.getState() == UploadTask.STATE_WAITING) {
                        listener.onStart(task);
                    } else if (task.getState() == UploadTask.STATE_UPLOADING) {
                        // Float division: 512 of 2048 bytes gives 0.25. A total of 0 yields NaN or
                        // Infinity, not an exception.
                        listener.onProgress(task, task.uploadedSize * 1f / task.totalSize);
                    } else if (task.getState() == UploadTask.STATE_SUCCESS && !succeeded) {
                        succeeded = true;
                        listener.onSuccess(task);
                    }
                }
            }

            // A failed task produces no onNext callback; the failure is reported only here.
            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        return ret;
    }

    public void uploadFiles(List<File> files,int fileType, BatchUploadListener listener){
        // Each entry is a cold Observable, so no upload starts until concat subscribes to it.
        List<Observable<UploadTask>> taskList = new ArrayList<>();
        for (File file : files) {
            taskList.add(uploadFile(file,fileType));
        }

        final List<UploadTask> successTaskList = new ArrayList<>();

        // concat subscribes to the next upload only after the previous one completes, so files go
        // up in list order. The first error ends the chain: later files are never uploaded and
        // onAllComplete is not called. An empty list completes at once with an empty success list.
        Observable.concat(taskList).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UploadTask>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UploadTask task) {
                                if (listener != null) {
                                    if (task.getState() == UploadTask.STATE_WAITING) {
                                        listener.onItemStart(task);
                                    } else if (task.getState() == UploadTask.STATE_UPLOADING) {
                                        listener.onItemProgress(task, task.uploadedSize * 1f / task.totalSize);
                                    } else if (task.getState() == UploadTask.STATE_SUCCESS && !successTaskList.contains(task)) {
                                        successTaskList.add(task);
                                        listener.onItemSuccess(task);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (listener != null) {
                                    // Holds only successful tasks, in upload order, since the
                                    // uploads run one after another.
                                    listener.onAllComplete(successTaskList);
                                }
                            }
                        });
    }
}
