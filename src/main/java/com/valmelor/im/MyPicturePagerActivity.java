/*
 * Full-screen viewer for one chat image. It reads a Message parcelable from the "message" extra,
 * loads the remote URI of its ImageMessage content into the image view, and closes on tap.
 */
package com.valmelor.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.obnotro.app.room.R;
import com.valmelor.util.ImageLoadUtils;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class MyPicturePagerActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_picture_pager);
        ImageView imageView = findViewById(R.id.iv_image);

        // Without the extra, the view stays empty and no tap-to-close listener is set.
        if (getIntent().getParcelableExtra("message") != null) {
            ImageLoadUtils.loadImg(imageView,((ImageMessage)((Message)getIntent().getParcelableExtra("message")).getContent()).getRemoteUri());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }
}
