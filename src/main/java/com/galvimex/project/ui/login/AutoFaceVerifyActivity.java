/*
 * Collects a real name and an 18-digit ID number and asks the server for face-verification
 * parameters. It then runs the face-verification SDK and reports the outcome back to the server.
 * submitVerify validates the input and calls getOcrInfo. A positive count stores ocrData and calls
 * startFaceVerify; otherwise a dialog offers the manual real-name screen. startFaceVerify logs
 * into the SDK and starts the scan. On success it uploads the captured image and calls
 * uploadCertInfo with type 1; on failure it sends type 2 with the error description.
 * uploadCertInfo reads ocrData, so it only works after a successful getOcrInfo.
 */
package com.galvimex.project.ui.login;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import app.http.ServiceHolder;
import app.popup.TwoButtonDialog;
import app.filter.options.DesUtils;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.http.callback.ListLoadListener;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.CanOCRBean;
import com.galvimex.project.http.oss.UploadService;
import com.galvimex.project.ui.mine.RealNameActivity;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别
 */
public class AutoFaceVerifyActivity extends TitleBarActivity implements TextWatcher {

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_id_num)
    public EditText etIdNum;
    @BindView(R.id.bt_submit)
    public AppCompatButton btSubmit;

    /**
     * Trimmed values saved by submitVerify so the dialog's confirm button can forward them later.
     */
    public String realName;
    public String idCardNum;

    /**
     * Built once, on the first server reply with no parameters, and shown again on later ones.
     */
    public TwoButtonDialog tipDialog;
    /**
     * Set only when the server reports a positive count; uploadCertInfo takes the order number
     * from it.
     */
    public CanOCRBean.DataBean ocrData;


    @Override
    public String getTitleText() {
        return "身份认证";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_auto_face_verify;
    }

    @Override
    public void initData() {
        // One watcher serves both fields, so editing either one re-evaluates the submit button.
        etName.addTextChangedListener(this);
        etIdNum.addTextChangedListener(this);

    }

    @Override
    public void onDestroy() {
        // Cancels any image upload still pending from a successful scan before the activity is
        // torn down.
        UploadService.getInstance().cancelAll();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables submit when both fields hold at least one character, including spaces only;
        // submitVerify repeats the check on trimmed text.
        if (!TextUtils.isEmpty(etName.getText()) && !TextUtils.isEmpty(etIdNum.getText())) {
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setEnabled(false);
        }
    }

    private void submitVerify() {
        // Trimmed before validation, so "  Li " is checked and stored as "Li".
        realName = etName.getText().toString().trim();
        idCardNum = etIdNum.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort("请填写真实姓名");
            return;
        }
        // The format check accepts only 18-character ID numbers, so a 15-digit one is rejected
        // with the same toast.
        if (TextUtils.isEmpty(idCardNum) || !RegexUtils.isIDCard18(idCardNum)) {
            ToastUtils.showShort("请填写正确的身份证号");
            return;
        }

        // The loading indicator shown here is hidden on both the success path and the error
        // handler.
        showLoading(true);
        ServiceHolder.get().getOcrInfo(realName, idCardNum)
                .flatMap(response -> Observable.just(response.getData()))
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(dataBean -> {
                    // A count above zero means the server returned SDK parameters; zero or less
                    // takes the manual-review dialog path.
                    if (dataBean.getCount() > 0) {
                        ocrData = dataBean.getData();
                        // The license value is passed as the token argument of startFaceVerify.
                        startFaceVerify(ocrData.getWbappid(), ocrData.getOrderNo(), ocrData.getSign(), ocrData.getNonceStr(), ocrData.getFaceid(), ocrData.getLicense());
                    } else {
                        // Created lazily and reused; the button handlers read realName and
                        // idCardNum when pressed, so they always see the latest submission.
                        if (tipDialog == null) {
                            tipDialog = new TwoButtonDialog(context).setTitle("温馨提示")
                                    .setContent("您的自动审核失败次数超过3次，再次提交认证，需专业的审核人员进行审核。请重新上传认证信息。")
                                    .setButton(R.id.bt_cancle, "我再想想", view -> {
                                        tipDialog.dismiss();
                                    })
                                    .setButton(R.id.bt_confirm, "立即认证", view -> {
                                        tipDialog.dismiss();
                                        // Name and ID are joined with a comma, e.g. "A" and "X"
                                        // become "A,X", and passed to RealNameActivity.
                                        String params = realName + "," + idCardNum;
                                        navigateTo(RealNameActivity.class, params);
                                    });
                        }
                        tipDialog.showPopupWindow();
                    }
                    // Runs after either branch, so the indicator is hidden whether the SDK starts
                    // or the dialog shows.
                    showLoading(false);
                }, throwable -> showLoading(false));
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        submitVerify();
    }

    /**
     * Packs the server parameters into the SDK input bundle, then logs in and, only after a
     * successful login, starts the face scan. The token parameter carries the license from
     * ocrData. Both login callbacks hide the loading indicator shown before initSdk.
     */
    public void startFaceVerify(String wbId, String orderNo, String sign, String nonceStr, String faceId, String token) {
        Bundle data = new Bundle();
        // Combines the server parameters with the current user's uid from UserSession; argument
        // order must match the InputData constructor.
        data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(faceId, orderNo, "ip", "gps", wbId, "1.0.0", nonceStr, UserSession.getInstance().getUid(), sign, FaceVerifyStatus.Mode.ACT, token));
        data.putBoolean("showSuccessPage", true);  //刷脸成功后展示成功页面
        data.putBoolean("showFailPage", true);    //刷脸失败后展示失败页面
        data.putString("colorMode", "black");
        // Together with the two page flags above, this configures the SDK's own result pages and
        // upload behaviour; the bundle keys are read by the SDK.
        data.putBoolean("videoUpload", true);
        data.putBoolean("enableCloseEyes", false);//是否启动闭眼
        showLoading(true);
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                LogUtils.d("onLoginSuccess");
                showLoading(false);
                //登录成功后去启动刷脸识别
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(context, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // A null result is only logged; nothing is reported to the server in that
                        // case.
                        if (null != result) {
                            boolean isSuccess = result.isSuccess();
                            if (isSuccess) {
                                LogUtils.d("刷脸成功! Sign=" + result.getSign() + "; liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                // The SDK returns the captured face as a Base64 string, so it is
                                // decoded to raw bytes before upload to the RZ_OCR location.
                                UploadService.getInstance().putImage(UploadService.FilePlace.RZ_OCR, Base64.decode(result.getUserImageString(), Base64.DEFAULT), new ListLoadListener() {
                                    @Override
                                    public void onSuccess(List<String> urlList) {
                                        // Only the first returned URL is used; it becomes
                                        // idcard_head in the report.
                                        LogUtils.d(urlList.get(0));
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            // Type "1" marks a successful scan in the report; the
                                            // failure branch below sends "2".
                                            jsonObject.accumulate("type", "1");
                                            jsonObject.accumulate("idcard_head", urlList.get(0));
                                            jsonObject.accumulate("sign", result.getSign());
                                            // uploadCertInfo adds the ID number, name and order
                                            // number before sending.
                                            uploadCertInfo(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            } else {
                                WbFaceError error = result.getError();
                                if (null != error) {
                                    LogUtils.d("刷脸失败！domain=" + error.getDomain()
                                            + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                    // Comparison-server failures also log the liveness rate and
                                    // similarity from the result.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        LogUtils.d("对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.accumulate("type", "2");
                                        jsonObject.accumulate("msg", error.getDesc());
                                        // The failure report carries only the SDK's error
                                        // description, plus the fields uploadCertInfo adds.
                                        uploadCertInfo(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    LogUtils.e("sdk返回error为空！");
                                }
                            }
                        } else {
                            LogUtils.e("sdk返回结果为空！");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                LogUtils.i("onLoginFailed!");
                showLoading(false);
                if (null != error) {
                    LogUtils.d("登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode()
                            + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    // Parameter errors get a fixed toast; any other domain shows the SDK's own
                    // description.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        ToastUtils.showShort("传入参数有误！");
                    } else {
                        ToastUtils.showShort("登录刷脸sdk失败！" + error.getDesc());
                    }
                } else {
                    LogUtils.e("sdk返回error为空！");
                }
            }
        });

    }

    /**
     * Finishes the report and sends it. It posts to the UI thread because it reads the text fields
     * and is called from SDK and upload callbacks. It reads the fields' current, untrimmed text
     * rather than realName and idCardNum. It also needs ocrData from a successful getOcrInfo.
     */
    private void uploadCertInfo(JSONObject jsonObject) {
        runOnUiThread(() -> {
            try {
                jsonObject.accumulate("id_card", etIdNum.getText().toString());
                jsonObject.accumulate("name", etName.getText().toString());
                jsonObject.accumulate("order_id", ocrData.getOrderNo());
                // The whole JSON is DES-encrypted and then URL-encoded, so it travels as one
                // string parameter.
                String encryptString = DesUtils.encrypt(jsonObject.toString());
                ServiceHolder.get().submitFaceInfo(URLEncoder.encode(encryptString))
                        .compose(ResponseTransformers.unwrapResponse())
                        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(dataBean -> ToastUtils.showShort("提交成功"), throwable -> {
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }
}
