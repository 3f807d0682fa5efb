/*
 * Shows the last-modified time, size and path of one Files entry in a custom layout with a single
 * OK button. The caller passes the entry with setFile and the OK handler with setOkListener, both
 * before showing. onCreate then formats and fills the three text views once. The stored context is
 * used only to load the string resources that wrap each value.
 */
package com.galrito.videoplayer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrito.videoplayer.R;
import com.galrito.videoplayer.app.VideoPlayerApp;
import com.galrito.videoplayer.model.Files;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DetailsDialog extends Dialog {


    private View.OnClickListener okListener = null;
    private Context context;
    /**
     * This is the entry whose details are shown. When it is null, the three text views keep
     * whatever text the layout gives them.
     */
    private Files bean;

    public DetailsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DetailsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected DetailsDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.details_dialog);
        TextView txtLastMod = findViewById(R.id.txt_last_modified);
        TextView txtSize = findViewById(R.id.txt_size);
        TextView txtPath = findViewById(R.id.txt_path);
        TextView txtOk = findViewById(R.id.txt_ok);
        if (bean != null) {
            // The pattern gives a two-digit day, a two-digit month and a four-digit year, then an
            // hour from 01 to 12, the minutes and an AM/PM marker, all in the device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            // The stored time is scaled by 1000 to give the milliseconds that Calendar expects.
            // The L suffix makes the product a long even if the getter returns an int:
            // 1,700,000,000 times 1000 would overflow an int but becomes 1,700,000,000,000 here.
            cal.setTimeInMillis(bean.getFileLastModified() * 1000L);
            txtLastMod.setText(context.getString(R.string.last_modified, dateFormat.format(cal.getTime())));
            // The size is read from the file on disk when the dialog is built, not from the entry.
            // File.length() gives 0 when the path does not exist, and getFileSize turns the byte
            // count into display text.
            txtSize.setText(context.getString(R.string.size, VideoPlayerApp.getInstance().getFileSize(new File(bean.getFilePath()).length())));
            txtPath.setText(context.getString(R.string.path, bean.getFilePath()));
        }
        txtOk.setOnClickListener(okListener);
    }

    public void setFile(Files bean) {
        this.bean = bean;
    }

    public void setOkListener(View.OnClickListener okListener) {
        // This closes the dialog if it is showing. The handler is attached only in onCreate, so it
        // must be stored before the first show.
        this.dismiss();
        this.okListener = okListener;
    }


}
