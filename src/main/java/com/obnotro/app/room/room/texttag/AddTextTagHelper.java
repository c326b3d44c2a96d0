package com.obnotro.app.room.room.texttag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the live room's text tag over the room: its text at the place the tag gives as fractions
 * (start, top) of the room view's width and height. It hides while a PK covers the video.
 */
public class AddTextTagHelper {
    private final ViewGroup root;
    private final TextView tagView;

    public AddTextTagHelper(ViewGroup root) {
        this.root = root;
        tagView = new TextView(root.getContext());
        root.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void changeView(TextTagBean bean) {
        tagView.setText(bean.getText());
        final float start = bean.getStart() == null ? 0f : bean.getStart();
        final float top = bean.getTop() == null ? 0f : bean.getTop();
        root.post(new Runnable() {
            @Override
            public void run() {
                tagView.setTranslationX(root.getWidth() * start);
                tagView.setTranslationY(root.getHeight() * top);
            }
        });
        visible();
    }

    public void visible() {
        tagView.setVisibility(View.VISIBLE);
    }

    public void gone() {
        tagView.setVisibility(View.GONE);
    }
}
