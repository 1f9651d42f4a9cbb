/*
 * Groups a game link, a list of Game items and a list of notification entries as plain fields with
 * accessors. Its parser override ignores its argument and returns null, so it does no text parsing
 * itself.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.im.Game;

import java.io.Serializable;
import java.util.List;

public class NotificationGameBean extends BaseBean implements Serializable {


   private String gameurl;
   private List<Game> game;
   private List<NotificationLifeBean> notify;

    public List<NotificationLifeBean> getNotify() {
        return notify;
    }

    public void setNotify(List<NotificationLifeBean> notify) {
        this.notify = notify;
    }

    public String getGameurl() {
        return gameurl;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public List<Game> getGame() {
        return game;
    }

    public void setGame(List<Game> game) {
        this.game = game;
    }

    @Override
    public <T> T parser(T result) {
        return null;
    }
}
