// Stand-in for the smooth percent library (cn.dreamtobe.percentsmoothhandler): a view whose percent can be moved smoothly.
package cn.dreamtobe.percentsmoothhandler;

public interface ISmoothTarget {

    float getPercent();

    void setPercent(float percent);

    void setSmoothPercent(float percent);

    void setSmoothPercent(float percent, long duration);
}
