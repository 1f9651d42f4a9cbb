/*
 * A plain holder for six int counts named like the counts in ProdIndexBean, each with a getter and
 * setter, no parsing, and nothing in the code linking it to that bean.
 */
package com.melritra.zailuliang.data.find;

/**
 *
 * 首页工具栏最底部导航
 */
public class ProductIndexCountEnitity {
    private int group_cnt;
    private int panic_cnt;
    private int time_cnt;
    private int score_cnt;

    /**
     * The trailing comments only repeat the names, and these two counts behave exactly like the
     * four above: an unset value reads as 0.
     */
    private int new_cnt;      //new
    private int global_cnt;   //global

	public int getGroup_cnt() {
		return group_cnt;
	}

	public void setGroup_cnt(int group_cnt) {
		this.group_cnt = group_cnt;
	}

	public int getPanic_cnt() {
		return panic_cnt;
	}

	public void setPanic_cnt(int panic_cnt) {
		this.panic_cnt = panic_cnt;
	}

	public int getTime_cnt() {
		return time_cnt;
	}

	public void setTime_cnt(int time_cnt) {
		this.time_cnt = time_cnt;
	}

	public int getScore_cnt() {
		return score_cnt;
	}

	public void setScore_cnt(int score_cnt) {
		this.score_cnt = score_cnt;
	}

    public int getNew_cnt() {
        return new_cnt;
    }

    public void setNew_cnt(int new_cnt) {
        this.new_cnt = new_cnt;
    }

    public int getGlobal_cnt() {
        return global_cnt;
    }

    public void setGlobal_cnt(int global_cnt) {
        this.global_cnt = global_cnt;
    }
}
