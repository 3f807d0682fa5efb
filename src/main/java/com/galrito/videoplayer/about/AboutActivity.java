/*
 * Shows the about screen, sets its title and a version line, and returns to the previous screen
 * when the back icon is tapped.
 */
package com.galrito.videoplayer.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.videoplayer.R;
import com.galrito.videoplayer.app.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_version)
    TextView txtVersion;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        txtTitle.setText (getString (R.string.about_us));
        // The version string resource is formatted with the literal 1.0 as its argument.
        txtVersion.setText (getString (R.string.version, "1.0"));
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only the back icon routes clicks here, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
