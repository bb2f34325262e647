/*
 * Lets the user edit their profile labels. loadLabels fetches the available labels and the maximum
 * count. It shows them in a TagFlowLayout and pre-selects those that match the session's
 * comma-separated pers_label. Saving joins the selected labels back into a comma-separated string
 * and sends it as pers_label through updateUserInfo. maxSelect is filled by the load and read by
 * the tag-click toast.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.TagAdapter;

import app.http.ServiceHolder;
import app.filter.options.UserSession;
import app.label.LabelAdapter;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.LabelInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class LabelListActivity extends TitleBarActivity {
    @BindView(R.id.tfl_info)
    public TagFlowLayout tflInfo;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    public LabelInfo labelInfo;
    public TagAdapter<String> tagAdapter;
    public String[] myLabels;
    /**
     * Stays 0 until loadLabels succeeds, so the limit toast cannot match a real selection before
     * that.
     */
    public int maxSelect;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_label_list;
    }

    @Override
    public String getTitleText() {
        return "标签管理";
    }

    @Override
    public void initData() {
        // Turns the title bar's right text into the save button.
        tvRight.setTextColor(Color.parseColor("#55D8E3"));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> {
            save();
        });
        // Split on commas, so "A,B" gives ["A","B"]; this must happen before loadLabels, whose
        // subscriber reads myLabels.
        myLabels = UserSession.getInstance().getUserInfo().getPers_label().split(",");
        tflInfo.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            /**
             *
             * @param view 点击的view
             * @param position tag的位置
             * @param parent flowLayout父容器
             */
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Shows the limit whenever the selection count equals maxSelect at click time; the
                // cap itself is enforced by setMaxSelectCount.
                if (tflInfo.getSelectedList().size() == maxSelect) {
                    ToastUtils.showShort("最多可选择" + maxSelect + "个标签");
                }
                return false;
            }
        });
        loadLabels();
    }

    private void save() {
        // An empty selection is rejected before any request is made.
        if (tflInfo.getSelectedList().size() == 0) {
            ToastUtils.showShort("请至少选择1个标签");
            return;
        }
        StringBuilder builder = new StringBuilder();
        Set<Integer> tags = tflInfo.getSelectedList();
        for (Integer tag : tags) {
            // getSelectedList holds positions, which the adapter maps back to label strings.
            String s = (String) tflInfo.getAdapter().getItem(tag);
            builder.append(",");
            builder.append(s);
        }
        HashMap<String, String> map = new HashMap<>();
        // Every label gets a leading comma, and substring(1) drops the first one: selected "A" and
        // "B" build ",A,B" and send "A,B", in the set's iteration order.
        map.put("pers_label",builder.substring(1,builder.length()));
        showLoading(true);
        ServiceHolder.get().updateUserInfo(map)
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformers.unwrapResponse())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    ToastUtils.showShort("修改成功");
                    showLoading(false);
                    finish();
                }, throwable -> {
                    // On error the screen only hides loading and stays open, keeping the selection
                    // for another try.
                    showLoading(false);
                });

    }

    private void loadLabels() {
        ServiceHolder.get().getLabelInfo(null)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(l -> {
                    labelInfo = l;
                    tvCount.setText("最多可选择" + l.getMax_label() + "个标签");
                    maxSelect = l.getMax_label();
                    // The cap is set before the adapter, so it already applies when tags are
                    // shown.
                    tflInfo.setMaxSelectCount(maxSelect);
                    tagAdapter = new LabelAdapter(this, l.getLabel());
                    tflInfo.setAdapter(tagAdapter);
                    return l;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(l -> {
                    ArrayList<Integer> selectedIndexes = new ArrayList<>();
                    for (int i = 0; i < myLabels.length; i++) {
                        // Looks up each current label's position in the server list and skips
                        // unknown ones: myLabels ["A","X"] against ["A","B"] gives [0].
                        int index = l.getLabel().indexOf(myLabels[i]);
                        if (index != -1) {
                            selectedIndexes.add(index);
                        }
                    }
                    int[] defSelect = new int[selectedIndexes.size()];
                    for (int i = 0; i < selectedIndexes.size(); i++) {
                        defSelect[i] = selectedIndexes.get(i);
                    }
                    // Posted to the layout's queue so the selection is applied after the work that
                    // set the new adapter.
                    tflInfo.post(() -> {
                        tagAdapter.setSelectedList(defSelect);
                    });

                }, throwable -> {

                });

    }
}
