package com.welnotro.mind.network.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Request parameters, sent as JSON by Gson (null fields are left out).
 *
 * <p>One class serves three levels of the stream envelope {base, cmd, param}: the outer object
 * uses {@link #base}, {@link #cmd} and {@link #param}; base uses the device/user fields; param
 * uses the request fields. Serializable, because screens hand it on in Intent extras.
 *
 * <p>PromptToPptActivity sets String fields by reflection, by the name in each form key of
 * prompt_to_ppt.data (plus {@link #type}); a key with no field here is dropped, so the asset's
 * keys must be names of String fields of this class.
 */
public class ParamsInfos implements Serializable {

    // ---- envelope ----
    public ParamsInfos base;
    public String cmd;
    public ParamsInfos param;

    // ---- base: who is asking ----
    public String sha1;
    public String userid;
    public String deviceid;
    public String timestamp;
    public String sid;
    public String osid;
    public String lg;
    public String df;
    public String version;
    public String ua;
    public String ap;
    public String pid;
    public String appId;
    public String apiVersion;
    public Boolean newFormat;

    // ---- text tools and outlines ----
    public String content;
    public String outlineText;
    public String longText;
    public String promptId;
    /** Answers by position, each already quoted. */
    public List<String> conditions;
    /** Answers by form key. */
    public Map<String, String> conditionsMap;
    /** Rewrite strength (pseudo-original). */
    public Integer intensity;

    // ---- outline settings ----
    public String mainIdea;
    public String sheet;
    public String language;
    public String audience;
    public String scene;
    public String reporter;
    public String modelCode;
    public String tiradeType;
    /** Project type of a prompt form (set by reflection from "type"). */
    public String type;
    public Boolean isInputAll;
    public Boolean hasContent;

    // ---- courseware ----
    public String period;
    public String grade;
    public String course;
    public String teachingPurpose;
    public String teachingContent;

    // ---- year-end summary ----
    public String job;
    public String achievement;
    public String challenge;
    public String experience;
    public String prospect;

    // ---- preview ----
    public String templateId;
    public String taskId;
    public String outlineId;

    // ---- third-party login ----
    public String authtype;
    public String authname;
    public String authpassword;
    public String authunionid;
    public String name;
    public String sex;
    public String qq;
    public String telephone;
    public String weixin;
    public String email;
    public String photo;
}
