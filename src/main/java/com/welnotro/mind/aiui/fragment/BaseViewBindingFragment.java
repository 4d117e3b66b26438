/*
 * Inflates the view from the subclass's ViewBinding type argument, then runs subclass setup once
 * the view exists. onCreateView fills binding, and onViewCreated calls onViewReady, which calls
 * initView, so subclass code there can use getBinding. If inflation throws, the message is logged,
 * binding is not assigned and the superclass view is returned.
 */
package com.welnotro.mind.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dylanc.viewbinding.ViewBindingUtil;

import calranex.ResourceAccessor;
import calranex.LoadingView;
import base.AppConfig;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import logging.LogUtils;

public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends BaseImmersiveFragment implements AppConfig, ResourceAccessor, LoadingView {
    protected VB binding;
    public VB getBinding() {
        return binding;
    }
    protected abstract void initView();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The parent is passed with attach set to false because the fragment manager adds the
            // returned root to the container itself.
            binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return getBinding().getRoot();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    protected void onViewReady() {
        initView();
    }
}
