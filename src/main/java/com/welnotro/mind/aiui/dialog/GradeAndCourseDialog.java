/*
 * Shows a bottom-anchored grid of strings in three columns, from which the user picks one entry
 * and submits its index. Callers set the data, listener and optional starting position, then show
 * the dialog. onCreate builds the adapter from whatever data and selectedPosition are held at that
 * moment. After that the selection lives in the adapter. Item taps and setSelectedPosition both
 * move it while refreshing only the old and new rows, and the submit button hands the chosen index
 * to OnSelectListener.
 */
package com.welnotro.mind.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.baseutils.widget.GradientView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.adapter.rv.GradeAndCourseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GradeAndCourseDialog extends Dialog {
    private Context context;
    private List<String> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private GradeAndCourseAdapter adapter;
    private OnSelectListener listener;
    private GradientView submitGv;
    private TextView titleTv;
    private int type;
    /** The selection asked for before the adapter exists; applied in onCreate. */
    private int selectedPosition = 0;

    public GradeAndCourseDialog(@NonNull Context context, int type) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.type = type;
        // With both flags off, neither the back key nor an outside tap closes the dialog; within
        // this class only a submit that reaches a listener dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade_and_course);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        recyclerView = findViewById(R.id.m_recycler_view);
        submitGv = findViewById(R.id.m_submit_gv);
        titleTv = findViewById(R.id.m_title_tv);
        // A type of 0 titles the dialog as a grade picker; any other value titles it as a subject
        // picker.
        titleTv.setText(type == 0 ? "选择年级" : "选择学科");
        adapter = new GradeAndCourseAdapter();
        // Carries over a position given before onCreate; if setSelectedPosition was never called,
        // index 0 starts selected.
        adapter.setSelectedIndex(selectedPosition);
        adapter.setList(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.setOnItemClickListener(this::onItemClick);
        submitGv.setOnClickListener(this::onSubmitClick);
    }

    /**
     * onCreate hands the list held at that time to the adapter, so this must be called before the
     * dialog is first shown; later calls only replace the field.
     */
    public void setData(List<String> dataList) {
        this.dataList = dataList;
    }

    private void onSubmitClick(View v) {
        int selectIndex = adapter.getSelectedIndex();
        // An index of -1 means nothing is selected, so submit is ignored and the dialog stays
        // open.
        if (selectIndex == -1) {
            return;
        }
        // Dismissal happens only after the index reaches a listener; with no listener set, submit
        // leaves the dialog open.
        if (listener != null) {
            listener.onSelect(selectIndex);
            dismiss();
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int beforeSelect = this.adapter.getSelectedIndex();
        this.adapter.setSelectedIndex(position);
        // Only the previous and new rows are rebound; for example, moving from 2 to 5 refreshes
        // rows 2 and 5. A previous index of -1 means there is no earlier row to clear.
        if (beforeSelect != -1) {
            adapter.notifyItemChanged(beforeSelect);
        }
        adapter.notifyItemChanged(position);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Before onCreate the position is kept and applied when the adapter is built.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Once the adapter exists, the move is applied at once with the same two-row refresh used
        // for taps.
        if (adapter != null) {
            int beforeSelect = adapter.getSelectedIndex();
            adapter.setSelectedIndex(position);
            if (beforeSelect != -1) {
                adapter.notifyItemChanged(beforeSelect);
            }
            adapter.notifyItemChanged(position);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
