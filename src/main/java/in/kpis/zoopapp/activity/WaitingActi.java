/*
 * Shows a single restaurant's waitlist screen and keeps it in step with the server by polling. The
 * restaurant arrives as a serialized intent extra. From the first resume, a timer asks for the
 * waiting status every 10 seconds. An "Approved" status swaps that timer for one that polls the
 * queue count. "Allocated", "Removed" or "Noshow" stop polling and show a final layout, which also
 * records the seat status to report back. A tap then sends that status, and the screen closes once
 * the server accepts it.
 */
package in.kpis.zoopapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.FriendsAdapter;
import in.kpis.zoopapp.bean.CounterBean;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.bean.WaitingStatusBean;
import in.kpis.zoopapp.cmd.CmdFactory;
import in.kpis.zoopapp.databinding.ActivityWaitingBinding;
import in.kpis.zoopapp.databinding.BuyPopupLayoutBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WaitingActi extends AppCompatActivity implements View.OnClickListener {
    private ActivityWaitingBinding binding;
    /**
     * Only assigned when the intent carries extras; setData and every API call dereference it, so
     * the screen needs this extra to start.
     */
    private RestaurantDetailBean restaurantDetailBean;
    private Context mContext;
    private ArrayList<String> friendsList = new ArrayList<>();
    private FriendsAdapter mAdapter;

    private Toolbar toolbar;
    private BuyPopupLayoutBinding popBinding;
    private Dialog alert;
    /**
     * Set once the count panel has been revealed, so later count updates change only the number
     * and not the layout visibility.
     */
    private boolean isCounterShowing;
    /**
     * Last count from the server; showCounter pre-increments it before display.
     */
    private int counter;

    private Timer waitingStatusTimer;
    /**
     * Stays true after onPause cancels the timer, so onResume knows to start a fresh one; cleared
     * only when a status response stops polling.
     */
    private boolean isWaitingStatusThreadOn;
    /**
     * Makes sure status polling starts on the first resume even though no polling flag is set yet.
     */
    private boolean isFirstTimeThreadOn;

    private boolean isWaitingCounterThreadOn;
    /**
     * Status sent by callChangeWaitingStatusApi; written only by showCompleteLayout or
     * showDeletedLayout, and null before either runs.
     */
    private String seatStatus;
    private Timer waitingCounterTimer;
    /**
     * Shared by both pollers and replaced on each start; created on the main thread so posted
     * runnables run there.
     */
    private Handler handler;
    private Runnable myRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gives typed access to the layout's views, including the included toolbar
        // used in initialize.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_waiting);

        if (getIntent().getExtras() != null) {
            restaurantDetailBean = (RestaurantDetailBean) getIntent().getSerializableExtra(Constants.RESTAURANT_DETAIL);
        }
        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title goes into the custom text view inside the toolbar, since the action bar's own
        // title is hidden just above.
        binding.toolbar.activityTitle.setText(getString(R.string.welcome_to));

        binding.llOrderComplete.setOnClickListener(this);
        setData();

    }

    private void setData() {
        binding.txtRestaurantName.setText(restaurantDetailBean.getNameOfOutlet());
        binding.txtAddress.setText(restaurantDetailBean.getAddress());
        binding.txtFriends.setText(restaurantDetailBean.getFriends() + " " + getString(R.string.friends_have_been_there));
        binding.txtRestType.setText(restaurantDetailBean.getType());
        if (!TextUtils.isEmpty(restaurantDetailBean.getImageUrl())) {
            Utils.setImage(mContext, binding.imvRestaurant, restaurantDetailBean.getImageUrl());
        }

        // Calling equals on the literal's receiver means a null payment type would throw here; any
        // other value than "Paid" leaves the message text as the layout defines it.
        if (restaurantDetailBean.getPaymentType().equals("Paid")) {
            // Only the text is set here; whether the message is visible is decided later by status
            // responses and by showCounter.
            String msg = "Please pay Rs." + restaurantDetailBean.getPaymentTypeAmount() + " at the counter to get your waitlist number.";
            binding.txtPaymentMessage.setText(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Timers cancelled in onPause cannot be rescheduled, so each restart builds a new Timer
        // through these start methods.
        if (isWaitingCounterThreadOn) {
            startThreadForWaitingCount();
        }

        if (isWaitingStatusThreadOn) {
            startThreadForWaitingStatus();
        }

        // On the very first resume both flags are false, so this branch is what starts status
        // polling; afterwards the flag above takes over.
        if (!isFirstTimeThreadOn) {
            startThreadForWaitingStatus();
            isFirstTimeThreadOn = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flags are left unchanged so the matching pollers restart on the next resume.
        if (isWaitingCounterThreadOn) {
            waitingCounterTimer.cancel();
        }
        if (isWaitingStatusThreadOn) {
            waitingStatusTimer.cancel();
        }
    }

    private void startThreadForWaitingStatus() {
        handler = new Handler();
        waitingStatusTimer = new Timer();

        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the API call is posted to the
                // main-thread handler where the network callbacks touch views.
                handler.post(myRunnable = new Runnable() {
                    public void run() {
                        try {
                            callGetWaitingStatusApi();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // A delay of 0 fires the first request immediately, then repeats every 10,000 ms.
        waitingStatusTimer.schedule(doAsynchronousTask, 0, 10000);
        isWaitingStatusThreadOn = true;
    }

    private void startThreadForWaitingCount() {
        handler = new Handler();
        waitingCounterTimer = new Timer();

        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(myRunnable = new Runnable() {
                    public void run() {
                        try {
                            callGetWaitingCounterApi();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // Same 0 ms first run and 10-second period as the status poller.
        waitingCounterTimer.schedule(doAsynchronousTask, 0, 10000);
        isWaitingCounterThreadOn = true;
    }

    private void callGetWaitingCounterApi() {
        // Builds the same request body as the status call: the restaurant record id plus the
        // stored user id.
        final JSONObject jsObj = CmdFactory.createWaitingStatusCmd(restaurantDetailBean.getRecordId(), SharedPref.getUserId(mContext));
        try {
            NetworkManager<CounterBean> networkManager = new NetworkManager<>(
                    CounterBean.class, new NetworkManager.OnCallback<CounterBean>() {
                @Override
                public void onSuccess(boolean fromCache, ResponseClass response, int requestType) {
                    if (response.isSuccess()) {
                        CounterBean counterBean = (CounterBean) response.getResponsePacket();
                        // Example: a server count of 3 is stored here, and showCounter then
                        // displays 4.
                        counter = counterBean.getCount();

                        showCounter();

                        // The reminder text is the response message; once shown it is never hidden
                        // again by this method.
                        if (counterBean.getReminder5min() > 0 || counterBean.getReminder15min() > 0) {
                            binding.txtReminder.setText(response.getMessage());
                            binding.txtReminder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Error code 9 ends count polling and asks for the status once, so a final
                        // status can replace the count view.
                        if (response.getErrorCode() == 9) {
                            waitingCounterTimer.cancel();
                            isWaitingCounterThreadOn = false;
                            callGetWaitingStatusApi();
                        } else {
                            Utils.showCenterToast(mContext, response.getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(boolean fromCache, String errorMessage, int requestType) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            });

            networkManager.callAPIJson(mContext, Constants.VAL_POST, "https://api.waitlist.example/rest/v1/waitingCount",
                    jsObj.toString(), "Loading...", false, AppUrls.REQUESTTAG_WAITINGCOUNT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void callGetWaitingStatusApi() {
        final JSONObject jsObj = CmdFactory.createWaitingStatusCmd(restaurantDetailBean.getRecordId(), SharedPref.getUserId(mContext));
        try {
            NetworkManager<WaitingStatusBean> networkManager = new NetworkManager<>(
                    WaitingStatusBean.class, new NetworkManager.OnCallback<WaitingStatusBean>() {
                @Override
                public void onSuccess(boolean fromCache, ResponseClass response, int requestType) {
                    if (response.isSuccess()) {
                        WaitingStatusBean waitingStatusBean = (WaitingStatusBean) response.getResponsePacket();

                        // "Approved" hands polling over from status to count; a new count timer
                        // starts, and its first request is immediate.
                        if (waitingStatusBean.getStatus().equals("Approved")) {
                            waitingStatusTimer.cancel();
                            isWaitingStatusThreadOn = false;
                            startThreadForWaitingCount();
                        } else if (waitingStatusBean.getStatus().equals("Allocated")) {
                            // The flag check matters because this path can also be reached from
                            // the count poller's error handling, when no status timer is running.
                            if (isWaitingStatusThreadOn) {
                                waitingStatusTimer.cancel();
                                isWaitingStatusThreadOn = false;
                            }
                            // showCompleteLayout also sets seatStatus to "Completed", which the
                            // tap on llOrderComplete then sends.
                            showCompleteLayout(waitingStatusBean.getStatus());
                        } else if (waitingStatusBean.getStatus().equals("Removed") || waitingStatusBean.getStatus().equals("Noshow")) {
                            if (isWaitingStatusThreadOn) {
                                waitingStatusTimer.cancel();
                                isWaitingStatusThreadOn = false;
                            }
                            // Example: "Noshow" leads to the no-show layout and seatStatus
                            // "NoshowConfirmed"; "Removed" leads to "Declined".
                            showDeletedLayout(waitingStatusBean.getStatus());
                        } else {
                            // Any other status, such as one before approval, keeps the payment
                            // instruction visible while polling continues.
                            binding.txtPaymentMessage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Utils.showCenterToast(mContext, response.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean fromCache, String errorMessage, int requestType) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            });

            networkManager.callAPIJson(mContext, Constants.VAL_POST, "https://api.waitlist.example/rest/v1/getWaitingStatus",
                    jsObj.toString(), "Loading...", false, AppUrls.REQUESTTAG_GETWAITINGSTATUS);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void callChangeWaitingStatusApi() {
        // Sends whichever status the last final layout stored in seatStatus.
        final JSONObject jsObj = CmdFactory.createChangeWaitingStatusCmd(restaurantDetailBean.getRecordId(), SharedPref.getUserId(mContext), seatStatus);
        try {
            NetworkManager<WaitingStatusBean> networkManager = new NetworkManager<>(
                    WaitingStatusBean.class, new NetworkManager.OnCallback<WaitingStatusBean>() {
                @Override
                public void onSuccess(boolean fromCache, ResponseClass response, int requestType) {
                    if (response.isSuccess()) {
                        WaitingStatusBean waitingStatusBean = (WaitingStatusBean) response.getResponsePacket();
                        // The parsed packet is not used; a successful response just closes the
                        // screen.
                        finish();

                    } else {
                        Utils.showCenterToast(mContext, response.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean fromCache, String errorMessage, int requestType) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            });

            // Unlike the polling calls, this request passes true for the fifth argument of
            // callAPIJson.
            networkManager.callAPIJson(mContext, Constants.VAL_POST, "https://api.waitlist.example/rest/v1/changeWaitingStatus",
                    jsObj.toString(), "Loading...", true, AppUrls.REQUESTTAG_CHANGEWAITINGSTATUS);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void showCompleteLayout(String status) {
        // Hides the waiting-phase views so only the allocation panel remains.
        binding.txtPaymentMessage.setVisibility(View.GONE);
        binding.llCount.setVisibility(View.GONE);
        binding.llAllocated.setVisibility(View.VISIBLE);

        // Only "Allocated" reaches this method from the status callback, so the order-complete
        // button always becomes visible here.
        if (status.equals("Allocated")) {
            binding.llOrderComplete.setVisibility(View.VISIBLE);
            binding.txtOrderStatus.setText(getString(R.string.please_report_to_waiting_counter));

            //status to send after seat allocated
            seatStatus = "Completed";
        }
    }

    private void showDeletedLayout(String status) {
        binding.txtPaymentMessage.setVisibility(View.GONE);
        binding.llCount.setVisibility(View.GONE);
        binding.llDeleted.setVisibility(View.VISIBLE);
        // The complete button is hidden here, so the tap that sends the deleted-state status goes
        // through the onClick case for btnComplete.
        binding.llOrderComplete.setVisibility(View.GONE);

        // Any status other than "Removed" gets the no-show texts; the caller only passes "Removed"
        // or "Noshow".
        if (status.equals("Removed")) {
            binding.imvDeleted.setImageResource(R.drawable.ic_booking_deleted);
            binding.txtDeletedHeading.setText(getString(R.string.booking_deleted));
            binding.txtDeletedMsg.setText("Your name has been deleted by " + restaurantDetailBean.getNameOfOutlet() + ". Kindly contact them at the waiting counter.");

            //status to send after booking was removed
            seatStatus = "Declined";
        } else {
            binding.imvDeleted.setImageResource(R.drawable.ic_no_show);
            binding.txtDeletedHeading.setText(getString(R.string.no_show));
            binding.txtDeletedMsg.setText(getString(R.string.you_have_been_marked_as_no_show));

            //status to send after being marked as no show
            seatStatus = "NoshowConfirmed";
        }
    }

    /**
     * The layout switch happens once, guarded by isCounterShowing; later calls only refresh the
     * number.
     */
    private void showCounter() {
        if (!isCounterShowing) {
            binding.llCount.setVisibility(View.VISIBLE);
            binding.llOrderComplete.setVisibility(View.GONE);
            binding.txtPaymentMessage.setVisibility(View.GONE);
            isCounterShowing = true;
        }
        // The pre-increment also changes the stored counter, so the number shown is always the
        // server count plus one, for example 0 shows as "1".
        binding.txtCount.setText("" + ++counter);

    }

    @Override
    public void onClick(View view) {
        // Both ids lead to the same call; which status goes out depends only on seatStatus.
        switch (view.getId()) {
            case R.id.btnComplete:
                callChangeWaitingStatusApi();
                break;
            case R.id.llOrderComplete:
                callChangeWaitingStatusApi();
                break;
        }
    }
}
