/*
 * Shows a yes/no alert built from a custom layout, with the message, title, button labels and
 * click handlers supplied through setters. Every setter only stores a field. onCreate reads those
 * fields once, when the dialog is first shown, so they must all be set before that first show.
 * Tapping a button does nothing beyond calling the supplied listener.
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

public class AlertViewDialog extends Dialog {

    /**
     * Both stay null unless set. A button with a null listener does nothing when tapped, and
     * neither button closes the dialog unless its listener calls dismiss.
     */
    private View.OnClickListener okListener = null, cancelListener = null;
    private Context context;
    private String alertTxt, title, positiveBtnTxt, negativeBtnTxt;

    public AlertViewDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AlertViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AlertViewDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // This must run before setContentView, because window features can only be requested
        // before content is added. It removes the platform title bar, so the layout's own title
        // view is the only title shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_view_dialog);
        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txtAlert = findViewById(R.id.txt);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        // The message is applied even when it is null. The title and the button labels below are
        // replaced only when they are non-null, and otherwise keep the text the layout defines.
        txtAlert.setText(alertTxt);
        if (title != null) {
            txtTitle.setText(title);
        }
        if (positiveBtnTxt != null) {
            txtOk.setText(positiveBtnTxt);
        }
        if (negativeBtnTxt != null) {
            txtCancel.setText(negativeBtnTxt);
        }
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public void setAlertTitle(String title) {
        this.title = title;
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
        // Dismissing first closes any instance that is showing. The stored listener is read only
        // in onCreate, which runs once on the first show, so the listener must be set before that.
        this.dismiss();
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.dismiss();
        this.cancelListener = cancelListener;
    }

}
