/*
 * Shows the signed-in user's bill history in a list and lets the user request an invoice for some
 * of those bills. initView wires the adapter and, if the user is logged in, loadBills fetches the
 * bills through BillsApi. Results reach the adapter only through the handler: message 1000 carries
 * the list stored in historyList, and message 2000 carries an error text. Item clicks are
 * throttled first. For bill types 12, 13 and 14, a click opens the invoice dialog either at once
 * or after fetching the bill's detail with request "1162". The dialog keeps its choices in
 * invoiceType and headerType, checks the form on submit and sends request "1161".
 */
package com.welnotro.mind.aiui.activity.mine;

import com.welnotro.mind.network.ApiCallback;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.baseutils.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.BillsAdapter;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.BillsApi;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetBean;
import com.welnotro.mind.network.bean.Bills;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

import calranex.AnimationStyles;
import androidx.annotation.NonNull;
import app.ui.binding.ActivityBillsBinding;

public class BillsActivity extends BaseVBActivity<ActivityBillsBinding> {
    /**
     * Set only when a fetch returns at least one bill, and stays null until then. Clicks can only
     * reach handleItemClick after the adapter has been given this list, so indexing it by position
     * matches the rows shown.
     */
    private List<Bills.HistoryBean> historyList;
    private BillsAdapter adapter;
    /**
     * Updated only when a click is accepted. For example, a click at 1000 ms is accepted, one at
     * 1400 ms is dropped because 400 is under 500, and one at 1500 ms is accepted.
     */
    private long lastClickTime = 0;
    private static final long CLICK_INTERVAL_MS = 500;
    /**
     * "1" selects the enterprise header and "2" the personal one. Each dialog resets it and the
     * header buttons change it. The apply button reads it to decide which fields to check and
     * send.
     */
    private String headerType = "1";
    /**
     * This field and the eleven after it are filled only when apply is tapped. Each tap copies
     * every form field, whichever header type is chosen.
     */
    private String openBank;
    private String bankAccount;
    private String enterpriseAddress;
    private String enterprisePhone;
    private String enterpriseName;
    private String taxId;
    private String email;
    private String phone;
    private String personNumber;
    private String personName;
    private String personCard;
    private String personMailbox;
    // 1000: bills loaded, 2000: load error with message in obj
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Drops late messages once the activity is finishing, so the adapter and toasts are
            // not touched then. Returning false lets Handler fall through to its own, empty,
            // handleMessage.
            if (isFinishing()) return false;
            if (msg.what == 1000) {
                adapter.setData(historyList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2000) {
                // onError only posts this message with a non-empty String, so the cast holds.
                String err = (String) msg.obj;
                ToastUtils.showToast(BillsActivity.this, err);
            }
            return false;
        }
    });
    /**
     * "1" marks the ordinary invoice and "2" the special one, as set by the two invoice buttons in
     * the dialog.
     */
    private String invoiceType = "1";

    /**
     * Every click passes through here so that a double tap cannot open two dialogs or start two
     * detail requests.
     */
    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();

        // Ignore repeated clicks within the interval
        if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = currentTime;
        handleItemClick(position);
    }

    /**
     * Only bill types "12", "13" and "14" react, and any other row is ignored. State "0" opens the
     * dialog with the row's own data. Any other state first fetches the bill's current detail by
     * bill_id and opens the dialog with that detail instead.
     */
    private void handleItemClick(int position) {
        if ("12".equals(historyList.get(position).getType())
                || "13".equals(historyList.get(position).getType())
                || "14".equals(historyList.get(position).getType())) {
            if ("0".equals(historyList.get(position).getState())) {
                showInvoiceDialog(BillsActivity.this, historyList.get(position));
            } else {
                // The loading view is hidden in both callbacks, so it cannot be left showing after
                // the request ends.
                showLoading("请稍后...");
                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("bill_id", historyList.get(position).getBill_id());
                ApiRequester.requestWithRetry(BillsActivity.this, "1162", new Gson().toJson(requestMap), new ApiCallback.Listener() {
                    @Override
                    public void onError(String err) {
                        hideLoading();
                        showToast(err);
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            // Loading is hidden before parsing, so a malformed reply only logs its
                            // stack trace and no dialog opens.
                            hideLoading();
                            BaseNetBean<Bills.HistoryBean> baseNetBean = GsonUtils.buildGson()
                                    .fromJson(json, new TypeToken<BaseNetBean<Bills.HistoryBean>>() {
                                    }.getType());
                            showInvoiceDialog(BillsActivity.this, baseNetBean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void setupItemClickListener() {
        getBinding().listView.setOnItemClickListener(
                (parent, view, position, id) -> onHistoryItemClick(parent, view, position, id)
        );
    }

    @Override
    protected void initView() {
        // Registers the activity with RxBus before any view setup.
        RxBus.get().register(this);

        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle(getString(R.string.订单中心));
        adapter = new BillsAdapter(BillsActivity.this);
        getBinding().listView.setAdapter(adapter);
        // The empty view stays visible while the adapter has no rows, which includes the case
        // where the user is not logged in and nothing is fetched.
        getBinding().listView.setEmptyView(getBinding().emptyView);
        if (UserManager.getInstance().isLogin()) {
            loadBills();
        }
        setupItemClickListener();
    }

    private void loadBills() {
        BillsApi billsApi = new BillsApi(BillsActivity.this);
        billsApi.fetchBills(new BillsApi.Callback() {

            @Override
            public void onBillsLoaded(Bills bills) {
                // An empty history returns without posting a message, so the list and historyList
                // keep whatever they held before.
                if (bills.getHistory().size() == 0) return;
                historyList = bills.getHistory();
                // The list goes to the adapter by way of the handler rather than directly, so the
                // update runs on the handler's thread and is skipped once the activity is
                // finishing.
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onError(String err) {
                // Empty error texts are dropped without any toast.
                if (!StringUtil.isEmpty(err)) {
                    Message message = new Message();
                    message.obj = err;
                    message.what = 2000;
                    handler.sendMessage(message);
                }
            }
        });
    }


    /**
     * Builds the invoice request dialog for one bill. invoiceType and headerType start as ordinary
     * and enterprise to match the buttons and fields a new dialog shows.
     */
    public void showInvoiceDialog(Activity activity, Bills.HistoryBean historyBean) {
        invoiceType = "1";
        headerType = "1";
        BottomDialog.Builder builder = new BottomDialog.Builder<>(activity);
        builder.setLayoutRes(R.layout.dialog_invoice)
                .setHeight(80)
                .setAnimStyle(AnimationStyles.BOTTOM_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, contentView) -> {
                    dismissDialog(dialog, contentView);
                });
        // The views are looked up on the builder before show, so the listeners are attached before
        // the dialog appears.
        TextView ordinaryInvoice = (TextView) builder.findViewById(R.id.ordinary_invoice);
        TextView specialInvoice = (TextView) builder.findViewById(R.id.special_invoice);
        TextView enterprise_type = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView person_type = (TextView) builder.findViewById(R.id.heading_type_person);
        LinearLayout person_ll = (LinearLayout) builder.findViewById(R.id.person_ll);
        LinearLayout enterprise_ll = (LinearLayout) builder.findViewById(R.id.enterprise_ll);
        // The two invoice buttons act as a pair. The tapped one gets the theme background and
        // white text, the other gets the grey background and third_color text, and invoiceType
        // follows the tapped one.
        ordinaryInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "1";
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                specialInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        specialInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "2";
                specialInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        // The header buttons work the same way and also swap which field group is visible.
        // Enterprise shows enterprise_ll and person shows person_ll.
        enterprise_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "1";
                enterprise_type.setBackgroundResource(R.drawable.rect_theme_7);
                enterprise_type.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                person_type.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                person_type.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.GONE);
                enterprise_ll.setVisibility(View.VISIBLE);
            }
        });
        person_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "2";
                person_type.setBackgroundResource(R.drawable.rect_theme_7);
                person_type.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                enterprise_type.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                enterprise_type.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.VISIBLE);
                enterprise_ll.setVisibility(View.GONE);
            }
        });
        EditText person_num_et = (EditText) builder.findViewById(R.id.person_num_et);
        EditText person_name_et = (EditText) builder.findViewById(R.id.person_name_et);
        EditText person_card_et = (EditText) builder.findViewById(R.id.person_card_et);
        EditText person_mailbox_et = (EditText) builder.findViewById(R.id.person_mailbox_et);

        EditText enterprise_name_et = (EditText) builder.findViewById(R.id.enterprise_name_et);
        EditText enterprise_tax_et = (EditText) builder.findViewById(R.id.enterprise_tax_et);
        EditText enterprise_mailbox_et = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
        EditText enterprise_num_et = (EditText) builder.findViewById(R.id.enterprise_num_et);
        EditText enterprise_phone_et = (EditText) builder.findViewById(R.id.enterprise_phone_et);
        EditText enterprise_address_et = (EditText) builder.findViewById(R.id.enterprise_address_et);
        EditText enterprise_bank_et = (EditText) builder.findViewById(R.id.enterprise_bank_et);
        EditText enterprise_bank_num_et = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);
        TextView apply_for = (TextView) builder.findViewById(R.id.apply_for);
        apply_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both field groups are read on every tap, but only the group matching headerType
                // is checked and put into the request.
                personNumber = person_num_et.getText().toString();
                personName = person_name_et.getText().toString();
                personCard = person_card_et.getText().toString();
                personMailbox = person_mailbox_et.getText().toString();
                enterpriseName = enterprise_name_et.getText().toString();
                taxId = enterprise_tax_et.getText().toString();
                email = enterprise_mailbox_et.getText().toString();
                phone = enterprise_num_et.getText().toString();
                enterprisePhone = enterprise_phone_et.getText().toString();
                enterpriseAddress = enterprise_address_et.getText().toString();
                openBank = enterprise_bank_et.getText().toString();
                bankAccount = enterprise_bank_num_et.getText().toString();

                // invoice_type, bill_id, out_trade_no and fee are sent for either header type and
                // come from the bill that opened the dialog.
                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("invoice_type", invoiceType);
                requestMap.put("bill_id", historyBean.getBill_id());
                requestMap.put("out_trade_no", historyBean.getTradeno());
                requestMap.put("fee", historyBean.getFee());
                // For the enterprise header, name, tax id, email and the enterprise_num_et value
                // (sent as "phone") are required. Enterprise phone, address, bank and account are
                // sent even when empty. The check compares against "" only, so text made of spaces
                // passes.
                if ("1".equals(headerType)) {
                    if ("".equals(enterpriseName) || "".equals(taxId)
                            || "".equals(email) || "".equals(phone)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    requestMap.put("header_type", headerType);
                    requestMap.put("header_title", enterpriseName);
                    requestMap.put("tax_id", taxId);
                    requestMap.put("email", email);
                    requestMap.put("phone", phone);
                    requestMap.put("enterprise_phone", enterprisePhone);
                    requestMap.put("enterprise_address", enterpriseAddress);
                    requestMap.put("open_bank", openBank);
                    requestMap.put("bank_account", bankAccount);
                } else {
                    // For the personal header, number, name and mailbox are required, and id_card
                    // is sent even if empty. On a failed check the dialog stays open with its
                    // input kept.
                    if ("".equals(personNumber) || "".equals(personName) || "".equals(personMailbox)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    requestMap.put("header_type", headerType);
                    requestMap.put("header_title", personName);
                    requestMap.put("email", personMailbox);
                    requestMap.put("phone", personNumber);
                    requestMap.put("id_card", personCard);
                }
                showLoading("申请中...");

                // On error, the toast shows the reason and the dialog closes while the list stays
                // on screen. On success, the whole activity finishes.
                ApiRequester.requestWithRetry(BillsActivity.this, "1161", new Gson().toJson(requestMap), new ApiCallback.Listener() {
                    @Override
                    public void onError(String err) {
                        showToast("申请失败！" + err);
                        hideLoading();
                        builder.dismiss();
                    }

                    @Override
                    public void onSuccess(String j) {
                        showToast("申请成功");
                        hideLoading();
                        finish();
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Closes the dialog when one is given and does nothing on null.
     */
    private static void dismissDialog(BottomDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued 1000 or 2000 messages so that none are delivered after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
