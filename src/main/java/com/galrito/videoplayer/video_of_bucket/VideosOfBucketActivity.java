/*
 * Shows the videos of one bucket, named by the BUCKET_NAME intent extra, once storage permission
 * is granted. The injected presenter delivers one Files per onVideosOfBucketLoadedSuccessfully
 * call, each appended to the adapter, or null to show the empty view. The adapter's row callbacks
 * open a player over the whole list or an options dialog for delete, rename, share and details,
 * while a search box and a sort dialog filter or reorder the adapter. Deleting a file outside
 * primary external storage goes through a saved document-tree grant, with filePath and position
 * holding the pending delete while the tree picker is open.
 */
package com.galrito.videoplayer.video_of_bucket;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.DocumentFile;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.videoplayer.R;
import com.galrito.videoplayer.app.AppConstants;
import com.galrito.videoplayer.app.BaseActivity;
import com.galrito.videoplayer.app.VideoPlayerApp;
import com.galrito.videoplayer.dialogs.AlertViewDialog;
import com.galrito.videoplayer.dialogs.DetailsDialog;
import com.galrito.videoplayer.dialogs.GrantPermissionDialog;
import com.galrito.videoplayer.dialogs.MoreOptionsDialog;
import com.galrito.videoplayer.dialogs.RenameFileDialog;
import com.galrito.videoplayer.dialogs.SortingDialog;
import com.galrito.videoplayer.model.Files;
import com.galrito.videoplayer.player.VideoPlayerActivity;
import com.galrito.videoplayer.video_of_bucket.adapter.VideosOfBucketAdapter;
import com.galrito.videoplayer.video_of_bucket.contract.VideosOfBucketContract;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class VideosOfBucketActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,VideosOfBucketAdapter.OnViewClickedListener,VideosOfBucketContract.View
{
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.txt_error)
	TextView txtError;
	@BindView(R.id.viewAnimator)
	ViewAnimator viewAnimator;
	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.relative_search)
	RelativeLayout relativeSearch;
	@BindView(R.id.img_search)
	ImageView btnSearch;


	/**
	 * Null when the activity was started without extras; it is passed to the presenter as is.
	 */
	private String bucketName;
	private VideosOfBucketAdapter adapter;
	/**
	 * filePath and position hold the delete that waits for the tree picker; onActivityResult reads
	 * them back.
	 */
	private String filePath;
	/**
	 * sortType 0 selects the last-modified order in sortList; 1 to 4 come from SortingDialog.
	 */
	private int position,sortType;
	@Inject
	VideosOfBucketContract.Presenter presenter;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videos_of_buket);
		ButterKnife.bind(this);
		Init();
	}

	private void Init()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		if(getIntent().getExtras()!=null)
		{
			bucketName = getIntent().getStringExtra(AppConstants.BUCKET_NAME);
			txtTitle.setText(bucketName);
		}

		swipe.setOnRefreshListener(this);
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		recyclerview.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

		// Injection must come before attachView, since presenter is null until then.
		VideoPlayerApp.getInstance().getComponent().inject(this);
		presenter.attachView(this);

		etSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				// adapter stays null until permission is granted, so typing before that does
				// nothing.
				if(adapter!=null)
					adapter.filter(editable.toString());
			}
		});

		getVideosOfBucket();
	}

	@OnClick({R.id.img_back, R.id.img_search, R.id.img_search_cancel,R.id.fab_sort})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.img_back:
				onBackPressed();
				break;

			case R.id.img_search:
				btnSearch.setVisibility(View.GONE);
				relativeSearch.setVisibility(View.VISIBLE);
				etSearch.requestFocus();
				break;

			case R.id.img_search_cancel:
				btnSearch.setVisibility(View.VISIBLE);
				relativeSearch.setVisibility(View.GONE);
				// Clearing the text fires afterTextChanged, which runs the filter with an empty
				// string.
				etSearch.getText().clear();
				etSearch.clearFocus();
				break;
			case R.id.fab_sort:
				getSortingDialog();
				break;
		}
	}


	/**
	 * Builds a fresh adapter on each call, so a refresh replaces the list instead of appending to
	 * it.
	 */
	private void getVideosOfBucket()
	{
		if (hasStoragePermission())
		{
			adapter = new VideosOfBucketAdapter(this);
			recyclerview.setAdapter(adapter);
			adapter.setOnViewClickedListener(this);

			// onStop detaches the presenter, so a load after returning to the screen attaches it
			// again first.
			if(!presenter.isViewAttached())
				presenter.attachView(this);

			presenter.getVideosOfBucket(getContentResolver(),bucketName);
		}else
		{
			// The request code is matched in onRequestPermissionsResult. Before Android M the
			// permission check passes, so this branch is never reached there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);

		}
	}

	private boolean hasStoragePermission()
	{
		// Before Android M permissions are granted at install, so the check passes there; from M
		// on, both read and write must be granted.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
				ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

	}

	@Override
	public void onVideosOfBucketLoadedSuccessfully(Files video)
	{
		if(video!=null)
		{
			// The stored value is treated as seconds and scaled to milliseconds, so 1,000 becomes
			// 1,000,000; the video counts as new when its yyyy-MM-dd string equals today's, that
			// is, on the same calendar day.
			String date = dateUtils.getDateFromMillis(video.getFileLastModified()*1000,"yyyy-MM-dd");
			String currentDate = dateUtils.getCurrentDate("yyyy-MM-dd");

			if(date.equals(currentDate))
				video.setNew(true);

			adapter.addItems(video);
			// Child 1 shows the list and child 2 the empty view, matching setEmptyView.
			viewAnimator.setDisplayedChild(1);
			swipe.setRefreshing(false);
		}else
		{
			viewAnimator.setDisplayedChild(2);
			swipe.setRefreshing(false);
		}
	}

	@Override
	public void setEmptyView(boolean isEmpty)
	{
		if(isEmpty)
			viewAnimator.setDisplayedChild(2);
		else
			viewAnimator.setDisplayedChild(1);
	}

	@Override
	public void onNavigateToPlayer(ArrayList<Files> videos, int position)
	{
		// Only paths are passed, in list order, so position indexes the clicked video within them
		// and the player can move through the rest.
		ArrayList<String> filePath = new ArrayList<>();
		for (Files files : videos)
		{
			filePath.add(files.getFilePath());
		}
		startActivity(new Intent(this,VideoPlayerActivity.class)
				.putExtra(AppConstants.FILE_PATH,filePath)
				.putExtra(AppConstants.POSITION,position));
	}


	@Override
	public void onMore(Files bean, int position)
	{
		 MoreOptionsDialog mAlert = new MoreOptionsDialog(this,R.style.DialogThme);
		 // The dismiss listener reads the choice made in the dialog: 1 delete, 2 rename, 3 share,
		 // 4 details; any other value does nothing.
		 mAlert.setOnDismissListener(dialog -> {
			 if(mAlert.getType()==1)
			 {
				 AlertViewDialog mDeleteAlert = new AlertViewDialog(this,R.style.DialogThme);
				 mDeleteAlert.setAlertTxt(getString(R.string.are_you_sure_to_delete));
				 mDeleteAlert.setPositiveBtnTxt(getString(R.string.yes));
				 mDeleteAlert.setNegativeBtnTxt(getString(R.string.no));

				 mDeleteAlert.setOkListener(v -> {
					 mDeleteAlert.dismiss();

					 // Paths under primary external storage are deleted directly; others need the
					 // saved document tree, or the picker dialog when none is saved. The test is a
					 // substring match on the path.
					 if(bean.getFilePath().contains(Environment.getExternalStorageDirectory().getAbsolutePath()))
					 {
						 // The row is removed only when the delete succeeds.
						 if(new File(bean.getFilePath()).delete())
						 	 adapter.removeItem(position);
					 }else
					 {
						 if(prefsUtils.getSDCardPath()!=null)
						 {
							 deleteFromSDCard(bean.getFilePath(),position);
						 }else
						 {
							 showSDCardPermissionDialog(bean.getFilePath(),position);
						 }

					 }

				 });

				 mDeleteAlert.setCancelListener(v -> {
					 mDeleteAlert.dismiss();
				 });

				 mDeleteAlert.show();

			 }else if(mAlert.getType()==2)
			 {
				 RenameFileDialog mRenameAlert = new RenameFileDialog(this,R.style.DialogThme);
				 mRenameAlert.setFileName(new File(bean.getFilePath()).getName());
				 mRenameAlert.setPositiveBtnTxt(getString(R.string.ok));
				 mRenameAlert.setNegativeBtnTxt(getString(R.string.cancel));

				 mRenameAlert.setOkListener(v -> {

					if(mRenameAlert.getFileName().isEmpty())
					{
						Toast.makeText(this,getString(R.string.enter_file_name),Toast.LENGTH_SHORT).show();
					}
					else
					{
						mRenameAlert.dismiss();

						// Renames the file on disk, and on success shows the new name in its row.
						String basePath = bean.getFilePath().substring(0,bean.getFilePath().lastIndexOf("/"));
						File oldFile = new File(bean.getFilePath());
						// The typed name is used whole, with no extension added: for /a/b/c.mp4
						// basePath is /a/b, so typing d.mp4 gives /a/b/d.mp4.
						File newFile = new File(basePath,mRenameAlert.getFileName());

						Log.e("oldFile",""+oldFile.getAbsolutePath());
						Log.e("newFile",""+newFile.getAbsolutePath());
						// When renameTo fails, the row keeps its old name and no message is shown.
						if(oldFile.renameTo(newFile))
							adapter.renameFile(newFile,position);
					}

				 });

				 mRenameAlert.setCancelListener(v -> {
					 mRenameAlert.dismiss();
				 });

				 mRenameAlert.show();
			 }else if(mAlert.getType()==3)
			 {
				 Intent intent = new Intent(Intent.ACTION_SEND);
				 intent.setType("video/*");
				 // A file URI of the video is offered through a chooser, so the user picks the
				 // receiving app.
				 intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(bean.getFilePath())));
				 startActivity(Intent.createChooser(intent,getString(R.string.share_with)));

			 }else if(mAlert.getType()==4)
			 {
				 DetailsDialog mDetailsAlert = new DetailsDialog(this,R.style.DialogThme);
				 mDetailsAlert.setFile(bean);
				 mDetailsAlert.setOkListener(v -> {
					 mDetailsAlert.dismiss();
				 });
				 mDetailsAlert.show();
			 }

		 });
		 mAlert.show();
	}

	/**
	 * Walks the granted document tree one path segment at a time. For a path such as
	 * /storage/ABCD-1234/Movies/a.mp4, split gives "", "storage", "ABCD-1234", "Movies", "a.mp4",
	 * and the walk starts at index 3. When the tree does not hold the file, as when another folder
	 * or volume was picked, the user is asked for the card's tree again.
	 */
	private void deleteFromSDCard(String currentFilePath, int currentPosition)
	{
		DocumentFile file =
				DocumentFile.fromTreeUri(this, Uri.parse(prefsUtils.getSDCardPath()));

		String[] parts = new File(currentFilePath).getPath().split("\\/");

		// Skip the leading "/storage/<volume>" segments and walk down from the granted tree root
		for (int i = 3; i < parts.length; i++)
		{
			if (file != null)
				file = file.findFile(parts[i]);
		}

		// A found file whose delete fails matches neither branch, so nothing is shown and the row
		// stays.
		if (file != null && file.delete())
		{
			// The scanner broadcast lets MediaStore drop the deleted entry, so later queries no
			// longer list it.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(new File(currentFilePath));
			intent.setData(uri);
			sendBroadcast(intent);

			adapter.removeItem(currentPosition);
		}
		else if (file == null)
		{
			showSDCardPermissionDialog(currentFilePath, currentPosition);
		}
	}

	private void showSDCardPermissionDialog(String currentFilePath, int currentPosition)
	{
		// Saved so onActivityResult can finish this delete, since the picker result carries only
		// the tree URI.
		VideosOfBucketActivity.this.filePath = currentFilePath;
		VideosOfBucketActivity.this.position = currentPosition;

		AlertViewDialog mDeleteAlert = new AlertViewDialog(VideosOfBucketActivity.this,R.style.DialogThme);
		mDeleteAlert.setAlertTxt(getString(R.string.sd_card_permission_hint));
		mDeleteAlert.setPositiveBtnTxt(getString(R.string.ok));
		mDeleteAlert.setNegativeBtnTxt(getString(R.string.cancel));

		mDeleteAlert.setOkListener(v -> {
			mDeleteAlert.dismiss();

			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
			intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
			// The request code is matched in onActivityResult. SHOW_ADVANCED asks the picker to show
			// the storage volumes.
			startActivityForResult(intent, AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE);

		});

		mDeleteAlert.setCancelListener(v -> {
			mDeleteAlert.dismiss();
		});

		mDeleteAlert.show();

	}

	private void getSortingDialog()
	{
		SortingDialog mAlert = new SortingDialog(this,R.style.DialogThme);
		// The dialog opens with the current choice selected, and the dismiss listener applies
		// whatever is chosen, even if it is unchanged.
		mAlert.setType(sortType);
		mAlert.setOnDismissListener(dialog -> {

			sortType = mAlert.getType();
			sortList();

		});
		mAlert.show();
	}

	private void sortList()
	{
		// Every branch checks adapter, which is null until permission is granted.
		if (sortType == 1)
		{
			if (adapter != null)
				adapter.sortWithAToZ();
		}
		else if (sortType == 2)
		{
			if (adapter != null)
				adapter.sortWithZToA();
		}
		else if (sortType == 3)
		{
			if (adapter != null)
				adapter.sortWithSize();
		}
		else if (sortType == 4)
		{
			if (adapter != null)
				adapter.sortWithDate();
		}
		else
		{
			if (adapter != null)
				adapter.sortWithLastModified();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
	{
		super.onActivityResult(requestCode, resultCode, resultData);
		// A cancelled picker does nothing, so the pending file stays and its row is unchanged.
		if (requestCode == AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE && resultCode == Activity.RESULT_OK)
		{
			Uri treeUri = resultData.getData();
			Log.e("SD CARD PATH",""+ treeUri);
			// The granted tree is saved with a persistable grant, so later deletes on that volume,
			// after a restart too, skip the picker dialog.
			getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			prefsUtils.setSDCardPath(treeUri.toString());
			// Retries the pending delete with the new grant; if the picked tree lacks the file,
			// deleteFromSDCard asks again.
			deleteFromSDCard(filePath,position);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode==AppConstants.REQUEST_CODE_PERMISSION)
		{
			// Index 0 is read and index 1 write storage, in the order they were requested in
			// getVideosOfBucket.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
			{
				getVideosOfBucket();
			}
			else
			{
				// On denial the user can open this app's settings page to grant the permission, or
				// leave the screen.
				final GrantPermissionDialog dialog = new GrantPermissionDialog(this,R.style.DialogThme);
				dialog.setOkListener(v -> {
					dialog.dismiss();

					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", getPackageName(), null));
					startActivity(intent);

				});
				dialog.setCancelListener(v -> {
					dialog.dismiss();
					finish();
				});
				dialog.show();
			}
		}
	}

	@Override
	public void onRefresh()
	{
		// Reloads from scratch through getVideosOfBucket, which also retries the permission
		// request.
		getVideosOfBucket();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Detaching clears the presenter's subscriptions, so loads still running stop reaching
		// this activity.
		presenter.detachView();
	}
}
