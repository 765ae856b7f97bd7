package in.kpis.zoopapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Polls the live order of the stored cart while at least one client is registered.
 * Clients send 1 (register msg.replyTo), 2 (unregister msg.replyTo) and 3 (arg1: the client's
 * connection hash code). The service sends 4 when the order's lines changed on the server (the
 * stored cart has then been rewritten), 5 when the order is suspended and 6 when it is paid.
 */
public class OrderSync extends Service {

    private static final long POLL_INTERVAL = 5000;

    private ArrayList<Messenger> clients = new ArrayList<>();
    private Handler pollHandler = new Handler();
    private boolean isPolling, isBusy;
    // The order and status last reported with 5 or 6, so each is sent once per order.
    private String notifiedOrderId, notifiedStatus;

    private final Messenger mMessenger = new Messenger(new IncomingHandler());

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            callOrderDetailsApi();
            pollHandler.postDelayed(this, POLL_INTERVAL);
        }
    };

    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.replyTo != null && !clients.contains(msg.replyTo))
                        clients.add(msg.replyTo);
                    startPolling();
                    break;
                case 2:
                    clients.remove(msg.replyTo);
                    if (clients.isEmpty())
                        stopPolling();
                    break;
                case 3:
                    // arg1 only identifies the client's connection; nothing depends on it.
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        stopPolling();
        super.onDestroy();
    }

    private void startPolling() {
        if (!isPolling) {
            isPolling = true;
            pollHandler.post(pollRunnable);
        }
    }

    private void stopPolling() {
        isPolling = false;
        pollHandler.removeCallbacks(pollRunnable);
    }

    private void sendToClients(int what) {
        for (int i = clients.size() - 1; i >= 0; i--) {
            try {
                clients.get(i).send(Message.obtain(null, what));
            } catch (RemoteException e) {
                // The client is gone.
                clients.remove(i);
            }
        }
    }

    /**
     * The order is the one in the stored cart; without an order id there is nothing to poll yet.
     * The endpoint follows the cart's venue type. A call still in flight skips this tick.
     */
    private void callOrderDetailsApi() {
        PlaceOrderResponseBean cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(this), PlaceOrderResponseBean.class);
        if (isBusy || cartBean == null || TextUtils.isEmpty(cartBean.getZoopOrderId()) || cartBean.getType() == null)
            return;

        final String type = cartBean.getType();
        final String zoopOrderId = cartBean.getZoopOrderId();
        String url;
        int requestTag;
        Class<?> packetClass = PlaceOrderResponseBean.class;
        if (type.equals("Restaurant")) {
            url = AppUrls.GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_GETORDERMENUDETAILS;
        } else if (type.equals("Theatre")) {
            url = AppUrls.THEATRE_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_THEATREGETORDERMENUDETAILS;
        } else if (type.equals("FoodCourt")) {
            url = AppUrls.FOOD_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_FOODGETORDERMENUDETAILS;
            packetClass = ArrayList.class;
        } else {
            url = AppUrls.QST_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_QSRGETORDERMENUDETAILS;
        }

        PlaceOrderResponseBean requestBean = new PlaceOrderResponseBean();
        requestBean.setZoopOrderId(zoopOrderId);
        requestBean.setApUserId(SharedPref.getUserId(this));
        String params = new Gson().toJson(requestBean);

        isBusy = true;
        try {
            new NetworkManager<PlaceOrderResponseBean>(packetClass, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    isBusy = false;
                    if (!responseClass.isSuccess())
                        return;
                    // The food court answers with one order per outlet.
                    ArrayList<PlaceOrderResponseBean> orders = new ArrayList<>();
                    if (type.equals("FoodCourt")) {
                        Type listType = new TypeToken<ResponseClass<ArrayList<PlaceOrderResponseBean>>>() {
                        }.getType();
                        ResponseClass<ArrayList<PlaceOrderResponseBean>> rClass = new Gson().fromJson(responseClass.getCompletePacket(), listType);
                        if (rClass.getResponsePacket() != null)
                            orders.addAll(rClass.getResponsePacket());
                    } else if (responseClass.getResponsePacket() != null) {
                        orders.add((PlaceOrderResponseBean) responseClass.getResponsePacket());
                    }
                    if (!orders.isEmpty())
                        checkOrder(zoopOrderId, orders);
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    isBusy = false;
                }
            }).callAPIJson(this, Constants.VAL_POST, url, params, "Loading...", false, requestTag);
        } catch (UnsupportedEncodingException e) {
            isBusy = false;
            e.printStackTrace();
        }
    }

    /**
     * A suspended order sends 5, a paid one ("Paid", or "Delivered" after it was paid) 6.
     * Otherwise the server lines are merged into the stored cart and 4 is sent if any line changed.
     */
    private void checkOrder(String zoopOrderId, ArrayList<PlaceOrderResponseBean> orders) {
        boolean suspended = false, paid = true;
        for (PlaceOrderResponseBean order : orders) {
            if ("Suspended".equals(order.getStatus()))
                suspended = true;
            if (!"Paid".equals(order.getStatus()) && !"Delivered".equals(order.getStatus()))
                paid = false;
        }
        String status = suspended ? "Suspended" : paid ? "Paid" : null;
        if (status != null) {
            if (!zoopOrderId.equals(notifiedOrderId) || !status.equals(notifiedStatus)) {
                notifiedOrderId = zoopOrderId;
                notifiedStatus = status;
                sendToClients(suspended ? 5 : 6);
            }
            return;
        }

        // The cart is read again: a client may have changed it while the call was running.
        PlaceOrderResponseBean cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(this), PlaceOrderResponseBean.class);
        if (cartBean == null || !zoopOrderId.equals(cartBean.getZoopOrderId()))
            return;

        if (mergeLines(cartBean, orders)) {
            SharedPref.setCartItemsJSON(this, new Gson().toJson(cartBean));
            sendToClients(4);
        }
    }

    /**
     * Server lines are matched to cart lines by refId. A matched line takes the server's status
     * and quantity; a line the cart lacks (e.g. added by another user at the table) is appended.
     * Server combos are flagged as combos, as AddItemsActi flags its own. Lines the server does
     * not know (still "Order") are left alone. Returns whether anything changed.
     */
    private boolean mergeLines(PlaceOrderResponseBean cartBean, ArrayList<PlaceOrderResponseBean> orders) {
        if (cartBean.getItems() == null)
            cartBean.setItems(new ArrayList<CartItemsBean>());
        ArrayList<CartItemsBean> cartLines = cartBean.getItems();

        ArrayList<CartItemsBean> serverLines = new ArrayList<>();
        for (PlaceOrderResponseBean order : orders) {
            if (order.getItems() != null)
                serverLines.addAll(order.getItems());
            if (order.getCombos() != null) {
                for (CartItemsBean combo : order.getCombos()) {
                    combo.setCombo(true);
                    serverLines.add(combo);
                }
            }
        }

        boolean changed = false;
        for (CartItemsBean serverLine : serverLines) {
            if (serverLine.getRequestStatus() == null)
                continue;
            CartItemsBean cartLine = null;
            for (CartItemsBean line : cartLines) {
                if (line.getRefId() == serverLine.getRefId()) {
                    cartLine = line;
                    break;
                }
            }
            if (cartLine == null) {
                cartLines.add(serverLine);
                changed = true;
            } else if (!serverLine.getRequestStatus().equals(cartLine.getRequestStatus())
                    || serverLine.getQuantity() != cartLine.getQuantity()) {
                cartLine.setRequestStatus(serverLine.getRequestStatus());
                cartLine.setQuantity(serverLine.getQuantity());
                changed = true;
            }
        }
        return changed;
    }
}
