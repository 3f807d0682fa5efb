/*
 * Loads the videos of one media-store bucket off the main thread and hands each one to the
 * attached view. getVideosOfBucket subscribes to a Flowable that queries MediaStore on an io
 * thread, newest modification first, and emits one Files per distinct path; the results arrive on
 * the main thread. The view reference and the CompositeDisposable are shared state. attachView
 * must come before a query for any result to reach a view, and detachView drops the view and
 * cancels running loads.
 */
package com.galrito.videoplayer.video_of_bucket.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galrito.videoplayer.model.Files;
import com.galrito.videoplayer.video_of_bucket.contract.VideosOfBucketContract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;

public class VideosOfBucketPresenter implements VideosOfBucketContract.Presenter {

    private VideosOfBucketContract.View view;
    /**
     * Holds every running load so detachView can cancel them all at once.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void attachView(VideosOfBucketContract.View view) {
        this.view = view;
    }

    @Override
    public void getVideosOfBucket(ContentResolver contentResolver, String bucketName) {
        // Each call adds a new subscription and earlier ones keep running, so two calls deliver
        // both result streams to the view.
        subscriptions.add(getVideosOfBucketObservable(contentResolver, bucketName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<Files>() {
                    @Override
                    public void onNext(Files files) {
                        // The view may be detached between emission and delivery; this check then
                        // drops the item.
                        if (view != null)
                            view.onVideosOfBucketLoadedSuccessfully(files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private Flowable<Files> getVideosOfBucketObservable(ContentResolver mContentResolver, String bucketName) {
        return Flowable.create(new FlowableOnSubscribe<Files>() {
            @Override
            public void subscribe(FlowableEmitter<Files> e) throws Exception {
                Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.VideoColumns.DURATION};
                ArrayList<String> allPathList = new ArrayList<>();
                // The bucket name is passed as a bound argument to the selection, and rows come
                // sorted by DATE_MODIFIED descending, which sets the emission order.
                Cursor cursor = mContentResolver.query(videoUri, projection, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName},
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC");
                // query may return null, in which case the stream completes with no items.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Video.Media.DATA));
                        // getLong gives 0 for a null duration or date, so such a video is still
                        // listed and the remaining rows follow.
                        long duration = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                        long dateModified = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                        // Skip paths already emitted
                        if (!allPathList.contains(path)) {
                            // contains scans the whole list, so the duplicate check grows with the
                            // square of the row count.
                            allPathList.add(path);
                            e.onNext(new Files(path, dateModified, duration));
                        }
                    }
                    cursor.close();
                }
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        this.view = null;
        // clear disposes the running loads but leaves the composite usable for a later attach and
        // query.
        this.subscriptions.clear();
    }
}
