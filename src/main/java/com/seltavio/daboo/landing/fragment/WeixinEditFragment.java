/*
 * Lets the user edit a business's Weixin binding (account name, number, app id and QR code url)
 * and posts it to the server. The form is filled from a WeiXinBean given through setWeixinBean,
 * when the activity is created and again each time the fragment is shown. The QR url is kept in
 * qrText's tag, and showQrCode draws its image locally with ZXing; tapping the text or the image
 * opens CaptureActivity. Saving checks the name and the tag, shows a loading dialog and hands the
 * reply to WeixinSaveCallback, which closes the dialog.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.CaptureActivity;
import com.seltavio.daboo.landing.callback.WeiXinCallback;
import com.seltavio.daboo.landing.entity.WeiXinBean;
import com.seltavio.daboo.landing.entity.WeiXinDetail;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeixinEditFragment extends BaseFragment implements View.OnClickListener {
    EditText nameEdit;
    private EditText numberEdit;
    private EditText appIdEdit;
    private TextView qrText;
    private ImageView qrImage;
    WeiXinCallback saveListener;
    private Button saveButton;
    private InputMethodManager inputMethodManager;
    private AlertDialog loadingDialog = null;
    private WeiXinBean weixinBean = null;
    private String businessId = "";

    /**
     * Posts bid, weixinname, weixinnum, qrurl and appid; qrurl is read from qrText's tag, which
     * onClick has already checked is non-empty.
     */
    private void submitWeixinInfo() {
        RequestParams params = new RequestParams();
        List<NameValuePair> body = new ArrayList<NameValuePair>();
        body.add(new BasicNameValuePair("bid", businessId));
        body.add(new BasicNameValuePair("weixinname", nameEdit.getText().toString()));
        body.add(new BasicNameValuePair("weixinnum", numberEdit.getText().toString()));
        body.add(new BasicNameValuePair("qrurl", qrText.getTag().toString()));
        body.add(new BasicNameValuePair("appid", appIdEdit.getText().toString()));
        params.addBodyParameter(body);
        // The dialog stays up until WeixinSaveCallback calls dismissDialog, on success or failure.
        showLoadingDialog("正在保存...");
        loadData(HttpRequest.HttpMethod.POST, "http://portal.example/v2/biz/bindwx", params, new WeixinSaveCallback(this));
    }

    void hideKeyboard(View view) {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Called from WeixinSaveCallback; it does nothing when no dialog was built or it is already
     * closed.
     */
    final void dismissDialog() {
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog(String msg) {
        // Each call builds a new dialog and replaces the reference. The content view is set after
        // show(), since AlertDialog installs its own layout when first shown.
        loadingDialog = new AlertDialog.Builder(getActivity()).create();
        loadingDialog.show();
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView msgTextView = (TextView) window.findViewById(R.id.text_alertdialog_massage);
        msgTextView.setText(msg);
    }

    /**
     * Only a url that encodes to a bitmap is stored in qrText's tag and hides the text; an empty
     * url, or an encoding error that is printed and swallowed, leaves the image, tag and text
     * unchanged.
     */
    private void showQrCode(String url) {
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                bitmap = createQrBitmap(url);
            }
            if (bitmap != null) {
                qrImage.setImageBitmap(bitmap);
                qrText.setTag(url);
                qrText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((bitmap != null) && (!bitmap.isRecycled())) {
                bitmap = null;
            }
        }
    }
    public void setSaveListener(WeiXinCallback saveListener) {
        this.saveListener = saveListener;
    }

    public void setWeixinBean(WeiXinBean bean) {
        this.weixinBean = bean;
    }

    public void noOp(String url) {}

    /**
     * The url is put in qrText first, so it stays readable if encoding fails.
     */
    public void showWeixinQr(String qrUrl) {
        qrText.setText(qrUrl);
        showQrCode(qrUrl);
    }

    /**
     * The matrix may come back larger than the 600x600 requested, so the bitmap takes its size
     * from it. Pixels are row-major: with width 600, module (x=3, y=2) goes to index 2*600+3 =
     * 1203. Set modules become opaque black and the rest stay 0, fully transparent.
     */
    public Bitmap createQrBitmap(String url) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 600, 600);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] data = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    data[(y * width + x)] = -16777216;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no bean or no detail the fields are left as they are; null detail values show as
        // empty strings, and the image is redrawn only for a non-empty url.
        if (weixinBean != null) {
            WeiXinDetail weixinInfo = weixinBean.getWeixinInfo();
            if (weixinInfo != null) {
                nameEdit.setText(weixinInfo.getWeixinName() == null ? "" : weixinInfo.getWeixinName());
                numberEdit.setText(weixinInfo.getWeixinNum() == null ? "" : weixinInfo.getWeixinNum());
                qrText.setTag(weixinInfo.getQrUrl() == null ? "" : weixinInfo.getQrUrl());
                appIdEdit.setText(weixinInfo.getAppID() == null ? "" : weixinInfo.getAppID());
                if (!TextUtils.isEmpty(weixinInfo.getQrUrl()))
                    showQrCode(weixinInfo.getQrUrl());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the text and the image start a scan, passing type "weixin" and request code 0.
            case R.id.qrText:
            case R.id.qrImage: {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                intent.putExtra("type", "weixin");
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.saveButton: {
                // A blank name or an empty QR tag shows a prompt and sends nothing.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    toast("请输入微信公众号名称");
                } else if (TextUtils.isEmpty((String)qrText.getTag())) {
                    toast("请扫描微信二维码");
                } else {
                    submitWeixinInfo();
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched in onCreate, when the fragment is attached and getActivity is
        // set.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing BusinessID extra gives null, which replaces the empty default.
        businessId = getActivity().getIntent().getStringExtra("BusinessID");
        View v = inflater.inflate(R.layout.fragment_weixin, null);

        nameEdit = (EditText) v.findViewById(R.id.nameEdit);
        numberEdit = (EditText) v.findViewById(R.id.numberEdit);
        qrText = (TextView) v.findViewById(R.id.qrText);
        qrText.setOnClickListener(this);
        qrImage = (ImageView) v.findViewById(R.id.qrImage);
        qrImage.setOnClickListener(this);
        saveButton = (Button) v.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);
        appIdEdit = (EditText) v.findViewById(R.id.appIdEdit);
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refilling here on each show overwrites unsaved edits in the four fields whenever the
        // bean has detail.
        if (!hidden && weixinBean != null) {
            WeiXinDetail weixinInfo = weixinBean.getWeixinInfo();
            if (weixinInfo != null) {
                nameEdit.setText(weixinInfo.getWeixinName() == null ? "" : weixinInfo.getWeixinName());
                numberEdit.setText(weixinInfo.getWeixinNum() == null ? "" : weixinInfo.getWeixinNum());
                qrText.setTag(weixinInfo.getQrUrl() == null ? "" : weixinInfo.getQrUrl());
                appIdEdit.setText(weixinInfo.getAppID() == null ? "" : weixinInfo.getAppID());
                if (!TextUtils.isEmpty(weixinInfo.getQrUrl()))
                    showQrCode(weixinInfo.getQrUrl());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
