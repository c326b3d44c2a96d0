/*
 * Shows the user's album in a three-column grid and keeps it in step with the server. The list
 * read from the intent gets one trailing null, which the adapter shows as the add tile, so every
 * count shown is the list size minus one. An added picture goes from the system picker through
 * PhotoCropper, then the OSS upload, then postAlbumUpdate with newAddress. A close tap calls
 * postAlbumUpdate with deleteId. The adapter's list is changed only after the server answers 200,
 * so the grid shows only changes the server accepted.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qualerex.chatplay.databinding.AlbumLayoutBinding;
import com.valmelor.adapter.AlbumAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AlbumPrivateListBean;
import com.valmelor.data.bean.AlbumUpdateBean;
import com.valmelor.data.bean.AlbumUpdateResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.util.ToolUtils;
import com.valmelor.widget.ToolbarView;
import com.wellanix.framework.architecture.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.image.PhotoCropper;
import app.image.ThreadUtils;
import app.storage.RoomGuideStore;
import match.com.oss.OSSHelper;
import upload.UploadCallback;

/**
 * The album pictures that EditInfoActivity hands over under "AlbumPrivateListBeans", with an add
 * slot (a null item) at the end. A picked picture is uploaded and added by albumUpdate (newAddress);
 * a close tap deletes its picture (deleteId).
 */
public class AlbumActivity extends BaseActivity {
    private AlbumLayoutBinding binding;
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlbumLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // A new list is filled so that a missing extra, or one that is not a List, still leaves a
        // usable list holding only the add slot.
        List<AlbumPrivateListBean> beans = new ArrayList<>();
        Object extra = getIntent().getSerializableExtra("AlbumPrivateListBeans");
        if (extra instanceof List) {
            beans.addAll((List<AlbumPrivateListBean>) extra);
        }
        // The null must stay last: postAlbumUpdate inserts new pictures at size - 1, and both
        // counters subtract one for it.
        beans.add(null);
        adapter = new AlbumAdapter(this);
        adapter.setDataSource(beans);
        adapter.setAddListener(new AlbumAdapter.AddListener() {
            @Override
            public void addPosition(int position) {
                // Opens the system picker for any image type; request code 0 comes back through
                // onActivityResult to PhotoCropper.handleResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 0);
            }
        });
        adapter.setCloseListener(new AlbumAdapter.CloseListener() {
            @Override
            public void closePosition(int position) {
                AlbumUpdateResponse update = new AlbumUpdateResponse();
                // The position indexes the adapter's own list, and the same bean object is passed
                // on as `deleted` so the success handler can remove exactly that entry.
                update.setDeleteId(adapter.getDataSource().get(position).getId());
                postAlbumUpdate(update, adapter.getDataSource().get(position));
            }
        });
        binding.toolbar.setOnClickListener(new ToolbarView.OnClickToolbarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRight() {
            }

            @Override
            public void onClickTitle() {
            }
        });
        // Three tiles per row, the add tile included.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        // Example: two pictures from the intent plus the add slot give size 3, so "2" is shown.
        binding.photoTv.setText(String.valueOf(beans.size() - 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = PhotoCropper.INSTANCE.handleResult(this, requestCode, resultCode, data, false);
        // With a null path nothing is uploaded and the spinner is never shown.
        if (path == null) {
            return;
        }
        // The spinner stays up through the upload and the album update; the upload failure, and
        // both outcomes of postAlbumUpdate, hide it again.
        binding.loadView.setVisibility(View.VISIBLE);
        OSSHelper.getInstance().upload(path, new UploadCallback() {
            @Override
            public void onUploadFailed(String path, int fIndex, final String msg) {
                // Views and the toast are touched only inside runOnMain.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        binding.loadView.setVisibility(View.GONE);
                        ToolUtils.showToast(AlbumActivity.this, msg);
                    }
                });
            }

            @Override
            public void onUploadSuccess(String path, final String url) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AlbumUpdateResponse update = new AlbumUpdateResponse();
                        update.setNewAddress(url);
                        // A null `deleted` tells postAlbumUpdate that this is an add, not a
                        // delete.
                        postAlbumUpdate(update, null);
                    }
                });
            }
        });
    }

    /** Sends the change; on 200 the deleted picture goes, or the new one comes before the add slot. */
    private void postAlbumUpdate(final AlbumUpdateResponse update, final AlbumPrivateListBean deleted) {
        // Both the business part and the UserAuthBean carry the stored user id; the token comes
        // from the store too, and a missing value is sent as an empty string.
        update.setAppId("YOUR_APP_ID");
        update.setUserId(RoomGuideStore.getStringApp("userId", ""));
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<AlbumUpdateResponse> body = new ResponseBody<>();
        body.setUserAuth(userAuthBean);
        body.setBusiness(update);
        AccountDataManager.getInstance().postAlbumUpdate(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<AlbumUpdateBean>>() {
            @Override
            public void onSuccess(BaseResponse<AlbumUpdateBean> response) {
                binding.loadView.setVisibility(View.GONE);
                // On any other code the list is left as it is and no message is shown; the spinner
                // is already hidden.
                if (response.getCode() != 200) {
                    return;
                }
                List<AlbumPrivateListBean> beans = adapter.getDataSource();
                if (deleted != null) {
                    // AlbumPrivateListBean does not override equals, so this removes the very
                    // object that was tapped.
                    beans.remove(deleted);
                } else {
                    AlbumPrivateListBean added = new AlbumPrivateListBean();
                    // The new id is null when the reply has no data.
                    added.setId(response.getData() == null ? null : response.getData().getAddIdAll());
                    added.setAddress(update.getNewAddress());
                    // Example: [a, b, null] has size 3, so the new picture goes in at index 2,
                    // giving [a, b, new, null] and the counter 3.
                    beans.add(beans.size() - 1, added);
                }
                // The whole grid is redrawn, since an item is either removed or inserted.
                adapter.notifyDataSetChanged();
                binding.photoTv.setText(String.valueOf(beans.size() - 1));
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request leaves the list unchanged; only a toast reports it.
                binding.loadView.setVisibility(View.GONE);
                ToolUtils.showToast(AlbumActivity.this, errorMsg);
            }
        }));
    }
}
