/*
 * Lists donation products from the in-app billing service and lets the user buy one. Creating the
 * dialog builds a billing processor with this fragment as its handler. Once the processor reports
 * ready, onBillingInitialized fetches details for the ids in the donation_ids array and hands them
 * to DonationAdapter. Each row shows one product, struck through when it is already bought, and a
 * tap calls donate with the row position. Purchase results arrive through onActivityResult, and
 * the processor is released in onDestroy.
 */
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DonationDialog extends DialogFragment implements BillingProcessor.IBillingHandler {

    private BillingProcessor billingClient;

    private LinearLayout progressContainer;

    /**
     * Stays null until billing initialises; the adapter receives this same list.
     */
    private List<SkuDetails> products;

    private RecyclerView recyclerView;
    /**
     * Captured in onCreateDialog so the billing callback has a context to check the service with;
     * getActivity is the fallback when it is null.
     */
    private Context context;

    public static DonationDialog newInstance() {
        DonationDialog dialog = new DonationDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getContext();
        // This fragment is passed as the handler, so billing events come back to the callbacks
        // below.
        this.billingClient = new BillingProcessor(getContext(), "",  this);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_donation, null);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        progressContainer = (LinearLayout) dialogView.findViewById(R.id.progress_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ((ProgressBar) dialogView.findViewById(R.id.progress))
                .getIndeterminateDrawable().setColorFilter(
                ControlsHelper.getThemeColor(context, R.attr.icon_color), PorterDuff.Mode.MULTIPLY);
        return new MaterialDialog.Builder(getContext())
                .customView(dialogView, false)
                .build();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails purchaseInfo) {
        Toast.makeText(getContext(), R.string.thank_you, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        AppLog.logError(error);
    }

    @Override
    public void onBillingInitialized() {
        try {
            // Stops with a toast when the device has no in-app billing service; the list then
            // stays empty and the spinner keeps showing.
            if (!(context != null ? BillingProcessor.isIabServiceAvailable(context) : BillingProcessor.isIabServiceAvailable(getActivity()))) {
                Toast.makeText(getActivity(), "Playstore service not available in your device", Toast.LENGTH_LONG).show();
                return;
            }
            // The ids are copied into an ArrayList because the details lookup takes that type.
            ArrayList<String> ids = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.donation_ids)));
            products = this.billingClient.getPurchaseListingDetails(ids);
            // The spinner is hidden only when at least one product came back; a null or empty
            // result leaves it visible.
            if (products != null && products.size() > 0) {
                progressContainer.setVisibility(View.GONE);
            }
            // The adapter is set even when products is null, in which case getItemCount reports
            // zero rows.
            recyclerView.setAdapter(new DonationAdapter(this.products));
        } catch (NullPointerException e) {
            AppLog.logError(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor handles results of its own purchase flow; anything it does not
        // recognise goes to the default handling.
        if (!billingClient.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The processor is null when the dialog is destroyed before onCreateDialog ran.
        if (billingClient != null) {
            billingClient.release();
        }
        super.onDestroy();
    }

    class DonationAdapter extends RecyclerView.Adapter {
        private List<SkuDetails> products;

        public DonationAdapter(List<SkuDetails> products) {
            this.products = products;
        }

        public DonationViewHolder createDonationViewHolder(ViewGroup parent, int viewType) {
            return new DonationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.donate_item, parent, false));
        }

        public void bindDonation(DonationViewHolder holder, int position) {
            SkuDetails product = this.products.get(position);
            // A fixed suffix is cut from the product title before it is displayed.
            holder.titleView.setText(product.title.replace("(Audio Beats - Music Player)", ""));
            holder.descriptionView.setText(product.description);
            holder.priceView.setText(product.priceText);
            // Ownership is asked on every bind, so the strike-through matches what the billing
            // processor knows at that moment.
            boolean purchased = DonationDialog.this.billingClient.isPurchased(product.productId);
            DonationDialog.setStrikethrough(holder.titleView, purchased);
            DonationDialog.setStrikethrough(holder.descriptionView, purchased);
            DonationDialog.setStrikethrough(holder.priceView, purchased);
            // A new listener on each bind captures this row's position for donate.
            holder.rootView.setOnClickListener(new DonationClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while products is null, so binding never reaches a null list.
            return this.products != null ? this.products.size() : 0;
        }

        /**
         * Lets the click listener reach the enclosing dialog.
         */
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

    /**
     * 16 is Paint.STRIKE_THRU_FLAG and -17 is its bitwise complement, so OR sets that bit and AND
     * clears it. Flags 1 become 17 with add and go back to 1 without it; other flags are
     * untouched.
     */
    private static void setStrikethrough(TextView view, boolean add) {
        view.setPaintFlags(add ? view.getPaintFlags() | 16 : view.getPaintFlags() & -17);
    }

    /**
     * Looks up the product id at the index the row was bound at, so rows map to ids by their
     * position in the donation_ids array.
     */
    void donate(int index) {
        this.billingClient.purchase(getActivity(), getResources().getStringArray(R.array.donation_ids)[index]);
    }
}
