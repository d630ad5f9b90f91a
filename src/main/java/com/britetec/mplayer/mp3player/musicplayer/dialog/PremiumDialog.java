package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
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

import com.afollestad.materialdialogs.f;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.b.a.a.a.k;
import com.b.a.a.a.m;

public class PremiumDialog extends DialogFragment implements com.b.a.a.a.c_2.b_2 {


    com.b.a.a.a.c_2 billingClient;
    private k purchaseDetails;
    Context context;

    public static PremiumDialog newInstance() {
        PremiumDialog dialog = new PremiumDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update_premium, null);
        billingClient = new com.b.a.a.a.c_2(context, "", this);
        dialogView.findViewById(R.id.update_premium_1).setOnClickListener(new PremiumUpgradeButtonListener(this));
        dialogView.findViewById(R.id.update_premium_2).setOnClickListener(new PremiumUpgradeLinkListener(this));
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        Spannable sbt = new SpannableString("Get Audio Beats Pro with");
        sbt.setSpan(new ForegroundColorSpan(Color.RED), 3, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(sbt);
        dialogView.findViewById(R.id.ttv_restore).setOnClickListener(new RestorePurchaseClickListener(this));
        return new f.a_2(getActivity())
                .a(dialogView, false)
                .b();
    }

    @Override
    public void a(int errorCode, Throwable error) {
        AppLog.logError(error);
    }

    @Override
    public void b() {
        try {
            if (!(context != null ? com.b.a.a.a.c_2.a(context) : com.b.a.a.a.c_2.a(getActivity()))) {
                Toast.makeText(getActivity(), R.string.play_service_not_available, Toast.LENGTH_LONG).show();
                return;
            }
            this.purchaseDetails = billingClient.c("audio_beats_premium_version");
        } catch (NullPointerException e) {
            AppLog.logError(e);
        }
    }

    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.c();
        }
        super.onDestroy();
    }

    @Override
    public void a(String productId, m purchaseInfo) {
        if (!TextUtils.isEmpty(productId) && productId.equalsIgnoreCase("audio_beats_premium_version")) {
            AppSettings.getInstance(getActivity()).setPremium(true);
        }
        Toast.makeText(getActivity(), R.string.thank_you, Toast.LENGTH_LONG).show();
        if (AppSettings.getInstance(getActivity()).isPremium()) {
            dismiss();
            getActivity().recreate();
        }
    }

    @Override
    public void a() {

    }
}
