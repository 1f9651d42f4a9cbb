/*
 * Describes one vote event: its name, status, times, media, share texts, numeric switches and
 * counts, plus lists of images and players. Every field is private with a plain getter and setter,
 * and none of them computes or checks anything, so a value is only as valid as whatever set it.
 * parser returns null for any argument, so filling this bean goes through the setters or a binding
 * that writes fields directly, not through parser. Because the class is Serializable, its lists
 * must hold Serializable elements for the whole bean to be written; VotePlayerItem meets this.
 */
package com.melritra.zailuliang.data.vote;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VoteDetailBean extends BaseBean implements Serializable{
    private String id;
    private String vote_name;
    /**
     * vote_status is an int while id and the times are Strings, so a status that was never set
     * reads 0, not null.
     */
    private int vote_status;
    /**
     * start_time and end_time are kept as Strings, so ordering them or comparing them with the
     * clock needs parsing by the caller.
     */
    private String start_time;
    private String end_time;
    private String vote_music;
    private String image_bg;
    /**
     * ul_imgs and players_info stay null rather than empty until set, so list code must null-check
     * them first.
     */
    private List<VoteImgItem> ul_imgs;
    private String vote_unit;
    private String vote_button_name;
    private String share_url;
    private String pic_share;
    private String share_description;
    /**
     * vote_prevent through count_down are ints; each reads 0 when unset, so code reading them
     * cannot tell a missing value from an explicit 0.
     */
    private int vote_prevent;
    private int sign_up_ent;
    private int sms_check;
    private int vote_address;
    private int sum_counts;
    private int vote_counts;
    private int vote_is_open;
    private int count_down;
    private List<VotePlayerItem> players_info;
    private String share_title;
    private String explain_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVote_name() {
        return vote_name;
    }

    public void setVote_name(String vote_name) {
        this.vote_name = vote_name;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getVote_music() {
        return vote_music;
    }

    public void setVote_music(String vote_music) {
        this.vote_music = vote_music;
    }

    public String getImage_bg() {
        return image_bg;
    }

    public void setImage_bg(String image_bg) {
        this.image_bg = image_bg;
    }

    public List<VoteImgItem> getUl_imgs() {
        return ul_imgs;
    }

    public void setUl_imgs(List<VoteImgItem> ul_imgs) {
        this.ul_imgs = ul_imgs;
    }

    public String getVote_unit() {
        return vote_unit;
    }

    public void setVote_unit(String vote_unit) {
        this.vote_unit = vote_unit;
    }

    public String getVote_button_name() {
        return vote_button_name;
    }

    public void setVote_button_name(String vote_button_name) {
        this.vote_button_name = vote_button_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPic_share() {
        return pic_share;
    }

    public void setPic_share(String pic_share) {
        this.pic_share = pic_share;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public int getVote_prevent() {
        return vote_prevent;
    }

    public void setVote_prevent(int vote_prevent) {
        this.vote_prevent = vote_prevent;
    }

    public int getSign_up_ent() {
        return sign_up_ent;
    }

    public void setSign_up_ent(int sign_up_ent) {
        this.sign_up_ent = sign_up_ent;
    }

    public int getSms_check() {
        return sms_check;
    }

    public void setSms_check(int sms_check) {
        this.sms_check = sms_check;
    }

    public int getVote_address() {
        return vote_address;
    }

    public void setVote_address(int vote_address) {
        this.vote_address = vote_address;
    }

    public int getSum_counts() {
        return sum_counts;
    }

    public void setSum_counts(int sum_counts) {
        this.sum_counts = sum_counts;
    }

    public int getVote_counts() {
        return vote_counts;
    }

    public void setVote_counts(int vote_counts) {
        this.vote_counts = vote_counts;
    }

    public int getVote_is_open() {
        return vote_is_open;
    }

    public void setVote_is_open(int vote_is_open) {
        this.vote_is_open = vote_is_open;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing players through it changes
     * this bean.
     */
    public List<VotePlayerItem> getPlayers_info() {
        return players_info;
    }

    public void setPlayers_info(List<VotePlayerItem> players_info) {
        this.players_info = players_info;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getExplain_url() {
        return explain_url;
    }

    public void setExplain_url(String explain_url) {
        this.explain_url = explain_url;
    }

    /**
     * Returns null for any argument and never reads t or this bean's fields.
     */
    @Override
    public <T> T parser(T t) {
        return null;
    }
}
