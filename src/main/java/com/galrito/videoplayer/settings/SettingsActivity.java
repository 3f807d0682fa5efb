/*
 * Shows the settings screen, whose one row opens the about screen, and returns to the previous
 * screen when the back icon is tapped.
 */
package com.galrito.videoplayer.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.videoplayer.R;
import com.galrito.videoplayer.about.AboutActivity;
import com.galrito.videoplayer.app.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity's setup runs first, then the layout is set before ButterKnife.bind, because
        // the binding looks up img_back, txt_title and txt_about as required views in the inflated
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // txtTitle is filled only by the bind on the line above, so setting the title must come
        // after it.
        txtTitle.setText (getString (R.string.settings));
    }

    /**
     * One handler serves both views, told apart by id; any other id reaches no case and does
     * nothing.
     */
    @OnClick({R.id.img_back, R.id.txt_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Acts as the system back key, which leaves this screen when nothing else handles
                // it.
                onBackPressed();
                break;
            case R.id.txt_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}
