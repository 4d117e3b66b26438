/*
 * Keeps one shared copy of the fixed menu, template, topic and example lists that the app's
 * screens display, and runs two network loads, one for banners and one for AI models. Each list
 * getter fills its list from constants on the first call. After that it returns the same mutable
 * list, so every caller shares one instance per list. The two loaders call
 * ApiRequester.requestWithRetry, parse the JSON reply into Data with Gson, store the parsed list
 * in a field and pass it to a CallbackHolder.DataCallback. All access goes through getInstance.
 */
package com.welnotro.mind.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BannerInfo;
import com.welnotro.mind.network.bean.CoursewareBean;
import com.welnotro.mind.network.bean.Data;
import com.welnotro.mind.network.bean.ModelInfo;
import com.welnotro.mind.network.bean.TextBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentDataManager {
    public static String TAG = "DataManager";
    /**
     * Declared volatile so the double-checked locking in getInstance never lets another thread see
     * a reference to an object that is not fully built.
     */
    private static volatile ContentDataManager instance;
    /**
     * These caches start empty in the constructor, and only their own getter appends to them.
     * aiModels and banners are the exceptions: the loaders replace them with whatever list the
     * server returns.
     */
    private List<TextBean> homeTools;
    private List<TextBean> generationWays;
    private List<TextBean> sceneTypes;
    private List<TextBean> reportTopics;
    private List<TextBean> aiTools;
    private List<TextBean> formatConversions;
    private List<TextBean> coursewares;
    private List<TextBean> paperTemplates;
    private List<TextBean> pptTemplates;
    private List<TextBean> gradeLevels;
    private List<TextBean> workplaceTemplates;
    private List<TextBean> problemTypes;
    private List<ModelInfo> aiModels;
    private List<ModelInfo> defaultModels;

    private List<BannerInfo> banners;

    // 课件PPT：各学段的年级、学科（空表示学科自行输入）与示例
    public List<String> basicGrade = new ArrayList<>(Arrays.asList("小班", "中班", "大班"));
    /**
     * Paired with getReportExamples: each example's grade is one of these six entries and its
     * course one of these eight. The thesis pair below matches getThesisExamples in the same way.
     */
    public List<String> reportGrade = new ArrayList<>(Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级"));
    public List<String> reportCourse = new ArrayList<>(Arrays.asList("语文", "数学", "英语", "科学", "道德与法治", "音乐", "美术", "体育"));
    public List<String> thesisGrade = new ArrayList<>(Arrays.asList("初一", "初二", "初三", "高一", "高二", "高三"));
    public List<String> thesisCourse = new ArrayList<>(Arrays.asList("语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "政治"));
    /**
     * Grades for the university examples. No course list is paired with it, so university course
     * values are free text.
     */
    public List<String> exampleGrade = new ArrayList<>(Arrays.asList("大一", "大二", "大三", "大四", "研究生"));
    /**
     * Each of these four lists is filled by its own getter further down, for kindergarten,
     * primary, secondary and university in that order.
     */
    private List<CoursewareBean> basicExamples;
    private List<CoursewareBean> reportExamples;
    private List<CoursewareBean> thesisExamples;
    private List<CoursewareBean> exampleList;

    /**
     * Every list is created here so the getters can call isEmpty without a null check. The
     * constructor is private, so the only instance comes from getInstance.
     */
    private ContentDataManager() {
        homeTools = new ArrayList<>();
        generationWays = new ArrayList<>();
        sceneTypes = new ArrayList<>();
        reportTopics = new ArrayList<>();
        aiTools = new ArrayList<>();
        formatConversions = new ArrayList<>();
        coursewares = new ArrayList<>();
        paperTemplates = new ArrayList<>();
        pptTemplates = new ArrayList<>();
        gradeLevels = new ArrayList<>();
        workplaceTemplates = new ArrayList<>();
        problemTypes = new ArrayList<>();
        aiModels = new ArrayList<>();
        defaultModels = new ArrayList<>();
        banners = new ArrayList<>();
        basicExamples = new ArrayList<>();
        reportExamples = new ArrayList<>();
        thesisExamples = new ArrayList<>();
        exampleList = new ArrayList<>();
    }
    public static ContentDataManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized(ContentDataManager.class) {
                if (instance == null) {
                    instance = new ContentDataManager();
                }
            }
        }
        return instance;
    }
    //获取主页功能页面
    public List<TextBean> getHomeTools() {
        // Emptiness is the only "already filled" marker. If a caller clears the returned list, the
        // next call refills it. If a caller adds items, filling is skipped and the added items
        // stay.
        if (homeTools.isEmpty()) {
            // Ids 0 to 4 match list position here, and the last entry leads to the full tool list.
            homeTools.add(new TextBean(0,"智能写作",R.mipmap.ic_home_tools_00));
            homeTools.add(new TextBean(1,"PDF转PPT",R.mipmap.ic_home_tools_01));
            homeTools.add(new TextBean(2,"文本润色",R.mipmap.ic_home_tools_02));
            homeTools.add(new TextBean(3,"PPT演讲稿",R.mipmap.ic_home_tools_03));
            homeTools.add(new TextBean(4,"更多工具",R.mipmap.ic_home_tools_04));
        }
        return homeTools;
    }
    //获取其他生成PPT页面
    public List<TextBean> getGenerationWays() {
        if (generationWays.isEmpty()) {
            // Four ways to generate a PPT, with ids 0 to 3 matching their positions.
            generationWays.add(new TextBean(0,"文档生成",R.mipmap.ic_home_other_to_ppt_way_00));
            generationWays.add(new TextBean(1,"文本生成",R.mipmap.ic_home_other_to_ppt_way_01));
            generationWays.add(new TextBean(2,"大纲生成",R.mipmap.ic_home_other_to_ppt_way_02));
            generationWays.add(new TextBean(3,"链接生成",R.mipmap.ic_home_other_to_ppt_way_03));
        }
        return generationWays;
    }
    /**
     * 年级类型
     */
    public List<TextBean> getGradeLevels() {
        if (gradeLevels.isEmpty()) {
            // Uses the id, title, subtitle form with no icon. Ids 0 to 4 name the same stages, in
            // the same order, as the entries in getCoursewares.
            gradeLevels.add(new TextBean(0, "幼儿园", "重点突出·条理清晰·生动展示"));
            gradeLevels.add(new TextBean(1, "小学", "学科启蒙 ·夯实基础·优质课堂"));
            gradeLevels.add(new TextBean(2, "初高中", "学术领航 高阶思维·前沿探索"));
            gradeLevels.add(new TextBean(3, "大学", "考点精讲·重难点突破·精准提分"));
            gradeLevels.add(new TextBean(4, "职业培训", "行业定制·实战导向·职场赋能"));
        }
        return gradeLevels;
    }

    /**
     * 获取问题反馈问题类型
     */
    public List<TextBean> getProblemTypes() {
        if (problemTypes.isEmpty()) {
            // This constructor takes the text first, a null second value and the id third. Ids 0
            // to 5 follow list position, and the catch-all entry comes last with id 5.
            problemTypes.add(new TextBean("重复扣款", null,0, R.mipmap.icon_problem_01));
            problemTypes.add(new TextBean("支付成功会员未到账",null, 1, R.mipmap.icon_problem_02));
            problemTypes.add(new TextBean("设备登录限制冲突",null, 2, R.mipmap.icon_problem_03));
            problemTypes.add(new TextBean("购买了会员但功能无法使用",null, 3, R.mipmap.icon_problem_04));
            problemTypes.add(new TextBean("发票开具问题",null, 4, R.mipmap.icon_problem_05));
            problemTypes.add(new TextBean("其他问题",null, 5, R.mipmap.icon_problem_06));
        }
        return problemTypes;
    }
    /**
     * 获取文件转换类型
     */
    public List<TextBean> getFormatConversions() {
        if (formatConversions.isEmpty()) {
            // Ids do not follow position. Position 0 has id 5, position 3 has id 10 and position 2
            // has id 0, so callers must branch on the id, never on the list index.
            formatConversions.add(new TextBean(5,"PPT转PDF",R.mipmap.ic_format_conversion_000));
            formatConversions.add(new TextBean(1,"PDF转PPT",R.mipmap.ic_format_conversion_001));
            formatConversions.add(new TextBean(0,"PDF转Excel",R.mipmap.ic_format_conversion_002));
            formatConversions.add(new TextBean(10,"Word转PDF",R.mipmap.ic_format_conversion_003));
            formatConversions.add(new TextBean(3,"PDF转Word",R.mipmap.ic_format_conversion_004));
            formatConversions.add(new TextBean(2,"PDF转图片",R.mipmap.ic_format_conversion_005));
        }
        return formatConversions;
    }
    /**
     * 返回默认的ai模型列表
     */
    public List<ModelInfo> getDefaultModels(){
        // 已填充过则直接返回，避免重复添加
        if (!defaultModels.isEmpty()) {
            return defaultModels;
        }
        // Each model is built field by field because ModelInfo is filled through public fields.
        // The add order further down sets the display order, with the entry named 默认 first.
        ModelInfo model1 = new ModelInfo();
        model1.id = "1";
        model1.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/default1.png";
        model1.code = "10001";
        model1.name = "默认";
        model1.desc = "智能选择：自动调用适合模型生成PPT，满足多场景需求";
        ModelInfo model2 = new ModelInfo();
        model2.id = "2";
        model2.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/deepseek.png";
        model2.code = "10002";
        model2.name = "DeepSeek";
        model2.desc = "大纲层级清晰，能精准提炼核心论点，避免冗余内容，适配专业场景需求";
        ModelInfo model3 = new ModelInfo();
        model3.id = "3";
        model3.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/doubao.png";
        model3.code = "10003";
        model3.name = "豆包";
        // The %n in this description and the two below is a format line separator. It becomes a
        // line break only if the text goes through String.format or a similar call.
        model3.desc = "适合营销策划、新媒体运营类PPT，可提供创意标题，%n热点话题与社交传播框架";
        ModelInfo model4 = new ModelInfo();
        model4.id = "4";
        model4.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/wxyy.png";
        model4.code = "10004";
        model4.name = "文心一言";
        model4.desc = "适合政府报告、教育培训类正式场合PPT，减少后期%n文字润色工作量";
        ModelInfo model5 = new ModelInfo();
        model5.id = "5";
        model5.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/zpqy.png";
        model5.code = "10005";
        model5.name = "智谱清言";
        model5.desc = "强调逻辑推理与结构化输出，适合学术汇报或技术文%n档类PPT";
        // Five entries are appended exactly once. The early return above stops a second call from
        // adding duplicates, and loadAiModels hands out this same instance when its request fails.
        defaultModels.add(model1);
        defaultModels.add(model2);
        defaultModels.add(model3);
        defaultModels.add(model4);
        defaultModels.add(model5);
        return defaultModels;
    }
    /**
     * 加载轮播图
     */
    public void loadBanners(final CallbackHolder.DataCallback<List<BannerInfo>> callback) {
        // Passes the application context instead of an Activity, so the request holds no reference
        // to a screen.
        ApiRequester.requestWithRetry(BaseApplication.getAppContext(), "1049", "", new CallbackHolder.ResultCallback() {
            @Override
            public void onError(String result) {
                // The error text from the requester goes to the caller unchanged. banners keeps
                // its previous value.
                callback.onError(result);
            }

            @Override
            public void onSuccess(String result) {
                // Gson throws JsonSyntaxException on malformed JSON, and it would be raised from
                // inside this callback.
                Data data = new Gson().fromJson(result, Data.class);
                if (callback != null) {
                    // The banners field is replaced only when a callback was supplied. The caller
                    // gets the same list instance that is stored.
                    banners = data.banners;
                    callback.onSuccess(banners);
                }
            }
        });
    }
    /**
     * 获取工作应用页面
     */
    public List<TextBean> getWorkplaceTemplates() {
        if (workplaceTemplates.isEmpty()) {
            workplaceTemplates.add(new TextBean(0, "工作总结", "工作成果可视化", R.mipmap.ic_workplace_ppt_00));
            workplaceTemplates.add(new TextBean(1, "项目提案", "宣讲项目核心优势", R.mipmap.ic_workplace_ppt_01));
            workplaceTemplates.add(new TextBean(2, "项目汇报", "项目进展全透视", R.mipmap.ic_workplace_ppt_02));
            workplaceTemplates.add(new TextBean(3, "政策宣讲", "复杂政策简单讲", R.mipmap.ic_workplace_ppt_03));
        }
        return workplaceTemplates;
    }
    //获取AI功能列表页
    public List<TextBean> getAiTools() {
        if (aiTools.isEmpty()) {
            // Ids 0 to 6 match position here. The optional entry below changes what follows.
            aiTools.add(new TextBean(0,"智能提纲",R.mipmap.ic_ai_000));
            aiTools.add(new TextBean(1,"智能写作",R.mipmap.ic_ai_001));
            aiTools.add(new TextBean(2,"文本润色",R.mipmap.ic_ai_002));
            aiTools.add(new TextBean(3,"智能改写",R.mipmap.ic_ai_003));
            aiTools.add(new TextBean(4,"文本扩展",R.mipmap.ic_ai_004));
            aiTools.add(new TextBean(5,"文档总结",R.mipmap.ic_ai_005));
            aiTools.add(new TextBean(6,"文本总结",R.mipmap.ic_ai_006));
            // The flag is read only while the list is first filled. A later change takes effect
            // only after the list is empty again. When the flag is off, ids jump from 6 to 8 and
            // the list holds 9 entries instead of 10.
            if (AppConfig.getInstance().isYearEndSummaryEnabled()) {
                aiTools.add(new TextBean(7,"年终总结",R.mipmap.ic_ai_007));
            }
            aiTools.add(new TextBean(8,"AI教案",R.mipmap.ic_ai_008));
            aiTools.add(new TextBean(9,"PPT演讲稿",R.mipmap.ic_ai_009));
        }
        return aiTools;
    }
    /**
     * 加载ai模型列表，失败时返回默认模型列表
     */
    public void loadAiModels(final CallbackHolder.DataCallback<List<ModelInfo>> callback){
        ApiRequester.requestWithRetry(BaseApplication.getAppContext(), "1169", "", new CallbackHolder.ResultCallback() {
            @Override
            public void onError(String result) {
                // A failed request is reported as a success carrying the five built-in models, so
                // the caller cannot tell the two cases apart. aiModels is left unchanged, and a
                // list loaded earlier is not returned here.
                callback.onSuccess(getDefaultModels());
            }

            @Override
            public void onSuccess(String result) {
                Data data = new Gson().fromJson(result, Data.class);
                if (callback != null) {
                    // The server's items replace aiModels completely, and the caller gets that
                    // same list.
                    aiModels = data.items;
                    callback.onSuccess(aiModels);
                }
            }
        });
    }
    /**
     * 获取论文PPT模板列表
     */
    public List<TextBean> getPaperTemplates() {
        if (paperTemplates.isEmpty()) {
            paperTemplates.add(new TextBean(0, "毕业答辩", "答辩通关秘籍", R.mipmap.ic_paper_ppt_00));
            paperTemplates.add(new TextBean(1, "开题报告", "研究方向可视化", R.mipmap.ic_paper_ppt_01));
            paperTemplates.add(new TextBean(2, "课程汇报", "聚焦课程核心", R.mipmap.ic_paper_ppt_02));
            paperTemplates.add(new TextBean(3, "课题申报", "攻克申报难点", R.mipmap.ic_paper_ppt_03));
        }
        return paperTemplates;
    }

    /**
     * 获取示例主题列表
     */
    public List<TextBean> getReportTopics(Activity activity) {
        // Eleven sample topics, each with text first and then an id. Ids 0 to 10 equal list
        // position.
        if (reportTopics.isEmpty()) {
            reportTopics.add(new TextBean("2025年第一季度销售业绩总结", 0));
            reportTopics.add(new TextBean("人工智能在医疗影像中的应用研究", 1));
            reportTopics.add(new TextBean("公司周年庆活动方案", 2));
            reportTopics.add(new TextBean("互联网产品运营团队年度复盘", 3));
            reportTopics.add(new TextBean("新能源汽车跨界营销方案", 4));
            reportTopics.add(new TextBean("电商平台运营团队季度工作总结", 5));
            reportTopics.add(new TextBean("虚拟现实技术在教育领域的应用前景探讨", 6));
            reportTopics.add(new TextBean("新媒体账号内容运营半年规划", 7));
            reportTopics.add(new TextBean("智能穿戴设备市场调研报告", 8));
            reportTopics.add(new TextBean("环保型材料在建筑行业的推广策略", 9));
            reportTopics.add(new TextBean("短视频平台运营团队年终复盘报告", 10));
        }
        return reportTopics;
    }
    /**
     * Copies its five strings into a new CoursewareBean in this exact order. Every parameter is a
     * String, so swapped arguments still compile and only show up as wrong text.
     */
    private static CoursewareBean courseware(String title, String grade, String course, String teachingPurpose, String teachingContent) {
        CoursewareBean bean = new CoursewareBean();
        bean.title = title;
        bean.grade = grade;
        bean.course = course;
        bean.teachingPurpose = teachingPurpose;
        bean.teachingContent = teachingContent;
        return bean;
    }

    /**
     * 幼儿园课件示例
     */
    public List<CoursewareBean> getBasicExamples() {
        if (basicExamples.isEmpty()) {
            // Each grade here is one of the basicGrade entries. No course list is paired with
            // kindergarten, so the course values are free text.
            basicExamples.add(courseware("认识颜色", "小班", "艺术", "能说出红、黄、蓝三种颜色，愿意用颜色表达喜好", "通过儿歌、找一找游戏和涂色活动认识红黄蓝"));
            basicExamples.add(courseware("小动物过冬", "中班", "科学", "了解几种常见动物的过冬方式，萌发爱护动物的情感", "冬眠、迁徙、换毛三种过冬方式，配合图片与情景表演"));
            basicExamples.add(courseware("10以内的加法", "大班", "数学", "理解加法的含义，会计算10以内的加法", "用实物和图片操作合并，认识加号和等号，完成练习"));
        }
        return basicExamples;
    }

    /**
     * 小学课件示例
     */
    public List<CoursewareBean> getReportExamples() {
        if (reportExamples.isEmpty()) {
            // Every grade and course here appears in reportGrade and reportCourse. For example,
            // the first entry uses 一年级 and 语文.
            reportExamples.add(courseware("静夜思", "一年级", "语文", "会认生字，正确流利地朗读并背诵古诗，体会思乡之情", "李白《静夜思》的朗读、字词理解与意境赏析"));
            reportExamples.add(courseware("分数的初步认识", "三年级", "数学", "认识几分之一，会读写简单分数并比较大小", "通过分月饼、折纸等活动理解平均分与几分之一"));
            reportExamples.add(courseware("植物的一生", "四年级", "科学", "了解植物从种子到开花结果的过程，学会观察记录", "种子萌发、生长、开花、结果四个阶段及观察日记"));
        }
        return reportExamples;
    }

    /**
     * 初高中课件示例
     */
    public List<CoursewareBean> getThesisExamples() {
        if (thesisExamples.isEmpty()) {
            // Every grade and course here appears in thesisGrade and thesisCourse. For example, 初二
            // with 数学 and 高一 with 物理.
            thesisExamples.add(courseware("勾股定理", "初二", "数学", "掌握勾股定理及其证明，能用它解决实际问题", "定理的发现、赵爽弦图证明、直角三角形边长计算与应用"));
            thesisExamples.add(courseware("牛顿第二定律", "高一", "物理", "理解加速度与力和质量的关系，会用公式解题", "控制变量实验探究、F=ma 的推导与典型例题"));
            thesisExamples.add(courseware("工业革命", "初三", "历史", "了解工业革命的过程和影响，认识科技对社会的推动作用", "珍妮机、蒸汽机的发明，工厂制度的建立与社会变化"));
        }
        return thesisExamples;
    }

    /**
     * 大学课件示例
     */
    public List<CoursewareBean> getExampleList() {
        if (exampleList.isEmpty()) {
            // Grades come from exampleGrade, and courses are free text because university has no
            // course list.
            exampleList.add(courseware("数据结构：二叉树", "大二", "计算机科学", "掌握二叉树的定义、存储与遍历算法", "二叉树性质、顺序与链式存储、前中后序及层序遍历"));
            exampleList.add(courseware("微观经济学：供给与需求", "大一", "经济学", "理解供求关系如何决定市场价格", "需求曲线、供给曲线、市场均衡及价格管制的影响"));
            exampleList.add(courseware("有机化学：烯烃的加成反应", "大二", "化学", "掌握烯烃加成反应的机理与规律", "亲电加成、马氏规则、典型反应与应用"));
        }
        return exampleList;
    }

    /**
     *获取课件模板列表
     */
    public List<TextBean> getCoursewares() {
        if (coursewares.isEmpty()) {
            // Ids 0 to 4 follow position and name the same stages, in the same order, as
            // getGradeLevels.
            coursewares.add(new TextBean(0, "幼儿园课件", "智启童趣课堂", R.mipmap.ic_courseware_ppt_00));
            coursewares.add(new TextBean(1, "小学课件", "适配小学全学段", R.mipmap.ic_courseware_ppt_01));
            coursewares.add(new TextBean(2, "初高中课件", "深度学术探索", R.mipmap.ic_courseware_ppt_02));
            coursewares.add(new TextBean(3, "大学课件", "学科思维强化", R.mipmap.ic_courseware_ppt_03));
            coursewares.add(new TextBean(4, "职业培训", "职业成长新引擎", R.mipmap.ic_courseware_ppt_04));
        }
        return coursewares;
    }
    /**
     *获取AI场景列表
     */
    public List<TextBean> getSceneTypes() {
        if (sceneTypes.isEmpty()) {
            // Only the first entry uses the four-argument form with an extra text argument. The
            // other two use id, title and icon.
            sceneTypes.add(new TextBean(0,"DeepSeek","",R.mipmap.ic_deepseek));
            sceneTypes.add(new TextBean(1,"10-15页",R.mipmap.ic_sheep));
            sceneTypes.add(new TextBean(2,"通用",R.mipmap.ic_scene));
        }
        return sceneTypes;
    }
    /**
     *获取ppt模板列表
     */
    public List<TextBean> getPptTemplates(){
        if (pptTemplates.isEmpty()){
            // Three entries in the id, title, subtitle form, with no icon, as in getGradeLevels.
            pptTemplates.add(new TextBean(0, "毕业答辩PPT", "逻辑严谨 ·清晰表达·自信答辩"));
            pptTemplates.add(new TextBean(1, "开题报告PPT", "研究蓝图·创新点挖掘·价值论证"));
            pptTemplates.add(new TextBean(2, "课程汇报PPT", "重点突出·条理清晰·生动展示"));
        }
        return pptTemplates;
    }

}
