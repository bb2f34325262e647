/*
 * Shows the user's photos as a paged three-column grid whose first cell adds photos, and handles
 * adding, previewing and deleting them. PhotoListView calls onLoad for each page, and onLoad puts
 * a null placeholder at the head of page one, so adapter position 0 is the add cell and real
 * photos start at 1. Tapping the add cell opens the picker. onActivityResult stores the picks and
 * calls uploadPhotos, which uploads the files, sends the returned URLs to addPhotos and reloads
 * the list. Tapping a photo opens a full-screen preview, and its delete icon removes the photo on
 * the server and then from the adapter.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import app.filter.options.PictureSelectHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.PhotoListBean;
import com.galvimex.project.bean.UserViewInfo;
import com.galvimex.project.http.oss.UploadService;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoActivity extends TitleBarActivity implements BaseListLoadMoreView.LoadListener {
    private UploadService uploadService;
    private PhotoListView photoListView;
    /**
     * The last picker result: passed to the picker each time it opens, replaced by its result, and
     * read by uploadPhotos for the file paths.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private int maxSelectCount = 9;
    /**
     * Final with a constant value, so it can serve as a case label in onActivityResult.
     */
    private final int pickRequestCode = 2;
    /**
     * True means no upload is running. uploadPhotos sets it to false, and its success, error and
     * failure paths each set it back to true.
     */
    private boolean uploading = true;

    @Override
    public void initData() {

        photoListView = new PhotoListView(context, this);
        photoListView.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            // position 0 is the "add photo" cell
            if (position == 0) {
                // Allows up to maxSelectCount (9) images; the result comes back in
                // onActivityResult under pickRequestCode.
                PictureSelectHelper.openImageSelector(activity, maxSelectCount, selectedMedia, pickRequestCode);
            } else {
                RecyclerView recyclerView = photoListView.getRecyclerView();
                BaseQuickAdapter<PhotoListBean.DataBean, BaseViewHolder> photoAdapter = photoListView.getAdapter();
                List<UserViewInfo> datas = new ArrayList<>(photoAdapter.getItemCount());

                // Starts at 1 to skip the placeholder, so a preview index is the adapter position
                // minus 1; tapping position 3 opens datas item 2.
                for (int i = 1; i < photoAdapter.getItemCount(); i++) {
                    // This is null when the cell is not laid out; bounds then stays an all-zero
                    // Rect for that preview item.
                    View itemView = photoAdapter.getViewByPosition(recyclerView, i, R.id.iv_img);
                    Rect bounds = new Rect();
                    if (itemView != null) {
                        itemView.getGlobalVisibleRect(bounds);
                    }
                    LogUtils.d(bounds.width(), bounds.height());
                    datas.add(new UserViewInfo(this.photoListView.getAdapter().getItem(i).getImg_url(), bounds));
                }
                GPreviewBuilder.from(activity)
                        .setData(datas)
                        .setCurrentIndex(position - 1)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .setFullscreen(true)
                        .setSingleShowType(false)
                        .start();
            }
        });
        // iv_del is registered only on photo cells and is hidden on the add cell. The id is sent
        // as a string, and on success the cell is removed locally without a reload. Errors are
        // ignored.
        photoListView.getAdapter().setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            PhotoListBean.DataBean photoListBean = photoListView.getAdapter().getItem(position);
            ServiceHolder.get()
                    .deletePhoto(photoListBean.getId() + "")
                    .compose(ResponseTransformers.unwrapResponse())
                    .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(responseBean -> photoListView.getAdapter().remove(position), throwable -> {
                    });
        });
        addContainerView(photoListView);
        // Called last, once the listeners and the container are in place.
        photoListView.autoRefresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectedMedia and the list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pickRequestCode:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    uploadPhotos();
                    break;
            }
        }
    }

    private void uploadPhotos() {
        // Returns when nothing was picked or an upload is already running, so a result that
        // arrives during an upload is dropped.
        if (selectedMedia.size() == 0 || !uploading) {
            return;
        } else {
            uploading = false;
        }

        showLoading(true);
        ArrayList<String> pathList = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            // Uploads the picker's compressed copies, not the original files.
            pathList.add(media.getCompressPath());
        }

        uploadService = UploadService.getInstance();
        uploadService.putImages(UploadService.FilePlace.PHOTO, pathList, new ListLoadListener() {
            @Override
            public void onSuccess(List<String> uploadedUrls) {
                LogUtils.d(uploadedUrls.get(0));
                // Posted through tvTitle so that addPhotos is subscribed from the UI thread's
                // message queue.
                tvTitle.post(() -> {
                    // The URLs are joined with ";", so ["u1","u2"] is sent as "u1;u2".
                    ServiceHolder.get().addPhotos(TextUtils.join(";", uploadedUrls))
                            .compose(ResponseTransformers.unwrapResponse())
                            .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyPhotoActivity.this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(bean -> {
                                uploading = true;
                                showLoading(false);
                                // Reloads the list so the new photos appear once the server has
                                // accepted them.
                                photoListView.autoRefresh();
                            }, throwable -> {
                                // The error path resets the state without showing a message.
                                uploading = true;
                                showLoading(false);
                            });
                });
            }

            @Override
            public void onFailure() {
                uploading = true;
                showLoading(false);
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // uploadService is set only after uploadPhotos has run; here it is asked to cancel its
        // pending uploads.
        if (uploadService != null) {
            uploadService.cancelAll();
        }
    }


    @Override
    public String getTitleText() {
        return "我的相册";
    }

    @Override
    public void onLoad() {
        // All list handling happens in map. An error only ends the refresh or load-more.
        ServiceHolder.get()
                .getPhotoList(null, photoListView.pageIndex)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(photoListBean -> {
                    List<PhotoListBean.DataBean> photos = photoListBean.getData();
                    // A missing list becomes an empty one so that page one still gets its
                    // placeholder; with no photos the list is [null], which shows only the add
                    // cell.
                    if (photos == null) {
                        photos = new ArrayList<>();
                    }
                    // the first page starts with the "add photo" placeholder
                    if (photoListView.pageIndex == 1) {
                        photos.add(0, null);
                    }
                    // Hands the page and last_page to the view.
                    photoListView.setPageData(photos, photoListBean.getLast_page());
                    // Returned unchanged, so the subscriber has nothing left to do.
                    return photoListBean;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(photoListBean -> {
                }, throwable -> photoListView.onRequestFinished());
    }
}
