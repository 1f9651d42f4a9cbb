/*
 * Describes one player within a vote: player name, number, images, video, vote count and text. The
 * vote's id, name, switches, background, unit, button text and share fields are repeated
 * alongside. All fields are private with plain accessors that store and return values unchanged.
 * parser returns null for any argument, so the bean is filled through setters or a binding that
 * writes fields directly. It is Serializable, and its only list holds Strings.
 */
package com.melritra.zailuliang.data.vote;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VotePlayerDetailBean extends BaseBean implements Serializable{
    /**
     * vote_id is a String, as VoteDetailBean.id is, so the two can be compared with equals without
     * conversion.
     */
    private String vote_id;
    private String vote_name;
    private String player_name;
    private String player_no;
    /**
     * player_img is a List of Strings here, while VotePlayerItem keeps player_img as a single
     * String, so copying between the two needs an explicit choice such as taking the first
     * element.
     */
    private List<String> player_img;
    private String player_video;
    /**
     * player_vote_counts, type_id and the three switch fields below are ints that read 0 when
     * never set.
     */
    private int player_vote_counts;
    private String vote_player_content;
    private int type_id;
    private String contract_id;
    private int vote_prevent;
    private int sms_check;
    private int vote_address;
    private String image_bg;
    private String vote_unit;
    private String vote_button_name;
    private String share_url;
    private String pic_share;
    private String share_title;
    private String share_description;
    /**
     * player_video_pic is a plain String kept apart from player_video, and nothing here checks one
     * against the other.
     */
    private String player_video_pic;

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getVote_name() {
        return vote_name;
    }

    public void setVote_name(String vote_name) {
        this.vote_name = vote_name;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getPlayer_no() {
        return player_no;
    }

    public void setPlayer_no(String player_no) {
        this.player_no = player_no;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; the value
     * is null until set.
     */
    public List<String> getPlayer_img() {
        return player_img;
    }

    public void setPlayer_img(List<String> player_img) {
        this.player_img = player_img;
    }

    public String getPlayer_video() {
        return player_video;
    }

    public void setPlayer_video(String player_video) {
        this.player_video = player_video;
    }

    public int getPlayer_vote_counts() {
        return player_vote_counts;
    }

    public void setPlayer_vote_counts(int player_vote_counts) {
        this.player_vote_counts = player_vote_counts;
    }

    public String getVote_player_content() {
        return vote_player_content;
    }

    public void setVote_player_content(String vote_player_content) {
        this.vote_player_content = vote_player_content;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public int getVote_prevent() {
        return vote_prevent;
    }

    public void setVote_prevent(int vote_prevent) {
        this.vote_prevent = vote_prevent;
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

    public String getImage_bg() {
        return image_bg;
    }

    public void setImage_bg(String image_bg) {
        this.image_bg = image_bg;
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

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public String getPlayer_video_pic() {
        return player_video_pic;
    }

    public void setPlayer_video_pic(String player_video_pic) {
        this.player_video_pic = player_video_pic;
    }

    /**
     * Returns null for any argument without reading t.
     */
    @Override
    public <T> T parser(T t) {
        return null;
    }
}
