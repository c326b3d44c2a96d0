/*
 * Serializable record for one activity entry: category, chip, image resource id, name, rule text,
 * a JSON config string, a url and two display flags. Apart from plain accessors,
 * getGameSubcategory parses paramConfig again on every call instead of caching the result.
 */
package com.app.activitylib.luckybox.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivityBean implements Serializable {
    private int category;
    private String chip;
    private int imageResource;
    private String name;
    private String rule;
    private String paramConfig;
    private String url;
    private boolean showPoint;
    private boolean isSelect;

    /**
     * The result comes from the "subCategory" key of the paramConfig JSON object, and -1 means
     * paramConfig could not be parsed.
     */
    public int getGameSubcategory(){
        try {
            JSONObject jsonObject = new JSONObject(paramConfig);
            // optInt returns 0 when the key is absent or not numeric, so 0 means the JSON parsed
            // but had no usable subCategory. For example, {"subCategory":"5"} gives 5 because
            // org.json coerces numeric strings.
            return jsonObject.optInt("subCategory");
        }catch (Exception e){
            // A parse failure is only printed; the caller learns of it from the -1 below.
            e.printStackTrace();
        }
        return -1;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getChip() {
        return chip;
    }

    public void setChip(String chip) {
        this.chip = chip;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParamConfig() {
        return paramConfig;
    }

    public void setParamConfig(String paramConfig) {
        this.paramConfig = paramConfig;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
