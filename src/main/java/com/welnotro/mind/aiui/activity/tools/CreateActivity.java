/*
 * Builds a form from the list of CreaterInfo entries passed in the intent and shows each entry
 * either as a grid of choices (type 1) or as a text box. It then checks the answers and opens a
 * result screen or an outline screen. Answers go into one of two stores, chosen by whether the
 * first entry has a key: keyedAnswers by key, or answers by promptIndex. The keys and
 * promptIndexes lists record which fields must be filled. initView has to size these stores before
 * the add methods write into them. A submit tap runs validation, then the login, VIP and request
 * checks, and only then calls submit, whose mode picks the target screen and payload.
 */
package com.welnotro.mind.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bl.baseutils.utils.ToastUtils;
import com.bl.baseutils.widget.GridViewForScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.adapter.TableItemAdapter;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.CreaterInfo;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.widget.ChineseNumberEditText;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivityCreateBinding;

import logging.LogUtils;

import androidx.annotation.NonNull;

import app.callback.OnItemClickListener;
import callback.RequestCallback;

public class CreateActivity extends BaseVBActivity<ActivityCreateBinding> {

    /**
     * title is shown in the title bar and passed on as "from". promptId chooses the special button
     * text and is sent in mode 1.
     */
    private String title, promptId;
    /**
     * Defaults to "1" when the intent has no "key" extra. Only "1" and "2" lead anywhere in
     * submit.
     */
    private String mode = "1";
    /**
     * Answers for entries without keys, one slot per entry, indexed by promptIndex. They start as
     * "" so that set() has a slot to replace.
     */
    final List<String> answers = new ArrayList<>();
    /**
     * Answers for keyed entries. In mode 1 this map is also handed over as conditionsMap, and in
     * mode 2 five of its keys are read by name.
     */
    final HashMap<String, String> keyedAnswers = new HashMap<>();
    /**
     * Field descriptions read from the intent. The code calls get(0) on it, so the list must not
     * be empty.
     */
    private List<CreaterInfo> creaters;
    /**
     * Positions in answers that must be non-empty on submit. Filled only while the views are
     * built.
     */
    private final List<Integer> promptIndexes = new ArrayList<>();
    /**
     * Keys whose answers must be non-empty on submit. Every table entry adds to this list, but a
     * text entry adds only when it is starred.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Scratch list rebuilt on each submit tap from the required keys or indexes.
     */
    private final List<String> values = new ArrayList<>();

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .titleBar(getBinding().includeTitle.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16).init();
        // All intent extras are read before any view is built, because the add methods depend on
        // creaters and on the answer stores.
        title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        setTitle(title);
        // Any non-null "key" extra replaces the default mode.
        if (getIntent().getStringExtra("key") != null) {
            mode = getIntent().getStringExtra("key");
        }

        //年终总结特殊ppt
        if (mode != null && promptId.equals("11372") && mode.equals("2")) {
            getBinding().submitButton.setText("生成PPT大纲");
        }

        // The storage scheme comes from the first entry alone. For example, three entries without
        // keys give answers ["", "", ""], and each later set(promptIndex, …) needs promptIndex to
        // be 0, 1 or 2.
        if (creaters.get(0).key != null) {
            for (CreaterInfo createrInfo : creaters) {
                keyedAnswers.put(createrInfo.key, "");
            }
        } else {
            for (int i = 0; i < creaters.size(); i++) {
                answers.add("");
            }
        }

        // The position i is passed only so that the first view can show its top spacer.
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 1) {
                addTableInput(i, creaters.get(i));
            } else {
                addTextInput(i, creaters.get(i));
            }
        }

        // The VIP hint strip is set once, when the screen is built. It is not updated if the VIP
        // status changes later.
        if (VipManager.getInstance().isVip()) {
            getBinding().vipTip.vipTipLl.setVisibility(View.GONE);
        } else {
            getBinding().vipTip.vipTipLl.setVisibility(View.VISIBLE);
        }
        bindSubmitButton();
    }

    private void bindSubmitButton() {
        getBinding().submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        checkAndGenerate();
    }

    /**
     * The checks run in this order: empty fields, login, VIP, then the request check. The first
     * one that fails shows a message and returns, so nothing is submitted.
     */
    private void checkAndGenerate() {
        // Cleared so that repeated taps do not pile up values from earlier taps.
        values.clear();
        if (creaters.get(0).key != null) {
            // In keyed mode, a missing required key gives a null value, which counts as empty and
            // triggers the "fill in all items" toast.
            for (int i = 0; i < keys.size(); i++) {
                if (StringUtil.isEmpty(keyedAnswers.get(keys.get(i)))) {
                    ToastUtils.showToast(this, "存在未填项，请输入内容！");
                    return;
                }
            }
            for (int i = 0; i < keys.size(); i++) {
                values.add(keyedAnswers.get(keys.get(i)));
            }
        } else {
            for (int i = 0; i < promptIndexes.size(); i++) {
                values.add(answers.get(promptIndexes.get(i)));
            }
        }

        // In positional mode this is the only emptiness check. Only starred text fields and table
        // fields were put in promptIndexes.
        for (int i = 0; i < values.size(); i++) {
            if (StringUtil.isEmpty(values.get(i))) {
                ToastUtils.showToast(this, "请输入你想输入的内容！");
                return;
            }
        }

        if (!UserManager.getInstance().isLogin()) {
            // In the dialog, button position 1 is the login action. Any other choice just closes
            // the dialog, and the submit stays stopped.
            Utils.showTip(this, "您尚未登录，请先登录!", "取消","登录", new OnItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(CreateActivity.this);
                    }
                }
            });
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showMessage("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // submit runs only from onSuccess. Trial status 3 shows a daily-limit toast, status 5
        // shows a toast and opens the VIP center, and any other status does nothing.
        Utils.writeRequestHelp(1, new RequestCallback() {
            @Override
            public void onSuccess(int isIdea) {
                submit();
            }

            @Override
            public void onTrialStatus(int status) {
                switch (status) {
                    case 3:
                        ToastUtils.showToast(CreateActivity.this, R.string.today_trial_procedure);
                        break;
                    case 5:
                        ToastUtils.showToast(CreateActivity.this, R.string.trial_procedure);
                        startActivity(new Intent(CreateActivity.this, VipCenterActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * 添加表格项
     */
    private void addTableInput(int index, CreaterInfo createrInfo) {
        // Any table entry hides the placeholder. Text entries do not.
        getBinding().placeholder.setVisibility(View.GONE);
        View inputView = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View space = inputView.findViewById(R.id.space);
        TextView mNameTv = inputView.findViewById(R.id.m_name_tv);
        ImageView mStarIv = inputView.findViewById(R.id.m_star_iv);
        GridViewForScrollView mTableGv = inputView.findViewById(R.id.m_table_gv);
        ConstraintLayout custom_cl = inputView.findViewById(R.id.custom_cl);
        ChineseNumberEditText mInputEt = inputView.findViewById(R.id.m_input_et);
        TextView mSizeTv = inputView.findViewById(R.id.m_size_tv);
        if (index == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }

        // Table entries always count as required, whether or not the star is shown.
        if (createrInfo.key != null) {
            keys.add(createrInfo.key);
        } else {
            promptIndexes.add(createrInfo.promptIndex);
        }

        mNameTv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
        } else {
            mStarIv.setVisibility(View.GONE);
        }

        // The first option is the default answer, so infos must hold at least one item.
        if (createrInfo.key != null) {
            keyedAnswers.put(createrInfo.key, createrInfo.infos[0]);
        } else {
            answers.set(createrInfo.promptIndex, createrInfo.infos[0]);
        }

        TableItemAdapter adapter = new TableItemAdapter(CreateActivity.this);
        adapter.setItems(createrInfo.infos);
        mTableGv.setAdapter(adapter);
        mTableGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is refreshed only when the selection really changes.
                if (adapter.selectedPosition != position) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                String s = createrInfo.infos[position];
                // Choosing the custom option shows the free-text area and clears the answer. The
                // field then counts as empty until the user types something.
                if ("自定义".equals(s)) {
                    custom_cl.setVisibility(View.VISIBLE);
                    if (createrInfo.key != null) {
                        keyedAnswers.put(createrInfo.key, "");
                    } else {
                        answers.set(createrInfo.promptIndex, "");
                    }
                    // The edit listener is set again on each tap of the custom option. It writes
                    // the trimmed text as the answer and updates the length counter.
                    mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                        @Override
                        public void onLengthChanged(int length) {
                            mSizeTv.setText(length + "/" + createrInfo.limit);
                            if (createrInfo.key != null) {
                                keyedAnswers.put(createrInfo.key, mInputEt.getText().toString().trim());
                            } else {
                                answers.set(createrInfo.promptIndex, mInputEt.getText().toString().trim());
                            }
                        }
                    });
                } else {
                    // Choosing a fixed option hides the custom area and stores that option's text
                    // as the answer. Any custom text typed earlier is no longer used.
                    custom_cl.setVisibility(View.GONE);
                    if (createrInfo.key != null) {
                        keyedAnswers.put(createrInfo.key, s);
                    } else {
                        answers.set(createrInfo.promptIndex, s);
                    }
                }
            }
        });
        // The tag is promptIndex as text, and it is set even for keyed entries.
        inputView.setTag(createrInfo.promptIndex + "");
        getBinding().container.addView(inputView);
    }


    /**
     * 添加输入项
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addTextInput(int index,
                              CreaterInfo createrInfo) {
        View inputView = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View space = inputView.findViewById(R.id.space);
        TextView mNameTv = inputView.findViewById(R.id.m_name_tv);
        ImageView mStarIv = inputView.findViewById(R.id.m_star_iv);
        EditText mInputEt = inputView.findViewById(R.id.m_input_et);
        TextView mSizeTv = inputView.findViewById(R.id.m_size_tv);
        if (index == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }
        mNameTv.setText(createrInfo.title);
        // Only starred text fields are added to the required lists. Unstarred ones still store
        // their answers, and those answers are still sent.
        if (createrInfo.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
            if (createrInfo.key != null) {
                keys.add(createrInfo.key);
            } else {
                promptIndexes.add(createrInfo.promptIndex);
            }
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        mInputEt.setHint(createrInfo.hintStr);
        // The counter appears only for limited fields. The hard length cap applies only when limit
        // is positive. For example, with limit 50 the counter starts at "0/50" and typing stops
        // after 50 characters.
        if (createrInfo.isLimitNumber) {
            mSizeTv.setVisibility(View.VISIBLE);
            mSizeTv.setText("0/" + createrInfo.limit);
            if (createrInfo.limit > 0) {
                mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
            }
        } else {
            mSizeTv.setVisibility(View.GONE);
        }
        // For numeric fields, limit acts both as the length cap and, in the watcher below, as the
        // largest value allowed.
        if (createrInfo.isNumber) {
            mInputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        mInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Numbers above the limit are clamped to it, e.g. typing 150 with limit 100 gives
                // "100". The setText call fires this callback again, but then the number equals
                // the limit, so it does not loop. Empty or non-numeric text fails parsing and is
                // left as typed.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        BigInteger number = new BigInteger(s.toString());
                        int limit = createrInfo.limit;
                        if (number.compareTo(BigInteger.valueOf(limit)) > 0) {
                            mInputEt.setText(limit + "");
                            mInputEt.setSelection(mInputEt.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The counter shows the raw length of s, but the stored answer is the trimmed
                // text.
                if (createrInfo.isLimitNumber) {
                    mSizeTv.setText(s.length() + "/" + createrInfo.limit);
                }
                // Each keystroke overwrites the stored answer, so the stores always hold the
                // current trimmed text.
                if (createrInfo.key != null) {
                    keyedAnswers.put(createrInfo.key, mInputEt.getText().toString().trim());
                } else {
                    answers.set(createrInfo.promptIndex, mInputEt.getText().toString().trim());
                }
                // The trimmed text is also saved on the CreaterInfo entry itself.
                createrInfo.setInputStr(mInputEt.getText().toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (createrInfo.isNumber) {
            mInputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // inputHeight is in dp and is converted to pixels for the minimum height.
        mInputEt.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the box has text it can scroll, the parent is asked not to steal the
                // gesture, and it gets it back on ACTION_UP. Returning false lets the EditText
                // still handle the touch itself.
                if (Utils.canVerticalScroll(mInputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        getBinding().container.addView(inputView);
    }

    private void submit() {

        ParamsInfos infos = new ParamsInfos();
        // Mode 1 sends promptId, an empty content field and either the keyed map or the list of
        // quoted answers. For example, the answer abc becomes "abc" with the quote marks included.
        if (mode.equals("1")) {
            infos.content = "";
            infos.promptId = promptId;
            // The quoted copy is sent, so answers keeps the typed text for a later submit.
            List<String> quoted = new ArrayList<>();
            for (int i = 0; i < answers.size(); i++) {
                String s = answers.get(i);
                quoted.add("\"" + s + "\"");
            }
            if (creaters.get(0).key != null) {
                infos.conditionsMap = keyedAnswers;
            } else {
                infos.conditions = quoted;
            }
            LogUtils.logJson(GsonUtils.beanToJson(infos));
            Intent intent = new Intent(CreateActivity.this, ResultShowActivity.class);
            // The result screen gets the payload under "key2", along with the fixed value "1038"
            // under "key".
            intent.putExtra("key", "1038");
            intent.putExtra("key2", infos);
            intent.putExtra("from", title);
            startActivity(intent);
        } else if (mode.equals("2")) {
            // Mode 2 reads five fixed keys from keyedAnswers. If a key was never set, its field is
            // null.
            infos.job = keyedAnswers.get("position");
            infos.achievement = keyedAnswers.get("achievements");
            infos.challenge = keyedAnswers.get("challenges");
            infos.experience = keyedAnswers.get("growth");
            infos.prospect = keyedAnswers.get("plans");
            Intent intent = new Intent(CreateActivity.this, PPTOutlineStreamActivity.class);
            intent.putExtra("YearEndSpecial", infos);
            startActivity(intent);
            UmengUtil.useEvent("", "年终总结-输入需求生成述职PPT");
        }
    }

    /**
     * Messages arrive through the main-looper Handler and are ignored once the activity is
     * finishing. Each what code shows a different dialog or opens the result screen.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) return false;
            if (msg.what == 1000) {
                String str = (String) msg.obj;
                // An empty result opens a content-rejected dialog instead of the result screen.
                if (StringUtil.isEmpty(str)) {
                    Utils.showTip(CreateActivity.this, "创作内容违规，请重试!", "取消","知道了", null);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(CreateActivity.this, ResultShowActivity.class);
                    intent.putExtra("result", str);
                    intent.putExtra("from", title);
                    CreateActivity.this.startActivity(intent);
                }
            } else if (msg.what == 2500) {
                String tip = (String) msg.obj;
                Utils.showTip(CreateActivity.this, tip, "取消","知道了", null);
            } else if (msg.what == 3000) {
                String error = (String) msg.obj;
                // Long flagged text is shortened to its first 6 and last 6 characters. For
                // example, a 20-character string becomes 6 characters, then "...", then the last
                // 6. Text of 15 characters or fewer is shown in full.
                if (error.length() > 15) {
                    Utils.showTip(CreateActivity.this, "'"
                            + error.substring(0, 6)
                            + "..."
                            + error.substring(error.length() - 6, error.length())
                            + "'以上内容含有违规，请修改后重试!", "取消","知道了", null);
                } else {
                    Utils.showTip(CreateActivity.this, "'" + error + "'以上内容含有违规，请修改后重试!", "取消","知道了", null);
                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued messages stops them from opening dialogs or screens after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
