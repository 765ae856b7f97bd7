/*
 * Shows a popup for an incoming order request, with the message and the sender id taken from the
 * intent, and plays a notification sound. Accept and Reject each post a respond-order command
 * built by CmdFactory, which carries the stored user id and the sender id. On success the typed
 * response is stored as the current order, a local status-change broadcast goes out when it has an
 * order id, and the popup closes. The sound starts in initialize, stops in onPause and is released
 * in onDestroy.
 */
package in.kpis.zoopapp.activity;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.cmd.CmdFactory;
import in.kpis.zoopapp.databinding.ActivityPopUpBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class PopUpActi extends Activity implements View.OnClickListener {

    private Context mContext;
    private ActivityPopUpBinding binding;
    private String json;
    private String message;
    private String senderId;
    private MediaPlayer player;
    private MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup cannot be dismissed by tapping outside it, so it closes only through finish.
        this.setFinishOnTouchOutside(false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pop_up);
        if (getIntent().getExtras() != null) {
            // The sender id is read from FLD_SENDER_ID and copied into senderId, which both
            // responses send.
            json = getIntent().getStringExtra(Constants.FLD_SENDER_ID);
            message = getIntent().getStringExtra(Constants.FLD_RESPONSE_MESSAGE);
            senderId = json;
        }
        mContext = this;
        // Clears the stored request data as soon as the popup opens, before the user answers.
        SharedPref.setRequestData(mContext, "");
        initialize();
    }

    /**
     * Initialize all elements
     */
    private void initialize() {
        if (!TextUtils.isEmpty(message)) {
            binding.txtMsg.setText(message);
        }
        binding.txtAccept.setOnClickListener(this);
        binding.txtReject.setOnClickListener(this);

        // The sound is looked up by resource name in res/raw; the player starts as soon as the
        // layout is set up.
        mediaPlayer = MediaPlayer.create(this,
                getResources().getIdentifier("notification", "raw", getPackageName()));
        mediaPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Stops playback whenever the popup leaves the foreground, including when it finishes
            // after a response.
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Releases the player's resources; onPause has already stopped playback by this point.
            mediaPlayer.release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtAccept:
                // The first argument marks acceptance (true) or rejection (false); the rest of the
                // command is the same for both buttons.
                String jsonCmdAccept = CmdFactory.createRespondOrderDetialCmd(true,
                        SharedPref.getUserId(mContext), senderId).toString();
                callApi(jsonCmdAccept);
                break;
            case R.id.txtReject:
                String jsonCmdReject = CmdFactory.createRespondOrderDetialCmd(false,
                        SharedPref.getUserId(mContext), senderId).toString();
                callApi(jsonCmdReject);
                break;
        }
    }


    /**
     * Sends the accept/reject response for the order request.
     *
     * @param jsonCmd request body as json
     */
    private void callApi(String jsonCmd) {

        try {
            new NetworkManager<PlaceOrderResponseBean>(PlaceOrderResponseBean.class, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {

                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // The untyped callback packet is parsed again from the complete packet
                        // with a TypeToken, which gives a typed PlaceOrderResponseBean.
                        Type resType = new TypeToken<ResponseClass<PlaceOrderResponseBean>>() {
                        }.getType();
                        ResponseClass<PlaceOrderResponseBean> res = new Gson().fromJson(responseClass.getCompletePacket(), resType);
                        PlaceOrderResponseBean placeOrderResponseBean = res.getResponsePacket();
                        String jsonString = new Gson().toJson(placeOrderResponseBean);
                        // The order info is stored even when the packet is null or has no order
                        // id.
                        SharedPref.setCurrentOrderInfo(mContext, jsonString);

                        if (placeOrderResponseBean != null &&
                                !TextUtils.isEmpty(placeOrderResponseBean.getZoopOrderId())) {
                            // Broadcasts locally only when an order id exists, passing that id
                            // with the fixed values "0" and "".
                            Utils.sendLocalBroadCast(getApplicationContext(), Constants.LOCAL_INTENT_STATUS_CHANGE,
                                    placeOrderResponseBean.getZoopOrderId(), "0", "");
                        }
                        // Only a successful response closes the popup; on a server error or
                        // network failure it stays open so the user can answer again.
                        finish();

                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }

            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.service.example/rest/v1/respondOrderDetails", jsonCmd, "Loading...",
                    true, AppUrls.REQUESTTAG_RESPONDORDERDETAILS);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
