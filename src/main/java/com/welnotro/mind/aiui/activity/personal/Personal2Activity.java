/*
 * Turns a type number into a titled list of collected-data rows. titleOf and entriesOf both switch
 * on the same "type" value. entriesOf lists the items of that category with their cache keys.
 * buildRows looks each key up in PersonalInfoCache, merges the records and formats one detail text
 * per item for PersonalInfoAdapter in MODE_DETAIL.
 */
package com.welnotro.mind.aiui.activity.personal;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.PersonalInfoAdapter;
import com.welnotro.mind.network.bean.PersonalInfo;
import com.welnotro.mind.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActivityPersonal2Binding;

/**
 * One category of the personal-information list, chosen by the "type" extra of PersonalActivity:
 * 0 basic user info, 1 usage records, 2 device content read, 3 device properties. Each row names
 * an item, why and when it is collected, and what has been recorded for it in PersonalInfoCache.
 */
public class Personal2Activity extends BaseVBActivity<ActivityPersonal2Binding> {

    /** One collected item: its label, purpose, scene and the cache keys its records live under. */
    private static final class Entry {
        final String label;
        final String purpose;
        final String scene;
        /**
         * Cache keys are read in order, and the records from all of them merge into a single row
         * for the item.
         */
        final String[] keys;

        Entry(String label, String purpose, String scene, String... keys) {
            this.label = label;
            this.purpose = purpose;
            this.scene = scene;
            this.keys = keys;
        }
    }

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        // A missing extra reads as 0, which is the basic-info category.
        int type = getIntent().getIntExtra("type", 0);
        setTitle(titleOf(type));

        PersonalInfoAdapter adapter = new PersonalInfoAdapter(this);
        adapter.setMode(PersonalInfoAdapter.MODE_DETAIL);
        adapter.setInfos(buildRows(entriesOf(type)));
        getBinding().infoList.setAdapter(adapter);
    }

    private String titleOf(int type) {
        switch (type) {
            case 1:
                return getString(R.string.使用记录);
            case 2:
                return getString(R.string.设备内容读取);
            case 3:
                return getString(R.string.设备属性信息);
            // Type 0 and any value other than 1, 2 or 3 end up here, matching the default case of
            // entriesOf.
            default:
                return getString(R.string.用户基本信息);
        }
    }

    /**
     * Each case fixes the rows and their order for one category: type 1 has one item, type 2
     * three, type 3 five and the default two.
     */
    private static List<Entry> entriesOf(int type) {
        List<Entry> entries = new ArrayList<>();
        switch (type) {
            case 1:
                entries.add(new Entry("登录IP信息", "判断账号状态，保障账号安全", "登录账号时",
                        PersonalInfoCache.loginIpInfoKey, PersonalInfoCache.ipInfoKey));
                break;
            case 2:
                entries.add(new Entry("设备剪切板内容", "便于将复制的文字粘贴到创作文案中", "在输入框粘贴文字时",
                        PersonalInfoCache.clipboardLabelKey, PersonalInfoCache.clipboardKey));
                entries.add(new Entry("App安装信息", "判断第三方应用是否安装，用于第三方登录和分享", "使用第三方账号登录或分享时",
                        PersonalInfoCache.appInstallInfoKey, PersonalInfoCache.packageInfoKey));
                entries.add(new Entry("系统日志", "分析应用运行情况，排查崩溃问题", "应用崩溃时",
                        PersonalInfoCache.systemLogLabelKey, PersonalInfoCache.systemLogKey));
                break;
            case 3:
                entries.add(new Entry("硬件型号", "适配不同机型", "APP稳定运行",
                        PersonalInfoCache.hardwareModelLabelKey, PersonalInfoCache.modelKey));
                entries.add(new Entry("操作系统版本", "适配不同机型", "APP稳定运行",
                        PersonalInfoCache.osVersionLabelKey, PersonalInfoCache.systemVersionKey));
                entries.add(new Entry("分辨率", "界面布局适配", "APP稳定运行",
                        PersonalInfoCache.resolutionLabelKey, PersonalInfoCache.screenDisplayKey));
                // The device identifier row draws on three keys, so its count adds up the records
                // stored under all of them.
                entries.add(new Entry("设备标识符", "识别设备，保障账号安全", "APP稳定运行",
                        PersonalInfoCache.oaidKey, PersonalInfoCache.androidIdKey, PersonalInfoCache.snKey));
                entries.add(new Entry("运营商与网络状态", "判断网络状态", "APP稳定运行",
                        PersonalInfoCache.carrierLabelKey, PersonalInfoCache.wifiStatusKey));
                break;
            default:
                entries.add(new Entry("手机号", "注册创建账号", "使用手机号登录时",
                        PersonalInfoCache.userinfoPhoneKey, PersonalInfoCache.phoneLoginKey));
                entries.add(new Entry("第三方登录账号", "利用第三方账号登录", "使用第三方账号登录时",
                        PersonalInfoCache.userinfoThirdKey, PersonalInfoCache.thirdLoginKey));
                break;
        }
        return entries;
    }

    private static List<PersonalInfo> buildRows(List<Entry> entries) {
        PersonalInfoCache cache = PersonalInfoCache.getInstance();
        List<PersonalInfo> rows = new ArrayList<>();
        for (Entry entry : entries) {
            List<PersonalInfo> records = new ArrayList<>();
            for (String key : entry.keys) {
                List<PersonalInfo> saved = cache.getInfo(key);
                // A key with nothing stored returns null and is skipped, adding no records.
                if (saved != null) {
                    records.addAll(saved);
                }
            }
            StringBuilder text = new StringBuilder();
            text.append("使用目的：").append(entry.purpose)
                    .append("\n使用场景：").append(entry.scene)
                    .append("\n收集情况：").append(records.isEmpty() ? "未收集" : "已收集" + records.size() + "次")
                    .append("\n信息内容：");
            // With no records, the content reads 无 and no record lines follow.
            if (records.isEmpty()) {
                text.append("无");
            }
            for (PersonalInfo record : records) {
                text.append("\n");
                // Each record gets its own line, prefixed by its title and a colon only when it
                // has a title; a null content prints as empty.
                if (StringUtil.isNotEmpty(record.getTitle())) {
                    text.append(record.getTitle()).append("：");
                }
                text.append(record.getContent() == null ? "" : record.getContent());
            }
            // The row's title is the item label and its content is the whole text built above.
            rows.add(new PersonalInfo(entry.label, text.toString()));
        }
        return rows;
    }
}
