/*
 * Builds a form of text inputs from the CreaterInfo list passed in the launching Intent, one row
 * per entry whose type is 2, and on submit turns the keyed answers into a ParamsInfos for
 * PPTOutlineStreamActivity. initView reads the extras, then initInputs creates the rows and
 * records which fields are required, and each row's TextWatcher copies keyed text into inputValues
 * as the user types. Rows are tagged with their promptIndex string, and both example filling and
 * the check of unkeyed required fields find rows through that tag. Submitting needs every required
 * field non-empty, a logged-in user and a VIP account, checked in that order.
 */
package com.welnotro.mind.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.sunfusheng.marqueeview.MarqueeView;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.CreaterInfo;
import com.welnotro.mind.network.bean.ExampleBean;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.bl.baseutils.utils.ToastUtils;
import app.callback.OnItemClickListener;
import app.ui.binding.ActivityPromptToPptBinding;
import logging.LogUtils;

public class PromptToPptActivity extends BaseVBActivity<ActivityPromptToPptBinding> {

    String title;
    String promptId;
    /**
     * Must hold at least one entry before initInputs runs, because both initInputs and submit read
     * creaters.get(0) to decide whether keys are in use.
     */
    List<CreaterInfo> creaters;
    List<ExampleBean> examples;

    //项目类型
    String projectType = "";

    //按key保存的输入内容
    HashMap<String, String> inputValues = new HashMap<>();

    //必填项：有key的记录key，无key的记录序号
    List<Integer> pendingIndexes = new ArrayList<>();
    /**
     * Keys of starred fields in row creation order; submit reads their current values from
     * inputValues in this order.
     */
    List<String> inputKeys = new ArrayList<>();
    /**
     * Scratch list refilled on every submit with the required fields' text, keyed ones first, then
     * unkeyed ones in pendingIndexes order.
     */
    List<String> values = new ArrayList<>();

    //所有输入框
    private final List<EditText> inputEditTexts = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    private void addInputItem(int index, CreaterInfo creater) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_prompt_to_ppt_input, null);

        View spaceView = itemView.findViewById(R.id.space);
        TextView nameView = itemView.findViewById(R.id.m_name_tv);
        ImageView starView = itemView.findViewById(R.id.m_star_iv);
        EditText inputEditText = itemView.findViewById(R.id.m_input_et);
        TextView sizeView = itemView.findViewById(R.id.m_size_tv);
        LinearLayout btnDelete = itemView.findViewById(R.id.m_delete_ll);
        //输入框下方的功能区
        LinearLayout inputBottomFuncArea = itemView.findViewById(R.id.input_bottom_func_area);

        inputEditTexts.add(inputEditText);

        //first item margin to top
        if (index == 0) {
            // index is the position in creaters, not a row count, so only the entry at position 0
            // gets the spacer, and no row gets it when that entry is not type 2.
            spaceView.setVisibility(View.VISIBLE);
        }else {
            spaceView.setVisibility(View.GONE);
        }

        nameView.setText(creater.title);
        // A starred field is required: a keyed one is checked through inputValues by its key, an
        // unkeyed one through its row, found by promptIndex.
        if (creater.isShowStar) {
            starView.setVisibility(View.VISIBLE);

            String key = creater.key;
            if (key == null) {
                pendingIndexes.add(creater.promptIndex);
            } else {
                inputKeys.add(key);
            }
        } else {
            starView.setVisibility(View.GONE);
        }
        inputEditText.setHint(creater.hintStr);

        if (creater.isLimitNumber) {
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setText("0/" + creater.limit);
            // The counter shows even when limit is 0 or less, but a length filter is set only for
            // a positive limit.
            if (creater.limit > 0) {
                inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(creater.limit)});
            }
        } else {
            sizeView.setVisibility(View.GONE);
        }

        if (creater.isNumber) {
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LogUtils.d("beforeTextChanged === " + charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtils.d("onTextChanged === " + charSequence.toString());
                // For numeric fields the value, not the length, is capped: with limit 50, typing
                // "73" gives 73 > 50, so the text becomes "50" and the cursor moves to the end.
                // That setText runs this method again, where 50 is not above 50, so it stops.
                // Empty or non-numeric text makes BigInteger throw, and the text is left as typed.
                if (creater.isNumber && creater.limit > 0) {
                    try {
                        BigInteger number = new BigInteger(charSequence.toString());
                        int maxLength = creater.limit;
                        if (number.compareTo(BigInteger.valueOf(maxLength)) > 0) {
                            inputEditText.setText(maxLength + "");
                            inputEditText.setSelection(inputEditText.getText().length());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                if (creater.isLimitNumber) {
                    sizeView.setText(charSequence.length() + "/" + creater.limit);
                }

                //实时保存输入内容
                if (creater.key != null) {
                    // Only keyed fields are stored here; unkeyed ones are read from their view at
                    // submit time.
                    inputValues.put(creater.key, inputEditText.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.d("afterTextChanged === " + editable.toString());
            }
        });

        // This hides the delete button for numeric fields, but the height block below runs later
        // and shows it again when inputHeight is above 100.
        if (creater.isNumber) {
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            btnDelete.setVisibility(View.GONE);
        }

        // inputHeight is in dp: 0 hides the bottom bar, 100 keeps the layout's own height, and any
        // other value sets it, e.g. 150 becomes Utils.dip2px(this, 150) and, being above 100, also
        // shows the delete button.
        if (creater.inputHeight != 0) {
            if (creater.inputHeight != 100) {
                inputEditText.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Utils.dip2px(this, creater.inputHeight)
                ));
                if (creater.inputHeight > 100) {
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDelete.setOnClickListener((v) -> showClearConfirm(inputEditText, v));
                }
            }
        } else {
            //输入框高度为0，不显示底部功能区
            inputBottomFuncArea.setVisibility(View.GONE);
        }


        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the text can scroll, the parent is told not to intercept, so drags scroll
                // the text instead of the page; ACTION_UP allows interception again. Returning
                // false lets the EditText handle the touch as usual.
                if (Utils.canVerticalScroll(inputEditText)) {
                    //输入框可滚动时，禁止父布局拦截触摸事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //手指抬起时恢复父布局拦截
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // The tag is the promptIndex as a string, e.g. "3"; fillExamples and submit look rows up
        // with the same string.
        itemView.setTag(creater.promptIndex + "");
        getBinding().inputContainer.addView(itemView);
    }

    private void startOutlineActivity() {
        // Copies each inputValues entry, including "type" from projectType, onto the ParamsInfos
        // field of the same name through reflection.
        ParamsInfos paramsInfos = new ParamsInfos();
        HashMap<String, String> value = inputValues;
        Set<String> keys = inputValues.keySet();
        for (String key : keys
        ) {
            String tag = value.get(key);

            // 反射设置属性
            try {
                // Keys with no matching declared field, or whose field cannot take a String, throw
                // here and are skipped silently, so such a value never reaches ParamsInfos.
                Field field = ParamsInfos.class.getDeclaredField(key);
                field.setAccessible(true); // 设置为true可以访问私有属性
                field.set(paramsInfos, tag); // 修改属性值
            } catch (Exception e) {

            }
        }

        LogUtils.d(GsonUtils.beanToJson(paramsInfos));

        //跳转大纲页面
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        // The filled ParamsInfos travels under "PromptToPpt", and isInputAll is always true from
        // this screen.
        intent.putExtra("PromptToPpt", paramsInfos);
        intent.putExtra("isInputAll", true);
        startActivity(intent);
    }

    private void fillExamples(List<ExampleBean> subExamples) {
        for (ExampleBean example : subExamples
        ) {
            //单个示例任务
            View subExample = getBinding().inputContainer.findViewWithTag(example.promptIndex + "");
            if (example.type == 2) {
                EditText inputEt = subExample.findViewById(R.id.m_input_et);
                inputEt.setText(example.content);
            }
        }
    }

    private void setupSubmitClick() {
        getBinding().submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void setupExampleMarquee(List<ExampleBean> examples) {
        List<String> texts = new ArrayList<>();
        for (ExampleBean example : examples
        ) {
            texts.add(example.title);
        }
        // Titles are added in list order, so the clicked position indexes straight into examples
        // to pick its sub-examples.
        getBinding().marqueeView.startWithList(texts, com.sunfusheng.marqueeview.R.anim.anim_bottom_in, com.sunfusheng.marqueeview.R.anim.anim_top_out);
        getBinding().marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                fillExamples(examples.get(position).examples);
            }
        });
    }

    private void initInputs() {
        // "type" goes in first, so it reaches ParamsInfos even when no creater has a key.
        inputValues.put("type", projectType);
        // Keys are pre-filled only when the first entry has a key; then every entry's key maps to
        // "", so each keyed field reaches ParamsInfos even if never edited.
        if (creaters.get(0).key != null) {
            //预先为每个key放入空值
            for (CreaterInfo creater : creaters) {
                inputValues.put(creater.key, "");
            }
        }

        // Only type-2 entries get a row, but i stays the list index passed on for the first-row
        // spacer.
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 2) {
                addInputItem(i, creaters.get(i));
            }
        }
    }

    private void showClearConfirm(EditText inputEt, View btnClear) {
        String tagString = "是否要清空文本？";
        String input = inputEt.getText().toString();
        // Empty input gets no dialog. Position 1 is the second button, "清空"; clearing runs the
        // TextWatcher, resetting the counter and the stored value.
        if (input.isEmpty()) {
            return;
        }
        Utils.showTip(this, tagString, "取消", "清空", new OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                if (position == 1) {
                    inputEt.setText("");
                }
            }
        });
    }

    private void submit() {
        values.clear();
        // Same first-entry test as initInputs, so keyed checks happen only when keys were set up
        // there.
        if (creaters.get(0).key != null) {
            // Keyed required fields are checked in the order they were added.
            for (int i = 0; i < inputKeys.size(); i++) {
                values.add(inputValues.get(inputKeys.get(i)));
            }
        }
        // Required fields without a key are read from their input, found by the promptIndex tag.
        for (Integer promptIndex : pendingIndexes) {
            View itemView = getBinding().inputContainer.findViewWithTag(promptIndex + "");
            values.add(((EditText) itemView.findViewById(R.id.m_input_et)).getText().toString());
        }
        // A single empty value stops the submit with a toast before login or VIP status is looked
        // at.
        for (int i = 0; i < values.size(); i++) {
            if (StringUtil.isEmpty(values.get(i))) {
                ToastUtils.show(this, "请输入你想输入的内容！");
                return;
            }
        }

        //检查登录状态
        if (!UserManager.getInstance().isLogin()) {
            // A user who is not logged in goes to login and stops here; the VIP check runs only
            // for logged-in users.
            Utils.goLogin(this);
            return;
        }

        //检查会员
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(PromptToPptActivity.this, VipCenterActivity.class));
            return;
        }

        startOutlineActivity();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void updateExampleVisibility() {
        if (examples != null && !examples.isEmpty()) {
            getBinding().examplesContainer.setVisibility(View.VISIBLE);
            setupExampleMarquee(examples);
        } else {
            getBinding().examplesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(getBinding().includeTitle.titleBar).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(16).init();

        title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        projectType = getIntent().getStringExtra("projectType");
        // Both lists come from unchecked casts of Serializable extras; a null examples list is
        // handled by hiding the section, but creaters must be present.
        creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        examples = (List<ExampleBean>) getIntent().getSerializableExtra("examples");

        setTitle(title);

        // Rows have to exist before any example can be filled into them, and submit relies on the
        // required-field lists built here.
        initInputs();
        updateExampleVisibility();
        setupSubmitClick();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from RxBus before the base class finishes its own teardown.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
