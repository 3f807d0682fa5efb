/*
 * Collects a new file name. The current name is prefilled in an edit field, and the caller
 * supplies OK and cancel handlers, which can read the edited text through getFileName. The setters
 * only store values that onCreate applies once, on the first show, so they must be called before
 * showing. The edit field reference is also set only in onCreate.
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
import android.widget.EditText;
import android.widget.TextView;

import com.galrito.videoplayer.R;

public class RenameFileDialog extends Dialog {

    private View.OnClickListener okListener = null, cancelListener = null;
    private Context context;
    private String fileName, positiveBtnTxt, negativeBtnTxt;
    /**
     * This is assigned in onCreate. getFileName dereferences it, so getFileName may be called only
     * after the dialog has been shown.
     */
    private EditText etFileName;

    public RenameFileDialog(Context context) {
        super(context);
        this.context = context;
    }

    public RenameFileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RenameFileDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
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
        setContentView(R.layout.rename_file_dialog);
        etFileName = findViewById(R.id.etFileName);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        etFileName.setText(fileName);
        // Setting the selection to the text length puts the cursor after the last character. For a
        // 9-character name the caret lands at index 9, so typing appends to the name.
        etFileName.setSelection(etFileName.getText().toString().length());
        // The button labels are replaced only when given; null keeps the layout's default text.
        if (positiveBtnTxt != null) {
            txtOk.setText(positiveBtnTxt);
        }
        if (negativeBtnTxt != null) {
            txtCancel.setText(negativeBtnTxt);
        }
        // Neither button dismisses the dialog on its own; the supplied listeners decide whether to
        // close it.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setOkListener(View.OnClickListener okListener) {
        // This closes the dialog if it is showing. The handler is attached only in onCreate, so it
        // must be stored before the first show.
        this.dismiss();
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.dismiss();
        this.cancelListener = cancelListener;
    }

    /**
     * Returns the text as currently edited, not the value passed to setFileName. No trimming or
     * checking is done here.
     */
    public String getFileName() {
        return etFileName.getText().toString();
    }
}
