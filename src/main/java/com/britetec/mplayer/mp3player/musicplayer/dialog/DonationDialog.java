package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.f;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.b.a.a.a.c_2;
import com.b.a.a.a.k;
import com.b.a.a.a.m;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DonationDialog extends DialogFragment implements c_2.b_2 {

    private c_2 billingClient;

    private LinearLayout progressContainer;

    private List<k> products;

    private RecyclerView recyclerView;
    private Context context;

    public static DonationDialog newInstance() {
        DonationDialog dialog = new DonationDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getContext();
        this.billingClient = new c_2(getContext(), "",  this);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_donation, null);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        progressContainer = (LinearLayout) dialogView.findViewById(R.id.progress_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ((ProgressBar) dialogView.findViewById(R.id.progress))
                .getIndeterminateDrawable().setColorFilter(
                ControlsHelper.getThemeColor(context, R.attr.icon_color), PorterDuff.Mode.MULTIPLY);
        return new f.a_2(getContext())
                .a(dialogView, false)
                .b();
    }

    @Override
    public void a(String productId, m purchaseInfo) {
        Toast.makeText(getContext(), R.string.thank_you, Toast.LENGTH_LONG).show();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode, Throwable error) {
        AppLog.logError(error);
    }

    @Override
    public void b() {
        try {
            if (!(context != null ? c_2.a(context) : c_2.a(getActivity()))) {
                Toast.makeText(getActivity(), "Playstore service not available in your device", Toast.LENGTH_LONG).show();
                return;
            }
            ArrayList<String> ids = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.donation_ids)));
            products = this.billingClient.a(ids);
            if (products != null && products.size() > 0) {
                progressContainer.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(new DonationAdapter(this.products));
        } catch (NullPointerException e) {
            AppLog.logError(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingClient.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.c();
        }
        super.onDestroy();
    }

    class DonationAdapter extends RecyclerView.Adapter {
        private List<k> products;

        public DonationAdapter(List<k> products) {
            this.products = products;
        }

        public DonationViewHolder createDonationViewHolder(ViewGroup parent, int viewType) {
            return new DonationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.donate_item, parent, false));
        }

        public void bindDonation(DonationViewHolder holder, int position) {
            k product = this.products.get(position);
            holder.titleView.setText(product.b.replace("(Audio Beats - Music Player)", ""));
            holder.descriptionView.setText(product.c);
            holder.priceView.setText(product.o);
            boolean purchased = DonationDialog.this.billingClient.a(product.a);
            DonationDialog.setStrikethrough(holder.titleView, purchased);
            DonationDialog.setStrikethrough(holder.descriptionView, purchased);
            DonationDialog.setStrikethrough(holder.priceView, purchased);
            holder.rootView.setOnClickListener(new DonationClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.products != null ? this.products.size() : 0;
        }

        DonationDialog getDonationDialog() {
            return DonationDialog.this;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createDonationViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindDonation((DonationViewHolder) viewHolder, i);
        }

        public class DonationViewHolder extends RecyclerView.ViewHolder {
            private View rootView;
            private TextView descriptionView;
            private TextView priceView;
            private TextView titleView;

            public DonationViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.titleView = (TextView) itemView.findViewById(R.id.donation_title);
                this.descriptionView = (TextView) itemView.findViewById(R.id.donation_description);
                this.priceView = (TextView) itemView.findViewById(R.id.donation_price);
            }
        }
    }

    private static void setStrikethrough(TextView view, boolean add) {
        view.setPaintFlags(add ? view.getPaintFlags() | 16 : view.getPaintFlags() & -17);
    }

    void donate(int index) {
        this.billingClient.a(getActivity(), getResources().getStringArray(R.array.donation_ids)[index]);
    }
}
