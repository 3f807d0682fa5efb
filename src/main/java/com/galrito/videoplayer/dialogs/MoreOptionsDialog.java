/*
 * Offers four actions on an item (delete, rename, share and details) and reports which one was
 * tapped through getType. Each option's click handler writes a numeric code into the shared type
 * field and then dismisses the dialog. The result is therefore meaningful only once the dialog has
 * closed, and no listener needs to be supplied beforehand.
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

public class MoreOptionsDialog extends Dialog {

    private View.OnClickListener okListener = null, cancelListener = null;
    private Context context;
    private String alertTxt, positiveBtnTxt, negativeBtnTxt;
    /**
     * The choice code is 1 for delete, 2 for rename, 3 for share and 4 for details. It stays 0 if
     * the dialog is closed without tapping an option. If the same instance is shown again, it
     * keeps the last choice until a new option is tapped.
     */
    private int type;

    public MoreOptionsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MoreOptionsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MoreOptionsDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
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
        setContentView(R.layout.more_options_dialog);
        TextView txtDelete = findViewById(R.id.txt_delete);
        TextView txtRename = findViewById(R.id.txt_rename);
        TextView txtShare = findViewById(R.id.txt_share);
        TextView txtDetails = findViewById(R.id.txt_details);
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is stored before dismiss, so anything that reacts to the dismissal
                // already sees the new choice.
                type = 1;
                dismiss();
            }
        });
        txtRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                dismiss();
            }
        });
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                dismiss();
            }
        });
        txtDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                dismiss();
            }
        });
    }

    /**
     * Returns 0 when no option has ever been tapped on this instance; otherwise it returns the
     * code from 1 to 4 that the last tapped option stored.
     */
    public int getType() {
        return type;
    }
}
