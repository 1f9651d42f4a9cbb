/*
 * One search hit that can describe several kinds of listing. It carries house fields (room, hall,
 * bathroom, housing area), job fields (company name, salary, job type, labels), car fields
 * (mileage, old) and shared ones (title, image, price, district, flags). Fields that do not apply
 * to the hit stay null or 0. Most fields have only getters and are filled by decoding. classify,
 * image, type, type_id and type_name also have setters, so callers can adjust an item after it is
 * built.
 */
package com.melritra.zailuliang.data.information;

import com.melritra.zailuliang.data.recruit.RecruitWelfareBean;
import java.io.Serializable;
import java.util.List;

public class InformationAllSearchItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * attest, islightning, isoutlet, recommend and top_flag are ints that default to 0 when
     * missing, so callers test them as numbers.
     */
    private int attest;
    private String bathroom;
    private String classify;
    /**
     * companyLabel and label both hold RecruitWelfareBean lists and are kept separately; each is
     * null when absent.
     */
    private List<RecruitWelfareBean> companyLabel;
    private String company_name;
    private String current_price;
    private String district;
    private String hall;
    private String housing_area;
    private String id;
    private String image;
    private int islightning;
    private int isoutlet;
    private String job_type;
    private List<RecruitWelfareBean> label;
    private String mileage;
    private String old;
    private int recommend;
    /**
     * Held as a String, so any time formatting is done by the reader.
     */
    private String reftime;
    private String room;
    private String salary;
    private String title;
    private int top_flag;
    private String type;
    private String type_id;
    private String type_name;
    private String video;

    public int getAttest() {
        return attest;
    }

    public String getBathroom() {
        return bathroom;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public List<RecruitWelfareBean> getCompanyLabel() {
        return companyLabel;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public String getDistrict() {
        return district;
    }

    public String getHall() {
        return hall;
    }

    public String getHousing_area() {
        return housing_area;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIslightning() {
        return islightning;
    }

    public int getIsoutlet() {
        return isoutlet;
    }

    public String getJob_type() {
        return job_type;
    }

    public List<RecruitWelfareBean> getLabel() {
        return label;
    }

    public String getMileage() {
        return mileage;
    }

    public String getOld() {
        return old;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getReftime() {
        return reftime;
    }

    public String getRoom() {
        return room;
    }

    public String getSalary() {
        return salary;
    }

    public String getTitle() {
        return title;
    }

    public int getTop_flag() {
        return top_flag;
    }

    /**
     * type, type_id and type_name mirror the per-group fields in InformationAllSearchBean; nothing
     * here copies them across, so callers set them explicitly.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getVideo() {
        return video;
    }
}
