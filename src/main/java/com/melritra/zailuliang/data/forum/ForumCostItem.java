/*
 * Holds one cost and count pair as strings and can travel both as Serializable and as an Android
 * Parcelable. writeToParcel writes cost and then count, and the Parcel constructor reads them back
 * in that same order, which keeps the two values from swapping. CREATOR is the static hook Android
 * uses to rebuild single instances and arrays from a Parcel.
 */
package com.melritra.zailuliang.data.forum;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 *
 * 老板桌商品批价Bean
 */

public class ForumCostItem implements Serializable,Parcelable {
    /**
     * Both values are kept as String, so callers must parse them before doing any arithmetic.
     */
    private String cost;
    private String count;

    public ForumCostItem() {
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cost);
        dest.writeString(this.count);
    }

    public ForumCostItem(Parcel in) {
        this.cost = in.readString();
        this.count = in.readString();
    }

    public static final Parcelable.Creator<ForumCostItem> CREATOR = new Parcelable.Creator<ForumCostItem>() {
        @Override
        public ForumCostItem createFromParcel(Parcel source) {
            return new ForumCostItem(source);
        }

        @Override
        public ForumCostItem[] newArray(int size) {
            // This only allocates an array of the given size whose entries are all null.
            return new ForumCostItem[size];
        }
    };
}
