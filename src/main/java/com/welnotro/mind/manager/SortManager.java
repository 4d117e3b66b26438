/*
 * Keeps a singleton cache of two SortInfo lists, loaded from the JSON files "sort.data" and
 * "prompt_to_ppt.data" through FileUtil.readJson and GsonUtils, and looks entries up by promptId.
 * Each list loads on first access and is reused afterwards. A file whose list is empty is read
 * again on every call.
 */
package com.welnotro.mind.manager;

import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SortManager {
    private static volatile SortManager instance;
    List<SortInfo> sorts = new ArrayList<>();
    List<SortInfo> promptSorts = new ArrayList<>();

    public static SortManager getInstance() {
        if (instance == null) {
            synchronized (SortManager.class) {
                if (instance == null) {
                    instance = new SortManager();
                }
            }
        }
        return instance;
    }

    /**
     * Filled only while empty, so the JSON is parsed once and later calls return the same mutable
     * list.
     */
    public List<SortInfo> getPromptSorts() {
        if (promptSorts.isEmpty()) {
            SortInfo sortInfo = GsonUtils.jsonToBean(FileUtil.readJson(BaseApplication.getAppContext(), "prompt_to_ppt.data"), SortInfo.class);
            promptSorts.addAll(sortInfo.sorts);
        }
        return promptSorts;
    }

    /**
     * Returns the first entry whose promptId equals the argument, or null. promptId must be
     * non-null because equals is called on it.
     */
    public SortInfo getPromptSort(String promptId) {
        List<SortInfo> sortList = getPromptSorts();
        for (SortInfo sortInfo : sortList) {
            if(promptId.equals(sortInfo.promptId)){
                return sortInfo;
            }
        }
        return null;
    }

    /**
     * Same lookup as getPromptSort but against the list from "sort.data", so one id may resolve
     * differently in the two lists.
     */
    public SortInfo getSort(String promptId) {
        List<SortInfo> sortList = getSorts();
        for (SortInfo sortInfo : sortList) {
            if(promptId.equals(sortInfo.promptId)){
                return sortInfo;
            }
        }
        return null;
    }

    public List<SortInfo> getSorts() {
        if (sorts.isEmpty()) {
            SortInfo sortInfo = GsonUtils.jsonToBean(FileUtil.readJson(BaseApplication.getAppContext(), "sort.data"), SortInfo.class);
            sorts.addAll(sortInfo.sorts);
        }
        return sorts;
    }


}
