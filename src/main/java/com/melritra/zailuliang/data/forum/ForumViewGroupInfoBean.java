package com.melritra.zailuliang.data.forum;

import UNRESOLVED.RecyclerView;
import java.io.Serializable;

public class ForumViewGroupInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int index;
    private RecyclerView view;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public RecyclerView getView() {
        return view;
    }

    public void setView(RecyclerView view) {
        this.view = view;
    }
}
