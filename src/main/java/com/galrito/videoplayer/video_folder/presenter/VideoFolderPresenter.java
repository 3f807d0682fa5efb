/*
 * Loads video data from MediaStore's external video table on the io scheduler and hands results to
 * the attached view on the main thread. getVideoFolder runs one Single that groups videos by
 * bucket display name into Bucket objects, while getAllVideos streams one Files per existing video
 * and then signals completion. Both subscriptions go into one CompositeDisposable, so detachView
 * drops the view and cancels work still running. Every view callback is skipped while no view is
 * attached, so attachView must come before a load for its results to arrive.
 */
package com.galrito.videoplayer.video_folder.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galrito.videoplayer.model.Bucket;
import com.galrito.videoplayer.model.Files;
import com.galrito.videoplayer.video_folder.contract.VideoFolderContract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;

public class VideoFolderPresenter implements VideoFolderContract.Presenter
{
	/**
	 * Holds every active subscription so that detachView can cancel them together.
	 */
	private CompositeDisposable subscriptions = new CompositeDisposable();
	private VideoFolderContract.View view;

	@Override
	public void attachView(VideoFolderContract.View view)
	{
		this.view = view;
	}

	@Override
	public void getVideoFolder(ContentResolver contentResolver)
	{
		getVideosFoldersObservable(contentResolver)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<ArrayList<Bucket>>()
				{
					@Override
					public void onSubscribe(Disposable d)
					{
						// Registering the disposable lets detachView cancel the query if the view
						// goes away before it finishes.
						subscriptions.add(d);
					}

					@Override
					public void onSuccess(ArrayList<Bucket> buckets)
					{
						// The view is null after detachView, so a late result is ignored.
						if(view!=null)
							view.onVideoBucketsLoadedSuccessfully(buckets);
					}

					@Override
					public void onError(Throwable throwable)
					{
						throwable.printStackTrace();
					}
				});
	}

	/**
	 * Runs one query over all videos and, for each bucket name first seen on a row whose file
	 * exists, a second query for that bucket ordered by DATE_ADDED descending. The Bucket gets the
	 * newest existing path as its cover, the count of distinct existing paths, and the
	 * DATE_MODIFIED of the row that started the sub-query. Example: rows A(missing), A(present),
	 * B(present) give one sub-query for A on the second row and one for B on the third.
	 */
	private Single<ArrayList<Bucket>> getVideosFoldersObservable(ContentResolver contentResolver)
	{
		return Single.create(new SingleOnSubscribe<ArrayList<Bucket>>()
		{
			@Override
			public void subscribe(SingleEmitter<ArrayList<Bucket>> singleEmitter) throws Exception
			{
				ArrayList<Bucket> buckets = new ArrayList<>();
				// Bucket names already handled; a name is added after its sub-query even when that
				// found no existing files, so each name is queried at most once.
				ArrayList<String> folderNames = new ArrayList<>();
				Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				String[] projection =
						{MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
								MediaStore.Video.VideoColumns.DATA,
								MediaStore.Video.VideoColumns.DATE_MODIFIED};

				Cursor cursor = contentResolver.query(uri, projection, null, null, null);

				if (cursor != null)
				{
					while (cursor.moveToNext())
					{
						String fileName = cursor.getString(cursor.getColumnIndex(projection[0]));
						String filePath = cursor.getString(cursor.getColumnIndex(projection[1]));
						String dateModified = cursor.getString(cursor.getColumnIndex(projection[2]));

						// A row whose file is gone does not mark its bucket as seen, so a later
						// row of the same bucket can still start the sub-query.
						if (new File(filePath).exists() && !folderNames.contains(fileName))
						{
							Uri subUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
							String[] subProjection = {MediaStore.Video.VideoColumns.DATA};
							ArrayList<String> subFiles = new ArrayList<>();

							Cursor subCursor = contentResolver.query
									(
											subUri,
											subProjection,
											MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?",
											new String[]{fileName}, MediaStore.Video.Media.DATE_ADDED + " DESC"
									);

							if (subCursor != null)
							{
								while (subCursor.moveToNext())
								{
									String subFilePath = subCursor.getString(subCursor.getColumnIndex(subProjection[0]));

									if (new File(subFilePath).exists())
									{
										// Skips a path that appears in more than one row, so the
										// count stays one per file.
										if (!subFiles.contains(subFilePath))
										{
											subFiles.add(subFilePath);
										}

									}
								}
								subCursor.close();
							}

							// A bucket whose files are all missing is left out of the result.
							if (subFiles.size() > 0)
							{
								buckets.add(new Bucket(fileName,subFiles.get(0), subFiles.size(),dateModified));
							}
							folderNames.add(fileName);
						}
					}
					cursor.close();
				}

				// An empty list is emitted when the cursor is null or no files exist, so the view
				// still gets its success callback.
				singleEmitter.onSuccess(buckets);
			}
		});
	}

	@Override
	public void getAllVideos(ContentResolver contentResolver)
	{
		// subscribeWith returns the subscriber itself, which is a Disposable, so it can go
		// straight into subscriptions.
		subscriptions.add(getAllVideosObservable(contentResolver)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new ResourceSubscriber<Files>()
				{
					@Override
					public void onNext(Files videos)
					{
						if(view!=null)
							view.onAllVideosLoadedSuccessfully(videos);
					}

					@Override
					public void onError(Throwable throwable)
					{
						throwable.printStackTrace();
					}

					@Override
					public void onComplete()
					{
						// Sent after the last item, letting the view treat the stream as finished.
						if(view!=null)
							view.onAllVideosLoadCompleted();
					}
				}));
	}

	/**
	 * Emits one Files per existing video, newest DATE_MODIFIED first, then completes. Items wait in
	 * a buffer when the main thread falls behind, so none are dropped.
	 */
	private Flowable<Files> getAllVideosObservable(ContentResolver cr)
	{
		return Flowable.create(new FlowableOnSubscribe<Files>()
		{
			@Override
			public void subscribe(FlowableEmitter<Files> emitter) throws Exception
			{
				String[] projection =
						{
								MediaStore.Video.VideoColumns.DATA,
								MediaStore.Video.VideoColumns.DATE_MODIFIED,
								MediaStore.Video.VideoColumns.DURATION
						};

				Cursor cursor = cr.query
						(
								MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
								projection,
								null,
								null,
								MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC"
						);

				try
				{
					// On an empty cursor the getString below throws. The catch then swallows it
					// and the finally closes the cursor, so the stream still completes with no
					// items.
					cursor.moveToFirst();

					do
					{
						String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
						// getLong gives 0 for a null DURATION or date, so such a row is listed
						// and the loop goes on.
						long duration = cursor.getLong(cursor.getColumnIndex(projection[2]));
						long dateModified = cursor.getLong(cursor.getColumnIndex(projection[1]));

						if (new File(filePath).exists())
						{
							Files file = new Files(filePath,dateModified,duration);
							emitter.onNext(file);
						}

					}
					while (cursor.moveToNext());

				} catch (Exception e)
				{
					e.printStackTrace();
				} finally
				{
					if (cursor != null)
						cursor.close();
				}

				// Also reached after a caught failure, so the view's completion callback still
				// runs.
				emitter.onComplete();
			}
		},BackpressureStrategy.BUFFER);
	}

	@Override
	public boolean isViewAttached()
	{
		return view!=null;
	}

	@Override
	public void detachView()
	{
		view = null;
		// clear disposes the subscriptions but leaves the container usable for loads after a later
		// attach.
		subscriptions.clear();
	}
}
