/*
 * Offers the premium upgrade and a way to restore it. A billing processor is shared with three
 * listeners through the billingClient and context fields. Creating the dialog builds the processor
 * with this fragment as handler, wires two upgrade views to start the premium purchase, and wires
 * a restore link to recheck owned purchases. A completed premium purchase sets the premium flag in
 * AppSettings, then the dialog closes and the activity is recreated. The processor is released in
 * onDestroy.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class PremiumDialog extends DialogFragment implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler {


    /**
     * Package-visible so the upgrade and restore listeners can start purchases and query
     * ownership.
     */
    com.anjlab.android.iab.v3.BillingProcessor billingClient;
    private SkuDetails purchaseDetails;
    /**
     * Set in onCreateDialog; the restore listener shows its toasts with it.
     */
    Context context;

    public static PremiumDialog newInstance() {
        PremiumDialog dialog = new PremiumDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update_premium, null);
        billingClient = new com.anjlab.android.iab.v3.BillingProcessor(context, "", this);
        // Both upgrade views start the same purchase flow.
        dialogView.findViewById(R.id.update_premium_1).setOnClickListener(new PremiumUpgradeButtonListener(this));
        dialogView.findViewById(R.id.update_premium_2).setOnClickListener(new PremiumUpgradeLinkListener(this));
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        Spannable sbt = new SpannableString("Get Audio Beats Pro with");
        // Colours characters 3 up to but not including 19 red, which covers the words between
        // "Get" and "with".
        sbt.setSpan(new ForegroundColorSpan(Color.RED), 3, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(sbt);
        dialogView.findViewById(R.id.ttv_restore).setOnClickListener(new RestorePurchaseClickListener(this));
        return new MaterialDialog.Builder(getActivity())
                .customView(dialogView, false)
                .build();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        AppLog.logError(error);
    }

    @Override
    public void onBillingInitialized() {
        try {
            // Without the billing service, a toast is shown and no product details are loaded.
            if (!(context != null ? com.anjlab.android.iab.v3.BillingProcessor.isIabServiceAvailable(context) : com.anjlab.android.iab.v3.BillingProcessor.isIabServiceAvailable(getActivity()))) {
                Toast.makeText(getActivity(), R.string.play_service_not_available, Toast.LENGTH_LONG).show();
                return;
            }
            this.purchaseDetails = billingClient.getPurchaseListingDetails("audio_beats_premium_version");
        } catch (NullPointerException e) {
            AppLog.logError(e);
        }
    }

    /**
     * The purchase flow is started from the host activity, so its onActivityResult must pass the
     * result on to this dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingClient.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.release();
        }
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails purchaseInfo) {
        // Product ids are matched ignoring case; a null or empty id sets nothing.
        if (!TextUtils.isEmpty(productId) && productId.equalsIgnoreCase("audio_beats_premium_version")) {
            AppSettings.getInstance(getActivity()).setPremium(true);
        }
        // The thank-you toast is shown for any purchase, premium or not.
        Toast.makeText(getActivity(), R.string.thank_you, Toast.LENGTH_LONG).show();
        // Reads the stored flag, so this is also true when premium was set earlier. The dialog
        // then closes and the activity is recreated so the premium state takes effect.
        if (AppSettings.getInstance(getActivity()).isPremium()) {
            dismiss();
            getActivity().recreate();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }
}
