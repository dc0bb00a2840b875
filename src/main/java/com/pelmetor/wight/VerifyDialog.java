/*
 * Runs an identity check in one dialog that switches between a phone-plus-SMS form and a
 * name-plus-ID form. onCreate binds the views, routes the four buttons to onClick, and may lock
 * the form to one mode using the constructor's type. onClick dispatches to doVerify, sendCode or
 * changeType, or hands closing to the VerifyCallback. Each request is enqueued through HttpClient
 * with a callback object that is given this dialog. changeType writes to views directly, so it
 * needs onCreate to have run first.
 */
package com.pelmetor.wight;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.config.ApiConstants;
import com.pelmetor.network.HttpClient;
import com.pelmetor.network.request.RequestParams;
import com.pelmetor.network.service.IdentifyService;
import com.pelmetor.network.service.ServiceManager;
import com.pelmetor.network.service.ServiceProvider;
import com.pelmetor.user.UserInfo;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.LoadingUtils;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.utils.Validator;

import java.util.HashMap;

/**
 * Identity dialog with two modes: phone number plus SMS code, and name plus ID number.
 * isRealNameMode false means the phone/SMS mode and true means the real-name mode.
 */
public class VerifyDialog extends BaseDialog implements View.OnClickListener {

    private Button btnVerify;
    private Button btnClose;
    private TextView tvChange;
    private TextView tvTitle;
    /**
     * This is the shared message line that sendCode, doVerify and changeType write to. It is not
     * private, so other classes in this package can reach it.
     */
    TextView tvToast;
    private Button btnSend;
    private EditText etName;
    private EditText etId;
    private EditText etSms;
    private TextView tvService;
    private ImageView ivName;
    private ImageView ivId;
    /**
     * These are package-private like tvToast. imm is set at the end of onCreate and cleared in
     * dismiss.
     */
    ServiceProvider mIdentifyService;
    InputMethodManager imm;
    VerifyCallback mVerifyCallback;

    private boolean isRealNameMode = false;

    /**
     * Read only in onCreate, where the values 2 and 1 each fix the form to one mode.
     */
    private int type;


    public VerifyDialog(Context context,int type) {
        super(context,ResourceUtils.getResourceId(context,"Sj_MyDialog", "style"));
        this.type = type;
        mIdentifyService = ServiceManager.getInstance().getService(IdentifyService.class);
    }

    /**
     * In phone mode etName holds the phone number, so it is read from there. The number is
     * checked, parameters are built with the current user's id, and the request is enqueued with
     * SendCodeCallback.
     */
    private void sendCode() {
        // The waiting text is written first and replaced below if the number is rejected.
        tvToast.setText("正在获取，请稍后");
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String phone = etName.getText().toString().trim();

        // An empty number, or one that Validator.isValidPhone rejects, stops here, before the
        // loading indicator or any request.
        if (TextUtils.isEmpty(phone) || !Validator.isValidPhone(phone)) {
            tvToast.setText("电话号码格式错误");
            return;
        }
        HashMap<String, String> params = RequestParams.buildSmsParams(
                this.getContext(), ApiConstants.MODULE_CODE, userInfo.userId, phone);
        LoadingUtils.show();
        HttpClient.getInstance().requestSendCode("" + ApiConstants.MODULE_CODE, ApiConstants.API_PATH, params)
                .enqueue(new SendCodeCallback(this, ApiConstants.API_PATH, null));
    }

    /**
     * The branch follows isRealNameMode, so the fields read must match the mode last set by
     * changeType.
     */
    private void doVerify() {

        if (!isRealNameMode) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            //先校验非空
            String phone = etName.getText().toString().trim();
            String sms = etSms.getText().toString().trim();
            // Unlike in sendCode, the phone is not passed through Validator here. An empty phone
            // and an empty code both show the phone-format message.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(sms)) {
                tvToast.setText("电话号码格式错误");
                return;
            }
            //验证
            HashMap<String, String> verifyParams = RequestParams.buildVerifyParams(
                    this.getContext(),
                    userInfo.userId, sms, phone, ApiConstants.MODULE_CODE);
            HttpClient.getInstance().requestMobileVerify("" + ApiConstants.MODULE_CODE, ApiConstants.API_PATH, verifyParams)
                    .enqueue(new MobileVerifyCallback(
                    this, ApiConstants.API_PATH, null));
        } else {
            UserInfo userInfo =
                    UserManager.getInstance().getUserInfo();
            //先校验非空
            String name = etName.getText().toString().trim();
            String idCard = etId.getText().toString().trim();
            // Both fields are only checked for emptiness. The characters the ID field accepts were
            // already limited by the key listener that changeType installs.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                tvToast.setText("名字或者证件号码格式错误");
                return;
            }
            //验证
            HashMap<String, String> verifyParams = RequestParams.buildRealNameParams(
                    this.getContext(),
                    ApiConstants.MODULE_CODE + "", ApiConstants.ACTION_REAL_NAME,
                    userInfo.userId, name, idCard);
            HttpClient.getInstance().requestRealName("" + ApiConstants.MODULE_CODE, ApiConstants.API_PATH, verifyParams)
                    .enqueue(new RealNameCallback(
                    this, ApiConstants.API_PATH, null));
        }
    }

    /**
     * Flips isRealNameMode and rebuilds the form for the new mode. All three inputs and the message
     * line are cleared on every flip.
     */
    private void changeType() {
        // In real-name mode etName is reused for the name and etId is shown for the ID number. The
        // SMS field and send button are set to GONE, so they are removed from the layout.
        if (!isRealNameMode) {
            isRealNameMode = true;
            tvTitle.setText(ResourceUtils.getStringId(this.getContext(), "sj_real_name"));
            ivName.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_name"));
            ivId.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_id"));
            etName.setText("");
            etName.setHint("请填写姓名");
            etName.setInputType(InputType.TYPE_CLASS_TEXT);
            etId.setText("");
            etId.setVisibility(View.VISIBLE);
            etSms.setText("");
            etSms.setVisibility(View.GONE);
            // The ID field's allowed characters come from a string resource. They are installed as
            // a DigitsKeyListener, so other characters are refused as they are typed.
            String digits = this.getContext().getResources().getString(ResourceUtils.getStringId(this.getContext(), "sj_xianzhi"));
            etId.setKeyListener(DigitsKeyListener.getInstance(digits));
            btnSend.setVisibility(View.GONE);
            tvChange.setText("手机验证");
            tvToast.setText("");
        } else {
            // In phone mode etId becomes INVISIBLE, not GONE, so it keeps its space in the layout,
            // and the SMS field and send button come back. etName switches to numeric input for
            // the phone number.
            isRealNameMode = false;
            tvTitle.setText(ResourceUtils.getStringId(this.getContext(), "sj_mobile_registration"));
            ivName.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_phone_num"));
            ivId.setImageResource(ResourceUtils.getDrawableId(this.getContext(), "sj_rn_sms_verification"));
            etName.setText("");
            etName.setHint("请填写手机号码");
            etName.setInputType(InputType.TYPE_CLASS_NUMBER);
            etId.setText("");
            etId.setVisibility(View.INVISIBLE);
            etSms.setText("");
            etSms.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.VISIBLE);
            tvChange.setText("实名认证");
            tvToast.setText("");
        }

    }

    /**
     * 认证失败时弹出提示框
     */
    final void showRetryDialog() {
        // A new alert is built on every call and shown on top of this dialog. Its two buttons are
        // handled by listeners that are given this dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("实名制失败，重新填写信息？")
                .setPositiveButton("确定", new RetryConfirmListener(this))
                .setNegativeButton("取消", new RetryCancelListener(this)).create();

        alertDialog.show();

    }
    public void setCallback(VerifyCallback callback) {
        mVerifyCallback = callback;
    }

    @Override
    public void dismiss() {
        imm = null;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares against an id looked up by name at click time, using the same names
        // onCreate used to bind the listeners.
        int id = v.getId();
        if (id ==  ResourceUtils.getId(
                this.getContext(),"btn_bind_identify")) {
            doVerify();
        } else if (id ==  ResourceUtils.getId(
                this.getContext(),"btn_rn_close")) {
           // The close button does not dismiss the dialog itself. Closing is left to the callback,
           // and when no callback is set the press does nothing.
           if(mVerifyCallback != null ){
               mVerifyCallback.onCloseClick(this);
           }
        } else if (id ==  ResourceUtils.getId(
                this.getContext(),"tv_rn_change")) {
            changeType();
        } else if (id ==  ResourceUtils.getId(
                this.getContext(), "btn_rn_send")) {
            sendCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(
                this.getContext(), "sjdialog_identify"));
        // Back presses and touches outside the dialog do not close it.
        setCancelable(false);
        btnVerify = findViewById(ResourceUtils.getId(
                this.getContext(), "btn_bind_identify"));
        btnClose = findViewById(ResourceUtils.getId(
                this.getContext(),"btn_rn_close"));
        tvChange = findViewById(
                ResourceUtils.getId(
                        this.getContext(),"tv_rn_change"));
        btnSend = findViewById(ResourceUtils.getId(
                this.getContext(),"btn_rn_send"));

        etName = findViewById(ResourceUtils.getId(
                this.getContext(),"et_rn_name"));
        etId = findViewById(ResourceUtils.getId(
                this.getContext(), "et_rn_id"));
        etSms = findViewById(ResourceUtils.getId(
                this.getContext(),"et_verification_code"));

        tvTitle = findViewById(ResourceUtils.getId(
                this.getContext(),"tv_rn_title"));
        tvToast = findViewById(ResourceUtils.getId(
                this.getContext(),"tv_rn_toast"));

        tvService = findViewById(ResourceUtils.getId(
                this.getContext(),"tv_kefu"));
        ivName = findViewById(ResourceUtils.getId(
                this.getContext(),"iv_rn_name"));
        ivId = findViewById(ResourceUtils.getId(
                this.getContext(),"iv_rn_id"));

        btnVerify.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // The service line is filled only when the constant is non-empty and the layout has that
        // view. Otherwise it keeps the layout's text.
        if (!TextUtils.isEmpty(ApiConstants.SERVICE_PHONE) && tvService != null) {
            tvService.setText(ApiConstants.SERVICE_PHONE);
        }


        // isRealNameMode is set to the opposite of the wanted mode because changeType flips it: 2
        // gives real-name mode and 1 gives phone mode.
        if (type == 2) {
            //只显示实名认证
            isRealNameMode = false;
            changeType();
            // Hiding the switch link keeps the form in that one mode. For any other type, neither
            // branch runs: changeType is never called, the form stays as the layout defines it,
            // and the link stays usable.
            tvChange.setVisibility(View.GONE);
        } else if (type == 1) {
            //只显示手机验证
            isRealNameMode = true;
            changeType();
            tvChange.setVisibility(View.GONE);
        }

        // onTouchEvent uses this to hide the keyboard.
        imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log("onTouchEvent:" + event.getAction());
        // Dialog.onTouchEvent receives only touches that no child view handled. On such a press,
        // the keyboard is hidden if a focused view is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
