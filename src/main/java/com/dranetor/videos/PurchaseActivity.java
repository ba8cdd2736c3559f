/*
 * Runs one in-app purchase and closes itself when the billing service answers. onCreate binds a
 * BillingService, checks billing support and requests the item named by the PURCHASE_ITEM_KEY
 * extra. For the live video item it also registers a LiveTvPurchaseObserver with ResponseHandler.
 * The observer updates DataModel's owned items and sends state messages to LiveVideoActivity's
 * handler. On the purchase response it records the response code and finishes the activity. The
 * static instance, set in onCreate, is shared by the observer and the dialog buttons;
 * onStart/onStop register and unregister the observer, and onDestroy unbinds the service.
 */
package com.dranetor.videos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.dranetor.R;
import com.dranetor.billing.BillingService;
import com.dranetor.billing.Consts;
import com.dranetor.billing.PurchaseObserver;
import com.dranetor.billing.ResponseHandler;
import com.dranetor.layout.model.DataModel;

import java.util.Locale;

public class PurchaseActivity extends Activity {

    public static final String TAG = "PurchaseActivity";

    /**
     * Preference key of the flag that marks the database as initialized.
     */
    private static final String DB_INITIALIZED = "db_initialized";

    private BillingService service;
    /**
     * Set in onCreate before the observer is built, because the observer's constructor and the
     * dialog's OK button reach the activity through it.
     */
    private static PurchaseActivity instance;
    private LiveTvPurchaseObserver liveTvPurchaseObserver;

    public static final String PURCHASE_ITEM_KEY = "PURCHASE_ITEM_KEY";
    public static final String PURCHASING_RESULT_KEY = "PURCHASING_RESULT_KEY";
    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.purchase_actvity);

        service = new BillingService();
        service.setContext(this);
        mHandler = new Handler();
        instance = this;

        // Check if billing is supported.
        String developerPayload = null;
        // Stays empty unless the extra matches, so requestPurchase is called with "" for any other
        // item.
        String purchaseItem = "";
        if (!service.checkBillingSupported()) {
            showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
        } else {
            try {
                // Calling equalsIgnoreCase on the literal makes a missing extra (null) compare
                // false instead of throwing.
                if ("acc.video.live".equalsIgnoreCase(this
                        .getIntent().getStringExtra(PurchaseActivity.PURCHASE_ITEM_KEY))) {
                    purchaseItem = "acc.video.live";
                    // Any exception from here, such as a missing LiveVideoActivity instance, jumps
                    // to the catch before the observer is created; the purchase request below
                    // still runs.
                    LiveVideoActivity.getInstance().getStateHandler().sendEmptyMessage(10);
                    liveTvPurchaseObserver = new LiveTvPurchaseObserver(mHandler);
                    ResponseHandler.register(liveTvPurchaseObserver);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }

            // A false return is treated like unsupported billing and shows the same dialog.
            if (!service.requestPurchase(purchaseItem, developerPayload)) {
                showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
            }
        }
    }

    /**
     * If the database has not been initialized, requests a restore of the
     * user's transactions.
     */
    private void restoreDatabase() {
        // getPreferences uses a file private to this activity class, so the flag is not shared
        // with other activities.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
        if (!initialized) {
            service.restoreTransactions();
            Toast.makeText(this, "Restoring transactions", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Replaces the language and/or country of the device into the given URL.
     *
     * @param url the URL to act as a template for replacing the language and/or
     *        country into
     * @return the url with %lang% and %region% replaced by actuals
     */
    private String replaceLanguageAndRegion(String url) {
        // Substitute language and or region if present in the Url.
        if (url.contains("%lang%") || url.contains("%region%")) {
            // Example: with a default locale of English/United States, "help/%lang%-%region%"
            // becomes "help/en-us"; an empty country replaces %region% with nothing.
            Locale locale = Locale.getDefault();
            url = url.replace("%lang%", locale.getLanguage().toLowerCase());
            url = url.replace("%region%", locale.getCountry().toLowerCase());
        }
        return url;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Unknown ids return null, so showDialog with any other id shows nothing.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_CANNOT_CONNECT_ID:
                dialog = createDialog(
                        R.string.cannot_connect_title, R.string.cannot_connect_message);
                break;
            case DIALOG_BILLING_NOT_SUPPORTED_ID:
                dialog = createDialog(
                        R.string.billing_not_supported_title, R.string.billing_not_supported_message);
                break;
            default:
                break;
        }
        return dialog;
    }
    
    /**
     * Creates a dialog.
     *
     * @param titleId resource id for the dialog's title.
     * @param messageId resource id for the dialog's message.
     * @return Dialog
     */
    private Dialog createDialog(int titleId, int messageId) {
        // Built anew for each dialog, so the help link follows the locale in effect when the
        // dialog is first created.
        String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
        Log.i(TAG, helpUrl);
        // Final so the "learn more" listener can capture it.
        final Uri helpUri = Uri.parse(helpUrl);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog is left only through OK, which finishes the activity, or
        // "learn more", which opens the help URI and leaves this activity running.
        builder.setTitle(titleId)
               .setIcon(android.R.drawable.stat_sys_warning)
               .setMessage(messageId)
               .setCancelable(false)
               .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       instance.finish();
                   }
               })
               .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
                       startActivity(intent);
                   }
               });
        return builder.create();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // respond to Purchase Observer
        ResponseHandler.register(liveTvPurchaseObserver);
    }


    @Override
    protected void onStop() {
        super.onStop();

        // stop responding to Purchase Observer
        ResponseHandler.unregister(liveTvPurchaseObserver);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        
        service.unbind();
    }

    /**
    * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
    * messages to this application so that we can update the UI.
    */
    private class LiveTvPurchaseObserver extends PurchaseObserver{

        public LiveTvPurchaseObserver(Handler handler){
            // Uses the static instance, which onCreate has already set to this activity.
            super(instance, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            Log.i(TAG, "supported: " + supported);
            if (supported) {
                // Restore is requested only when billing is supported and the preference flag is
                // still false.
                restoreDatabase();
            } else {
                Log.i(TAG, "Billing is not supported");
            }
        }


        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState,
                String itemId, int quantity, long purchaseTime,
                String developerPayload) {
            Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);


            // Only PURCHASED adds the item and sends message 10; every other state removes the
            // item and sends message 20.
            if(purchaseState == Consts.PurchaseState.PURCHASED){
                DataModel.getInstance().getOwnedItems().add(itemId);
                LiveVideoActivity.getInstance().getStateHandler().sendEmptyMessage(10);
                Log.d(TAG, "Item [" + itemId + "] purchased");
            }
            else{
                DataModel.getInstance().getOwnedItems().remove(itemId);
                LiveVideoActivity.getInstance().getStateHandler().sendEmptyMessage(20);
            }
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {

            // The result code passed to setResult is RESULT_OK for every response; the billing
            // outcome is kept only as the enum ordinal in this activity's own intent.
            PurchaseActivity.this.getIntent().putExtra(PURCHASING_RESULT_KEY, responseCode.ordinal());
            PurchaseActivity.instance.setResult(RESULT_OK);

            Log.d(TAG, request.mProductId + ": " + responseCode);
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                Log.i(TAG, "purchase was successfully sent to server");
            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
                Log.i(TAG, "user canceled purchase");
            } else {
                Log.i(TAG, "purchase failed");
            }

            // Finishing here ends the purchase screen after any response, whether it succeeded,
            // was canceled or failed.
            PurchaseActivity.instance.finish();
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
        }
    }
}
