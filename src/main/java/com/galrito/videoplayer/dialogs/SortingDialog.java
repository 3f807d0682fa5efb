/*
 * Lets the user pick one of five sort orders from a radio group and reports the pick through
 * getType. The codes are 1 for A to Z, 2 for Z to A, 3 for size, 4 for date and 5 for last
 * modified. The caller sets the current order with setType before showing, so the matching radio
 * is preselected. Checking a different radio stores its code and closes the dialog at once, so
 * getType should be read after the dialog has been dismissed.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrito.videoplayer.R;

public class SortingDialog extends Dialog {

    private View.OnClickListener okListener = null, cancelListener = null;
    private Context context;
    /**
     * This field is shared by setType, the preselection in onCreate and the change listener. A
     * value outside 1 to 5 leaves no radio checked.
     */
    private int type;
    private String alertTxt, positiveBtnTxt, negativeBtnTxt;

    public SortingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SortingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SortingDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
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
        setContentView(R.layout.sorting_dialog);
        RadioGroup rbType = findViewById(R.id.rgType);
        RadioButton rbAToZ = findViewById(R.id.rb_a_to_z);
        RadioButton rbZToA = findViewById(R.id.rb_z_to_a);
        RadioButton rbSize = findViewById(R.id.rb_size);
        RadioButton rbDate = findViewById(R.id.rb_date);
        RadioButton rbLastModified = findViewById(R.id.rb_last_modified);
        // The preselection runs before the change listener is attached, so restoring the current
        // order does not count as a pick and does not dismiss the dialog.
        if (type == 1) {
            rbAToZ.setChecked(true);
        } else if (type == 2) {
            rbZToA.setChecked(true);
        } else if (type == 3) {
            rbSize.setChecked(true);
        } else if (type == 4) {
            rbDate.setChecked(true);
        } else if (type == 5) {
            rbLastModified.setChecked(true);
        }
        // Tapping the radio that is already checked changes nothing, so no callback fires and the
        // dialog stays open. Any other radio triggers exactly one call.
        rbType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_a_to_z) {
                    type = 1;
                } else if (checkedId == R.id.rb_z_to_a) {
                    type = 2;
                } else if (checkedId == R.id.rb_size) {
                    type = 3;
                } else if (checkedId == R.id.rb_date) {
                    type = 4;
                } else if (checkedId == R.id.rb_last_modified) {
                    type = 5;
                }
                // The dialog is dismissed even when the id matches none of the five radios, and
                // type then keeps its previous value.
                dismiss();
            }
        });
    }


    /**
     * If the dialog closed without a new pick, this returns whatever was preselected. For example,
     * setType(3) followed by a back press gives 3.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
