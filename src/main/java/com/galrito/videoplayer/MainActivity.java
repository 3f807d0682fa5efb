/*
 * Lists the device's videos either as one flat list or grouped by folder, using an injected
 * presenter that queries the content resolver and calls back into this view. The current mode is
 * held only in fabSwitch's content description. When it equals the switch_to_folder string the
 * flat list is shown; otherwise folders are shown. Loading, searching and sorting all read that
 * string to pick an adapter. getVideoFolders starts every load: at start, on pull-to-refresh, on a
 * mode toggle and after permissions are granted, and it reattaches the presenter that onStop
 * detaches. Per-file actions run from a chain of dialogs, and SD card deletes go through a saved
 * document tree grant.
 */
package com.galrito.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.videoplayer.app.AppConstants;
import com.galrito.videoplayer.app.BaseActivity;
import com.galrito.videoplayer.app.VideoPlayerApp;
import com.galrito.videoplayer.dialogs.AlertViewDialog;
import com.galrito.videoplayer.dialogs.DetailsDialog;
import com.galrito.videoplayer.dialogs.GrantPermissionDialog;
import com.galrito.videoplayer.dialogs.MoreOptionsDialog;
import com.galrito.videoplayer.dialogs.RenameFileDialog;
import com.galrito.videoplayer.dialogs.SortingDialog;
import com.galrito.videoplayer.model.Bucket;
import com.galrito.videoplayer.model.Files;
import com.galrito.videoplayer.player.VideoPlayerActivity;
import com.galrito.videoplayer.settings.SettingsActivity;
import com.galrito.videoplayer.video_folder.adapter.AllVideosAdapter;
import com.galrito.videoplayer.video_folder.adapter.VideoFoldersAdapter;
import com.galrito.videoplayer.video_folder.contract.VideoFolderContract;
import com.galrito.videoplayer.video_of_bucket.VideosOfBucketActivity;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, the swipe refresh listener, the click listener for both adapters
 * and the app lifecycle callback, so all those events arrive on this one object.
 */
public class MainActivity extends BaseActivity implements VideoFolderContract.View, SwipeRefreshLayout.OnRefreshListener,
        VideoFoldersAdapter.OnViewClickedListener, AllVideosAdapter.OnViewClickedListener, VideoPlayerApp.LifeCycleCallbacks {

    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Filled by component injection in Init. It is left package-private so the members injector in
     * this package can assign it directly.
     */
    @Inject
    VideoFolderContract.Presenter presenter;
    /**
     * Each adapter is created anew on each load of its mode and is null until then, which is why
     * the search and sort paths check for null.
     */
    private VideoFoldersAdapter videoFoldersAdapter;
    private AllVideosAdapter allVideosAdapter;

    @BindView(R.id.img_search)
    ImageView btnSearch;
    @BindView(R.id.img_settings)
    ImageView btnSetting;
    @BindView(R.id.img_lock)
    ImageView btnLock;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fab_sort)
    FloatingActionButton fabSort;
    @BindView(R.id.fab_switch)
    FloatingActionButton fabSwitch;
    /**
     * Chosen sort order: 1 is A to Z, 2 is Z to A, 3 is size and 4 is date; 0 and any other value
     * fall through to last modified in sortList.
     */
    private int sortType = 0;
    /**
     * Path and list position of the file waiting for an SD card delete, kept across the document
     * tree picker so onActivityResult can retry that delete.
     */
    private String filePath;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before Init, which uses them straight away.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        Init();
    }

    private void Init() {
        // Keeps the keyboard from opening by itself when the screen shows, even though etSearch is
        // an input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        swipe.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Injection must run before attachView, since presenter is null until the component fills
        // it.
        VideoPlayerApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);
        // Registers this activity for the app's lifecycle callbacks, which arrive in
        // AppInForeground.
        VideoPlayerApp.getInstance().setLifeCycleCallbacks(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters only the adapter of the current mode, on every text change, including
                // the clear done when search is cancelled.
                if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                    if (allVideosAdapter != null) {
                        allVideosAdapter.filter(editable.toString());

                    }
                } else {
                    if (videoFoldersAdapter != null) {
                        videoFoldersAdapter.filter(editable.toString());

                    }
                }

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus, as after clearFocus on search cancel, closes the keyboard.
                if (!hasFocus) {
                    hideKeyboard(view);
                }
            }
        });
        getVideoFolders();
    }

    //Method to hide keyboard
    public void hideKeyboard(View v) {
        // Uses the window token of the given view, so any attached view on this screen can be
        // passed.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                v.getWindowToken(), 0
        );
    }

    @OnClick({R.id.img_search, R.id.img_search_cancel, R.id.img_settings, R.id.img_lock,
            R.id.fab_switch, R.id.fab_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Swaps the three toolbar icons for the search row and focuses the field.
            case R.id.img_search:
                btnSearch.setVisibility(View.GONE);
                btnSetting.setVisibility(View.GONE);
                btnLock.setVisibility(View.GONE);
                relativeSearch.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                break;
            // Restores the icons and clears the text, which makes the text watcher re-filter with
            // an empty query before focus is dropped.
            case R.id.img_search_cancel:
                btnSearch.setVisibility(View.VISIBLE);
                btnSetting.setVisibility(View.VISIBLE);
                btnLock.setVisibility(View.VISIBLE);
                relativeSearch.setVisibility(View.GONE);
                etSearch.getText().clear();
                etSearch.clearFocus();
                break;
            case R.id.img_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            // The lock icon opens the same settings screen as the settings icon.
            case R.id.img_lock:

                startActivity(new Intent(this, SettingsActivity.class));
                break;
            // Flips the mode marker and the icon, then reloads. A switch_to_folder description
            // means the flat list is showing, so after the flip the load picks folders, and the
            // other way round.
            case R.id.fab_switch:
                if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                    fabSwitch.setContentDescription(getString(R.string.switch_to_list));
                    fabSwitch.setImageResource(R.drawable.ic_list);

                } else {
                    fabSwitch.setContentDescription(getString(R.string.switch_to_folder));
                    fabSwitch.setImageResource(R.drawable.ic_folder);

                }
                getVideoFolders();
                break;
            case R.id.fab_sort:
                getSortingDialog();
                break;
        }
    }

    /**
     * Loads data for the current mode, or asks for storage permission first. In flat mode a new
     * AllVideosAdapter is installed before the query, because the presenter then adds files into
     * it. In folder mode the adapter is built only when the buckets arrive.
     */
    private void getVideoFolders() {
        if (hasStoragePermission()) {
            // onStop detaches the presenter, so a reload after the screen comes back must attach
            // it again.
            if (!presenter.isViewAttached()) {
                presenter.attachView(this);
            }
            if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                allVideosAdapter = new AllVideosAdapter(this);
                recyclerview.setAdapter(allVideosAdapter);
                allVideosAdapter.setOnViewClickedListener(this);

                presenter.getAllVideos(getContentResolver());
            } else {
                presenter.getVideoFolder(getContentResolver());
            }
        } else {
            // Below API 23 hasStoragePermission() is always true, so this branch is only reached
            // on 23 or later. The request code is matched in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * True below Android 6.0, where storage permissions come with the install. Otherwise both read
     * and write must be granted, since && binds tighter than ||.
     */
    private boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Receives all buckets in one list. A non-empty list replaces the folder adapter, marks
     * buckets changed today as new, applies the current sort and shows child 1 of viewAnimator. A
     * null or empty list shows child 2. The refresh spinner stops either way.
     */
    @Override
    public void onVideoBucketsLoadedSuccessfully(ArrayList<Bucket> bucketModels) {

        if (bucketModels != null && bucketModels.size() > 0) {
            for (Bucket bucket : bucketModels) {
                String bucketModified = bucket.getBucketModified();
                // bucketModified must parse as a long of seconds, or parseLong throws. A bucket
                // counts as new when its day, as yyyy-MM-dd, equals today's.
                String date = dateUtils.getDateFromMillis(Long.parseLong(bucketModified) * 1000, "yyyy-MM-dd");
                String currentDate = dateUtils.getCurrentDate("yyyy-MM-dd");
                if (date.equals(currentDate)) {
                    bucket.setNew(true);
                }
            }
            videoFoldersAdapter = new VideoFoldersAdapter(this);
            recyclerview.setAdapter(videoFoldersAdapter);
            videoFoldersAdapter.setOnViewClickedListener(this);
            videoFoldersAdapter.addItems(bucketModels);
            // Sorting after addItems applies the chosen order to the new adapter.
            sortList();
            viewAnimator.setDisplayedChild(1);
            swipe.setRefreshing(false);
        } else {
            viewAnimator.setDisplayedChild(2);
            swipe.setRefreshing(false);
        }
    }

    /**
     * Takes one Files per call and appends it to the adapter created in getVideoFolders. The
     * timestamp is read as seconds and scaled to milliseconds, as for buckets. A null value shows
     * the empty child instead.
     */
    @Override
    public void onAllVideosLoadedSuccessfully(Files files) {
        if (files != null) {
            String date = dateUtils.getDateFromMillis(files.getFileLastModified() * 1000, "yyyy-MM-dd");
            String currentDate = dateUtils.getCurrentDate("yyyy-MM-dd");
            if (date.equals(currentDate)) {
                files.setNew(true);
            }
            allVideosAdapter.addItems(files);
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
        swipe.setRefreshing(false);
    }

    /**
     * Sorting waits for the end of the load, so the order is applied once to the full list rather
     * than after each file.
     */
    @Override
    public void onAllVideosLoadCompleted() {
        sortList();
    }

    /**
     * Opens the folder's own video screen, keyed by the bucket name.
     */
    @Override
    public void onNavigate(String bucketName) {
        startActivity(new Intent(this, VideosOfBucketActivity.class)
                .putExtra(AppConstants.BUCKET_NAME, bucketName));
    }

    /**
     * Child 2 is the empty state and child 1 is the list, matching the load callbacks.
     */
    @Override
    public void setEmptyView(boolean isEmpty) {
        if (isEmpty) {
            viewAnimator.setDisplayedChild(2);
        } else {
            viewAnimator.setDisplayedChild(1);
        }
    }

    /**
     * Only the paths are passed, in the same order as filesList, so position still points at the
     * tapped file and the player gets the whole list.
     */
    @Override
    public void onNavigateToPlayer(ArrayList<Files> filesList, int position) {
        ArrayList<String> file_path = new ArrayList<>();
        for (Files files : filesList) {
            file_path.add(files.getFilePath());
        }
        startActivity(new Intent(this, VideoPlayerActivity.class)
                .putExtra(AppConstants.FILE_PATH, file_path)
                .putExtra(AppConstants.POSITION, position));
    }

    /**
     * Shows the options dialog and acts on its choice when it closes: type 1 deletes after a
     * confirmation, 2 renames, 3 shares and 4 shows details. Any other type does nothing. The
     * chained dialogs capture bean and position, and the adapter row at that index changes only
     * when the file operation succeeds.
     */
    @Override
    public void onMore(Files bean, int position) {
        MoreOptionsDialog mAlert = new MoreOptionsDialog(this, R.style.DialogThme);

        mAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAlert.getType() == 1) {
                    AlertViewDialog mDeleteAlert = new AlertViewDialog(MainActivity.this, R.style.DialogThme);
                    mDeleteAlert.setAlertTxt(MainActivity.this.getString(R.string.are_you_sure_to_delete));
                    mDeleteAlert.setPositiveBtnTxt(getString(R.string.yes));
                    mDeleteAlert.setNegativeBtnTxt(getString(R.string.no));
                    mDeleteAlert.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDeleteAlert.dismiss();
                            // A path containing the primary external storage root is deleted
                            // directly with File. Any other path is treated as removable storage
                            // and needs the saved document tree, or the picker prompt when none is
                            // saved.
                            if (bean.getFilePath().contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                                File file = new File(bean.getFilePath());
                                if (file.delete()) {
                                    allVideosAdapter.removeItem(position);
                                }
                            } else {
                                if (prefsUtils.getSDCardPath() != null) {
                                    deleteFromSDCard(bean.getFilePath(), position);
                                } else {
                                    showSDCardPermissionDialog(bean.getFilePath(), position);
                                }

                            }
                        }
                    });
                    mDeleteAlert.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDeleteAlert.dismiss();
                        }
                    });
                    mDeleteAlert.show();
                } else if (mAlert.getType() == 2) {
                    final RenameFileDialog mRenameAlert = new RenameFileDialog(MainActivity.this, R.style.DialogThme);
                    mRenameAlert.setFileName(new File(bean.getFilePath()).getName());
                    mRenameAlert.setPositiveBtnTxt(getString(R.string.ok));
                    mRenameAlert.setNegativeBtnTxt(getString(R.string.cancel));
                    mRenameAlert.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fileName = mRenameAlert.getFileName();
                            // An empty name keeps the dialog open and shows a hint instead of
                            // renaming.
                            if (fileName.isEmpty()) {
                                Toast.makeText(MainActivity.this, getString(R.string.enter_file_name), Toast.LENGTH_SHORT).show();
                            } else {
                                mRenameAlert.dismiss();
                                // The file stays in its folder: for "/sdcard/Movies/a.mp4", dir is
                                // "/sdcard/Movies" and the entered name replaces "a.mp4". The
                                // adapter is updated only if renameTo succeeds.
                                String dir = bean.getFilePath().substring(0, bean.getFilePath().lastIndexOf("/"));
                                File oldFile = new File(bean.getFilePath());
                                File newFile = new File(dir, mRenameAlert.getFileName());
                                Log.e("oldFile", "" + oldFile.getAbsolutePath());
                                Log.e("newFile", "" + newFile.getAbsolutePath());
                                if (oldFile.renameTo(newFile)) {
                                    allVideosAdapter.renameFile(newFile, position);
                                }
                            }
                        }
                    });
                    mRenameAlert.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRenameAlert.dismiss();
                        }
                    });
                    mRenameAlert.show();
                } else if (mAlert.getType() == 3) {
                    // Offers the file, as a file URI, to any app that accepts video, through the
                    // system chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(bean.getFilePath())));
                    startActivity(Intent.createChooser(shareIntent, MainActivity.this.getString(R.string.share_with)));

                } else if (mAlert.getType() == 4) {
                    final DetailsDialog mDetailsAlert = new DetailsDialog(MainActivity.this, R.style.DialogThme);
                    mDetailsAlert.setFile(bean);
                    mDetailsAlert.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDetailsAlert.dismiss();
                        }
                    });
                    mDetailsAlert.show();
                }
            }
        });
        mAlert.show();
    }

    /**
     * Walks the saved document tree one path segment at a time to reach the file. Segments 0 to 2
     * are skipped: for "/storage/XXXX/Movies/v.mp4", split gives ["", "storage", "XXXX", "Movies",
     * "v.mp4"], so the walk starts at "Movies". Any missing segment leaves documentFile null:
     * nothing is deleted and the user is asked for the card's tree again, since another folder or
     * volume was picked.
     */
    private void deleteFromSDCard(String path, int position) {

        // getSDCardPath holds the tree URI string saved in onActivityResult. Both callers reach
        // this method only once that value is set.
        DocumentFile documentFile = DocumentFile.fromTreeUri(MainActivity.this, Uri.parse(prefsUtils.getSDCardPath()));

        File file = new File(path);
        String[] parts = file.getPath().split("\\/");
        for (int i = 3; i < parts.length; i++) {

            if (documentFile != null)
                documentFile = documentFile.findFile(parts[i]);
        }
        if (documentFile != null) {

            // The adapter row is removed only when the document delete succeeds; otherwise the
            // list stays as it was.
            if (documentFile.delete())
                allVideosAdapter.removeItem(position);

        } else {
            showSDCardPermissionDialog(path, position);
        }
    }

    private void showSDCardPermissionDialog(String filePath, int position) {
        // Saved for onActivityResult, which runs after the picker closes and has no other way to
        // know which file to delete.
        this.filePath = filePath;
        this.position = position;
        final AlertViewDialog mDeleteAlert = new AlertViewDialog(this, R.style.DialogThme);
        mDeleteAlert.setAlertTxt(getString(R.string.sd_card_permission_hint));
        mDeleteAlert.setPositiveBtnTxt(getString(R.string.ok));
        mDeleteAlert.setNegativeBtnTxt(getString(R.string.cancel));
        mDeleteAlert.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteAlert.dismiss();
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                // The request code is matched in onActivityResult.
                startActivityForResult(intent, AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE);

            }
        });
        mDeleteAlert.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteAlert.dismiss();
            }
        });
        mDeleteAlert.show();

    }

    /**
     * The dialog opens on the current sortType. Whatever type it holds when dismissed, changed or
     * not, becomes the new order and is applied at once.
     */
    private void getSortingDialog() {
        SortingDialog mAlert = new SortingDialog(this, R.style.DialogThme);
        mAlert.setType(sortType);
        mAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                sortType = mAlert.getType();
                sortList();
            }
        });
        mAlert.show();
    }

    /**
     * Applies sortType to the adapter of the current mode only. Both load paths call this method,
     * so a mode switch is sorted when its data arrives.
     */
    private void sortList() {

        if (sortType == 1) {
            if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                if (allVideosAdapter != null)
                    allVideosAdapter.sortWithAToZ();
            } else {
                if (videoFoldersAdapter != null)
                    videoFoldersAdapter.sortWithAToZ();
            }
        } else if (sortType == 2) {
            if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                if (allVideosAdapter != null)
                    allVideosAdapter.sortWithZToA();
            } else {
                if (videoFoldersAdapter != null)
                    videoFoldersAdapter.sortWithZToA();
            }
        } else if (sortType == 3) {
            if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                if (allVideosAdapter != null)
                    allVideosAdapter.sortWithSize();
            } else {
                if (videoFoldersAdapter != null)
                    videoFoldersAdapter.sortWithSize();
            }
        } else if (sortType == 4) {
            if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                if (allVideosAdapter != null)
                    allVideosAdapter.sortWithDate();
            } else {
                if (videoFoldersAdapter != null)
                    videoFoldersAdapter.sortWithDate();
            }
        } else {
            // Type 0, the initial value, and any unknown type sort by last modified.
            if (fabSwitch.getContentDescription().equals(getString(R.string.switch_to_folder))) {
                if (allVideosAdapter != null)
                    allVideosAdapter.sortWithLastModified();
            } else {
                if (videoFoldersAdapter != null)
                    videoFoldersAdapter.sortWithLastModified();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Read is checked at index 0 and write at index 1, in the order getVideoFolders requests
        // them. Only when both are granted does loading restart.
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getVideoFolders();
            } else {
                // On refusal the user can open this app's system settings page to grant access.
                // Cancel closes the screen, since nothing can load without storage access.
                final GrantPermissionDialog dialog = new GrantPermissionDialog(this, R.style.DialogThme);
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker saves nothing, and the pending delete is dropped.
        if (requestCode == AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {
            // The picked tree URI is saved with a persistable grant, so later SD card deletes,
            // after a restart too, skip the prompt.
            Uri treeUri = data.getData();
            Log.e("SD CARD PATH", "" + treeUri);
            // Both read and write grants are kept, because the tree is used to find and then
            // delete files.
            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            prefsUtils.setSDCardPath(treeUri.toString());
            // Retries the delete held in filePath and position now that a tree is saved.
            deleteFromSDCard(filePath, position);
        }
    }

    /**
     * Pull-to-refresh reloads the current mode, and the load callbacks stop the spinner.
     */
    @Override
    public void onRefresh() {
        getVideoFolders();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching stops presenter callbacks while the screen is hidden; getVideoFolders attaches
        // the presenter again.
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only yes runs the default back handling, which
        // finishes this screen.
        final AlertViewDialog mDeleteAlert = new AlertViewDialog(this, R.style.DialogThme);
        mDeleteAlert.setAlertTitle(getString(R.string.exit));
        mDeleteAlert.setAlertTxt(getString(R.string.want_to_exit));
        mDeleteAlert.setPositiveBtnTxt(getString(R.string.yes));
        mDeleteAlert.setNegativeBtnTxt(getString(R.string.no));
        mDeleteAlert.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteAlert.dismiss();
                MainActivity.super.onBackPressed();
            }
        });
        mDeleteAlert.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteAlert.dismiss();
            }
        });
        mDeleteAlert.show();
    }

    /**
     * Required by the lifecycle callback registered in Init; this screen takes no action when the
     * app returns to the foreground.
     */
    @Override
    public void AppInForeground() {

    }
}
