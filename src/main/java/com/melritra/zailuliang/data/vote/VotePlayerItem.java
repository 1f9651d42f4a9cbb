/*
 * Holds one player row: id, name, number, a single image string, video and vote count, with plain
 * accessors. It does not extend BaseBean, so it has no parser. It implements java.io.Serializable
 * so it can be written as an element of VoteDetailBean's players_info list.
 */
package com.melritra.zailuliang.data.vote;

public class VotePlayerItem implements java.io.Serializable {
    private String id;
    private String player_name;
    private String player_no;
    private String player_img;
    private String player_video;
    /**
     * The count is an int, so an unset count reads 0.
     */
    private int player_vote_counts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPlayer_img() {
        return player_img;
    }

    public void setPlayer_img(String player_img) {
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
}
