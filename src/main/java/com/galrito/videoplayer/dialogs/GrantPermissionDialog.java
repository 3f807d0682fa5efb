/*
 * Shows a permission prompt from its own layout, with OK and cancel buttons whose click handlers
 * come from the caller. onCreate only inflates the layout and attaches the two listeners, so all
 * visible text comes from the layout itself. The listeners must be set before the first show,
 * because onCreate runs once.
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

public class GrantPermissionDialog extends Dialog {

    /**
     * Both are null until set. A button whose listener is null does nothing when tapped, and
     * neither button closes the dialog by itself.
     */
    private View.OnClickListener okListener = null, cancelListener = null;
    private Context context;
    private String alertTxt, positiveBtnTxt, negativeBtnTxt;

    public GrantPermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GrantPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected GrantPermissionDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // This is requested before setContentView, the only point at which window features can
        // still be added, and it hides the platform title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background leaves only the layout's own drawn shape visible.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.grant_permissions_dialog);
        TextView txtAlert = findViewById(R.id.txt);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        // The listeners are read here once, when the dialog is first created, so setOkListener and
        // setCancelListener must be called before the first show.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }


    public void setAlertTxt(String alertTxt) {
        this.alertTxt = alertTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setOkListener(View.OnClickListener okListener) {
        // This closes the dialog if it is showing, then stores the handler. The handler reaches
        // the button only through onCreate.
        this.dismiss();
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.dismiss();
        this.cancelListener = cancelListener;
    }

}
