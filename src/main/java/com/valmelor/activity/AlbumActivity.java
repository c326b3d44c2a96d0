package com.valmelor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qualerex.chatplay.databinding.AlbumLayoutBinding;
import com.valmelor.adapter.AlbumAdapter;
import com.valmelor.data.bean.AlbumPrivateListBean;
import com.wellanix.framework.architecture.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The album pictures that EditInfoActivity hands over under "AlbumPrivateListBeans"; a close tap takes one off. */
public class AlbumActivity extends BaseActivity {
    private AlbumLayoutBinding binding;
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlbumLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        List<AlbumPrivateListBean> beans = new ArrayList<>();
        Object extra = getIntent().getSerializableExtra("AlbumPrivateListBeans");
        if (extra instanceof List) {
            beans.addAll((List<AlbumPrivateListBean>) extra);
        }
        adapter = new AlbumAdapter(this);
        adapter.setDataSource(beans);
        adapter.setCloseListener(new AlbumAdapter.CloseListener() {
            @Override
            public void closePosition(int position) {
                adapter.getDataSource().remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
    }
}
