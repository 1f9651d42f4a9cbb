/*
 * Sends the vote requests: the vote list, one vote's detail, one player's detail, casting a vote
 * and applying as a player. A method builds a Param for a named remote method and sends it through
 * the caller's BaseActivity under one of the codes 81921 to 81925. The list, detail and apply
 * calls pass a bean class to sendRemoteProto; voteToPlayer passes none.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.vote.VoteAcctoUserBean;
import com.melritra.zailuliang.data.vote.VoteDetailBean;
import com.melritra.zailuliang.data.vote.VoteIndexBean;
import com.melritra.zailuliang.data.vote.VotePlayerDetailBean;

import java.util.List;

import org.json.JSONArray;

/**
 * Intro: 投票接口
 */

public class VoteHelper {
    private static final String VOTE_INDEX = "getvotelist"; //投票列表接口
    private static final String VOTE_DETAIL = "getvotedetail"; //投票详情接口
    private static final String VOTE_PLAYER_DETAIL = "getplayerdetail"; //选手详情接口
    private static final String VOTE_TOPLAYER = "votetoplayer"; //投票接口
    private static final String VOTE_APPLYVOTE = "applyvote"; //我要参与接口

    /**
     * 投票列表接口
     *
     * @param activity
     */
    public static void getVoteIndexInfo(BaseActivity activity, int pageno, int countno) {
        Param params = new Param(VOTE_INDEX);
        // page and count are sent as ints, so the caller chooses the page size.
        params.add("page", pageno);
        params.add("count", countno);
        activity.sendRemoteProto(81921, false, params.getParams(), VoteIndexBean.class, false);
    }

    /**
     * 投票详情接口
     *
     * @param activity
     * @param voteId
     * @param pageno
     * @param countno
     */
    public static void getVoteDetailInfo(BaseActivity activity, String voteId, String search, int pageno, int countno) {
        Param params = new Param(VOTE_DETAIL);
        // Takes the same paging fields as the list call, plus the vote id and search text.
        params.add("vote_id", voteId);
        params.add("search", search);
        params.add("page", pageno);
        params.add("count", countno);
        activity.sendRemoteProto(81922, false, params.getParams(), VoteDetailBean.class, false);
    }

    /**
     * 选手详情接口
     *
     * @param activity
     * @param playerId
     */
    public static void getVoteAccuserDetailInfo(BaseActivity activity, String playerId) {
        Param params = new Param(VOTE_PLAYER_DETAIL);
        params.add("player_id", playerId);
        activity.sendRemoteProto(81923, false, params.getParams(), VotePlayerDetailBean.class, false);
    }

    /**
     * Records a vote for playerId in voteId by user_id. from_way and the coordinates are added as
     * numbers, and no response class is passed.
     */
    public static void voteToPlayer(BaseActivity activity, String voteId, String playerId, String user_id, int from_way, double longitude, double latitude) {
        Param params = new Param(VOTE_TOPLAYER);
        params.add("vote_id", voteId);
        params.add("player_id", playerId);
        params.add("user_id", user_id);
        params.add("from_way", from_way);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        activity.sendRemoteProto(81924, false, params.getParams());
    }

    /**
     * 我要参加
     *
     * @param activity
     * @param vote_id
     * @param player_name
     * @param player_tel
     * @param pic_path
     * @param player_content
     */
    public static void voteToAccer(BaseActivity activity, String vote_id, String player_name, String player_tel, List<String> pic_path, String player_content) {
        Param params = new Param(VOTE_APPLYVOTE);
        params.add("vote_id", vote_id);
        params.add("player_name", player_name);
        params.add("player_tel", player_tel);
        params.add("player_content", player_content);
        // player_img is left out when pic_path is null or empty. Otherwise each path is appended
        // in list order into one JSON array.
        if (pic_path != null && !pic_path.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String obj : pic_path) {
                jsonArray.put(obj);
            }
            if (jsonArray.length() > 0) {
                params.add("player_img", jsonArray);
            }
        }
        activity.sendRemoteProto(81925, false, params.getParams(), VoteAcctoUserBean.class, false);
    }
}
